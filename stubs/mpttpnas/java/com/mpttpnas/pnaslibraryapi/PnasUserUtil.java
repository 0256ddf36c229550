package com.mpttpnas.pnaslibraryapi;

import android.content.Context;
import android.location.Location;

import com.mpttpnas.api.TrunkingProfile;
import com.mpttpnas.pnaslibraryapi.callback.CallStateChangedCallbackEvent;
import com.mpttpnas.pnaslibraryapi.callback.PnasCallback;
import com.mpttpnas.pnaslibraryapi.callback.StandbyGroupInfoChangedCallbackEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vehicle radio's SDK (mpttpnas): the radio's service, its login and the
 * positions it reports. Accounts come from the radio directory (res/raw/mpttpnas_radio.json).
 */
public class PnasUserUtil {
    private static final PnasUserUtil INSTANCE = new PnasUserUtil();

    private Context context;
    private volatile PnasCallback callback;
    private RadioDirectory directory = new RadioDirectory();
    private RadioDirectory.User user;
    private final List<Location> gisReports = new ArrayList<>();

    public static PnasUserUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the radio's service for this application and sends its events to {@code callback}.
     * The service lives as long as the application: a new application starts it afresh.
     */
    public synchronized void startService(Context context, PnasCallback callback) {
        Context app = context.getApplicationContext();
        if (app != this.context) {
            this.context = app;
            directory = RadioDirectory.read(app);
            user = null;
            gisReports.clear();
            PnasContactUtil.instance = new PnasContactUtil();
            PnasCallUtil.instance = new PnasCallUtil();
        }
        this.callback = callback;
    }

    /**
     * Logs the radio in when the account exists and the password matches; the radio then reports
     * its standby group. A refused login leaves the radio as it was.
     */
    public synchronized boolean login(String account, String password) {
        RadioDirectory.User found = directory.users.get(account);
        if (found == null || !found.password.equals(password)) {
            return false;
        }
        user = found;
        PnasContactUtil.getInstance().changeStandbyGroup(found.standby);
        return true;
    }

    public synchronized TrunkingProfile getTrunkingProfile() {
        return user == null ? null : new TrunkingProfile(user.udn, user.name);
    }

    /**
     * Reports the radio's position; kept only while logged in.
     */
    public synchronized boolean uploadGis(double lat, double lon, double altitude, int bearing, float speed) {
        if (user == null) {
            return false;
        }
        Location location = new Location("pnas");
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAltitude(altitude);
        location.setBearing(bearing);
        location.setSpeed(speed);
        location.setTime(System.currentTimeMillis());
        gisReports.add(location);
        return true;
    }

    /**
     * The positions reported so far, oldest first.
     */
    public synchronized List<Location> getGisReports() {
        return new ArrayList<>(gisReports);
    }

    synchronized RadioDirectory directory() {
        return directory;
    }

    synchronized void reloadDirectory() {
        if (context != null) {
            directory = RadioDirectory.read(context);
            if (user != null) {
                user = directory.users.get(user.udn);
            }
        }
    }

    synchronized RadioDirectory.User user() {
        return user;
    }

    void post(CallStateChangedCallbackEvent event) {
        PnasCallback target = callback;
        if (target != null) {
            target.onCallStateChanged(event);
        }
    }

    void post(StandbyGroupInfoChangedCallbackEvent event) {
        PnasCallback target = callback;
        if (target != null) {
            target.onStandbyGroupInfoChanged(event);
        }
    }
}
