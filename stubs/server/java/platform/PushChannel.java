// Stands in for the fire-dispatch platform's push channel (its message queue, "PMQ"), which the
// app long-polls at {pmqUrl}/mq/message/take and sends to at {pmqUrl}/mq/message; the real one
// can't be had here. One queue per vehicle account; a batch stays pending until its confirm
// token comes back on the next take. Items use the channel's own encoding, both ways.
package platform;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

final class PushChannel {

    private static final TypeAdapter<JsonElement> STRICT = new Gson().getAdapter(JsonElement.class);

    static final class Queue {
        final Deque<String> items = new ArrayDeque<>();
        final List<String> pending = new ArrayList<>();
        String confirm = "";
    }

    private final Platform p;
    final Map<String, Queue> queues = new LinkedHashMap<>();
    final List<JsonObject> sent = new ArrayList<>();
    /** How many takes each uid has made, valid or not: who still polls. */
    final Map<String, Integer> takes = new LinkedHashMap<>();

    PushChannel(Platform p) {
        this.p = p;
    }

    static String uid(String account) {
        return "pmq-" + account;
    }

    /** Queues {cmd, msg} (plus any item-level extras) for the account; caller holds the lock. */
    void enqueue(String account, JsonObject item) {
        queues.computeIfAbsent(account, a -> new Queue()).items.add(encode(item.toString()));
        p.notifyAll();
    }

    /** POST .../mq/message/take: a long poll, held up to pollHoldMillis while nothing is queued. */
    String take(JsonObject req) throws InterruptedException {
        JsonObject reply = new JsonObject();
        synchronized (p) {
            takes.merge(Platform.str(req, "uid"), 1, Integer::sum);
            long deadline = System.currentTimeMillis() + p.pollHoldMillis;
            Platform.Session s = p.sessionByAccessToken(Platform.str(req, "access_token"));
            if (s == null || !uid(s.account).equals(Platform.str(req, "uid"))) {
                for (long left; (left = deadline - System.currentTimeMillis()) > 0; ) p.wait(left);
                reply.addProperty("code", 40100);
                reply.addProperty("msg", "unknown access_token or uid");
                return pack(reply);
            }
            Queue q = queues.computeIfAbsent(s.account, a -> new Queue());
            if (s.state.equals(Platform.KICKED)) return kicked(reply);
            if (!q.pending.isEmpty() && q.confirm.equals(Platform.str(req, "confirm"))) {
                q.pending.clear();
            }
            if (q.pending.isEmpty()) {
                for (long left; !s.state.equals(Platform.KICKED) && q.items.isEmpty()
                        && (left = deadline - System.currentTimeMillis()) > 0; ) {
                    p.wait(left);
                }
                if (s.state.equals(Platform.KICKED)) return kicked(reply);
                int size = Math.max(1, Platform.intOf(req, "size", 10));
                while (q.pending.size() < size && !q.items.isEmpty()) q.pending.add(q.items.poll());
                q.confirm = q.pending.isEmpty() ? "" : UUID.randomUUID().toString();
            }
            JsonArray array = new JsonArray();
            for (String item : q.pending) {
                JsonObject o = new JsonObject();
                o.addProperty("data", item);
                array.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("confirm", q.confirm);
            data.add("array", array);
            reply.addProperty("code", 0);
            reply.add("data", data);
            return pack(reply);
        }
    }

    /**
     * POST .../mq/message: a pad's own send. It is logged for the operator and relayed to the
     * other pads of the sender's organisation that are logged in, except the instruction receipt,
     * which is addressed to the command centre. A relayed status message carries depts as a list.
     */
    String send(JsonObject req) {
        JsonObject reply = new JsonObject();
        synchronized (p) {
            Platform.Session s = p.sessionByAccessToken(Platform.str(req, "access_token"));
            JsonObject message = req.has("message") && req.get("message").isJsonObject()
                    ? req.getAsJsonObject("message") : new JsonObject();
            JsonObject item = decode(Platform.str(message, "data"));
            if (s == null || item == null) {
                reply.addProperty("code", s == null ? 40100 : 40000);
                reply.addProperty("msg", s == null ? "unknown access_token" : "undecodable data");
                return pack(reply);
            }
            if (s.state.equals(Platform.KICKED)) return kicked(reply);
            JsonObject log = new JsonObject();
            log.addProperty("time", Platform.now());
            log.addProperty("from", s.account);
            log.addProperty("uid", Platform.str(message, "from"));
            log.addProperty("gid", Platform.str(message, "gid"));
            log.add("item", item.deepCopy());
            sent.add(log);
            JsonObject msg = item.has("msg") && item.get("msg").isJsonObject() ? item.getAsJsonObject("msg") : null;
            if (msg != null && msg.has("depts") && msg.get("depts").isJsonPrimitive()) {
                JsonArray depts = new JsonArray();
                depts.add(msg.get("depts").getAsString());
                msg.add("depts", depts);
            }
            String dept = Platform.str(p.vehicles.get(s.account), "dept_id");
            if (!p.command("ZHZX_RWZL").equals(Platform.str(item, "cmd"))) {
                for (Platform.Session other : p.sessions.values()) {
                    if (other.state.equals(Platform.LIVE) && !other.account.equals(s.account)
                            && dept.equals(Platform.str(p.vehicles.get(other.account), "dept_id"))) {
                        enqueue(other.account, item);
                    }
                }
            }
            reply.addProperty("code", 0);
            reply.addProperty("msg", "ok");
            return pack(reply);
        }
    }

    private static String kicked(JsonObject reply) {
        reply.addProperty("code", 65000);
        reply.addProperty("msg", "account logged in on another device");
        return pack(reply);
    }

    /** "PMQ/gz" + Base64(gzip(UTF-8 JSON)). */
    static String pack(JsonObject json) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return "PMQ/gz" + Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    /**
     * Item encoding: on UTF-16 units mod 0x10000, out[0] = s[0] + length, out[i] = s[i] + s[i-1];
     * then ASCII letters and digits stay, units below 0x100 become %xx, others %uXXXX (4 digits).
     */
    static String encode(String plain) {
        int n = plain.length();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < n; i++) {
            char e = (char) (plain.charAt(i) + (i == 0 ? n : plain.charAt(i - 1)));
            if (e < 0x80 && Character.isLetterOrDigit(e)) out.append(e);
            else if (e < 0x100) out.append(String.format("%%%02x", (int) e));
            else out.append(String.format("%%u%04x", (int) e));
        }
        return out.toString();
    }

    /**
     * Reverses encode for what a pad sends: %uXXXX (four hex digits) and %xx are read back, other
     * chars kept. Returns null when the text is not such an encoding of a JSON object.
     */
    static JsonObject decode(String escaped) {
        StringBuilder d = new StringBuilder();
        try {
            for (int i = 0; i < escaped.length(); ) {
                char c = escaped.charAt(i);
                if (c != '%') {
                    d.append(c);
                    i++;
                } else if (escaped.startsWith("u", i + 1)) {
                    d.append((char) Integer.parseInt(escaped.substring(i + 2, i + 6), 16));
                    i += 6;
                } else {
                    d.append((char) Integer.parseInt(escaped.substring(i + 1, i + 3), 16));
                    i += 3;
                }
            }
        } catch (RuntimeException e) {
            return null;
        }
        return parse(uncompile(d));
    }

    private static String uncompile(CharSequence d) {
        if (d.length() == 0) return "";
        StringBuilder plain = new StringBuilder();
        plain.append((char) (d.charAt(0) - d.length()));
        for (int i = 1; i < d.length(); i++) plain.append((char) (d.charAt(i) - plain.charAt(i - 1)));
        return plain.toString();
    }

    private static JsonObject parse(String text) {
        if (!text.startsWith("{") || text.chars().anyMatch(c -> c < 0x20)) return null;
        try (JsonReader reader = new JsonReader(new StringReader(text))) {
            JsonElement e = STRICT.read(reader);
            if (reader.peek() != JsonToken.END_DOCUMENT || !e.isJsonObject()) return null;
            return e.getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }
}
