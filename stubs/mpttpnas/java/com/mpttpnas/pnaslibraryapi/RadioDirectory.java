package com.mpttpnas.pnaslibraryapi;

import android.content.Context;

import com.mpttpnas.R;
import com.mpttpnas.api.TrunkingGroupContact;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Stand-in for the vehicle radio's SDK (mpttpnas): the radio network's accounts, talk groups and
 * members, read from res/raw/mpttpnas_radio.json. A user's standby group after login is its
 * "standby" entry, or else its first group.
 */
final class RadioDirectory {

    static final class User {
        String udn;
        String password;
        String name;
        boolean online;
        final List<String> groups = new ArrayList<>();
        String standby;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, TrunkingGroupContact> groups = new LinkedHashMap<>();

    static RadioDirectory read(Context context) {
        RadioDirectory directory = new RadioDirectory();
        try (InputStream in = context.getResources().openRawResource(R.raw.mpttpnas_radio)) {
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            JSONArray groups = json.getJSONArray("groups");
            for (int i = 0; i < groups.length(); i++) {
                JSONObject g = groups.getJSONObject(i);
                directory.groups.put(g.getString("gdn"), new TrunkingGroupContact(g.getLong("id"), g.getString("gdn"), g.getString("name")));
            }
            JSONArray users = json.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                JSONObject u = users.getJSONObject(i);
                User user = new User();
                user.udn = u.getString("udn");
                user.password = u.getString("password");
                user.name = u.getString("name");
                user.online = u.getBoolean("online");
                JSONArray memberOf = u.getJSONArray("groups");
                for (int j = 0; j < memberOf.length(); j++) {
                    user.groups.add(memberOf.getString(j));
                }
                user.standby = u.optString("standby", user.groups.isEmpty() ? null : user.groups.get(0));
                directory.users.put(user.udn, user);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("radio directory unreadable", e);
        }
        return directory;
    }
}
