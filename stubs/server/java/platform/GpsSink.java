// Stands in for the fire-dispatch platform's GPS receiver, the UDP address that the config's
// appServerUrl.gpsUrl names and the app's MessageService reports to every 15 s; the real one
// can't be had here. It keeps the last fix of each GPS number and never replies.
// Datagram: UTF-8 text "gpsbh,lon,lat,speed,bearing,time" (decimal degrees, m/s, degrees,
// epoch milliseconds); the first three fields are required.
package platform;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

final class GpsSink implements Runnable {

    private final Platform p;
    final DatagramSocket socket;

    GpsSink(Platform p, int port) throws IOException {
        this.p = p;
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread t = new Thread(this, "platform-gps");
        t.setDaemon(true);
        t.start();
    }

    @Override
    public void run() {
        byte[] buf = new byte[2048];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                return;
            }
            String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).trim();
            String[] f = text.split(",");
            JsonObject fix = new JsonObject();
            fix.addProperty("raw", text);
            fix.addProperty("received", Platform.now());
            try {
                fix.addProperty("lon", Double.parseDouble(f[1].trim()));
                fix.addProperty("lat", Double.parseDouble(f[2].trim()));
                if (f.length > 3) fix.addProperty("speed", Double.parseDouble(f[3].trim()));
                if (f.length > 4) fix.addProperty("bearing", Double.parseDouble(f[4].trim()));
                if (f.length > 5) fix.addProperty("time", Long.parseLong(f[5].trim()));
            } catch (RuntimeException e) {
                fix.addProperty("error", "not gpsbh,lon,lat[,speed,bearing,time]");
            }
            synchronized (p) {
                p.gps.put(f[0].trim(), fix);
            }
        }
    }
}
