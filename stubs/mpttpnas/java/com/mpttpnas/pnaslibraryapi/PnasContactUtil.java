package com.mpttpnas.pnaslibraryapi;

import com.mpttpnas.api.TrunkingGroupContact;
import com.mpttpnas.api.TrunkingLocalContact;
import com.mpttpnas.pnaslibraryapi.callback.StandbyGroupInfoChangedCallbackEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vehicle radio's SDK (mpttpnas): numbers, groups and members, answered from the
 * radio directory (res/raw/mpttpnas_radio.json), and the radio's standby group.
 */
public class PnasContactUtil {
    static PnasContactUtil instance = new PnasContactUtil();

    private TrunkingGroupContact standbyGroup;

    public static PnasContactUtil getInstance() {
        return instance;
    }

    /**
     * 1 when the user is online (the logged-in account always is), 0 otherwise.
     */
    public int getPresenceStatus(String udn) {
        RadioDirectory.User me = PnasUserUtil.getInstance().user();
        RadioDirectory.User user = directory().users.get(udn);
        return user != null && (user.online || user == me) ? 1 : 0;
    }

    /**
     * The group's or the user's name, or "" for an unknown number.
     */
    public String getGroupOrUdnName(String number) {
        TrunkingGroupContact group = directory().groups.get(number);
        if (group != null) {
            return group.getGroupName();
        }
        RadioDirectory.User user = directory().users.get(number);
        return user != null ? user.name : "";
    }

    /**
     * Whether the number is a user or a group of the directory. The stand-in shows no tips.
     */
    public boolean checkNumber(String number, boolean showTips) {
        return directory().users.containsKey(number) || directory().groups.containsKey(number);
    }

    public boolean isGroupNumber(String number) {
        return directory().groups.containsKey(number);
    }

    public TrunkingGroupContact getGroupContact(String gdn) {
        return directory().groups.get(gdn);
    }

    /**
     * The user, seen as a member of its first group.
     */
    public TrunkingLocalContact getContactByUdn(String udn) {
        RadioDirectory.User user = directory().users.get(udn);
        if (user == null) {
            return null;
        }
        return new TrunkingLocalContact(user.udn, user.name, user.groups.isEmpty() ? "" : user.groups.get(0));
    }

    /**
     * The logged-in account's groups; empty before login.
     */
    public List<TrunkingGroupContact> getMyGroupList() {
        List<TrunkingGroupContact> list = new ArrayList<>();
        RadioDirectory.User me = PnasUserUtil.getInstance().user();
        if (me != null) {
            for (String gdn : me.groups) {
                TrunkingGroupContact group = directory().groups.get(gdn);
                if (group != null) {
                    list.add(group);
                }
            }
        }
        return list;
    }

    /**
     * The group's members other than the logged-in account.
     */
    public List<TrunkingLocalContact> getGroupContactListWithoutMe(String gdn) {
        List<TrunkingLocalContact> list = new ArrayList<>();
        RadioDirectory.User me = PnasUserUtil.getInstance().user();
        for (RadioDirectory.User user : directory().users.values()) {
            if (user != me && user.groups.contains(gdn)) {
                list.add(new TrunkingLocalContact(user.udn, user.name, gdn));
            }
        }
        return list;
    }

    /**
     * Reads the directory again.
     */
    public void updateAllUserContact() {
        PnasUserUtil.getInstance().reloadDirectory();
    }

    /**
     * Makes one of the logged-in account's groups the standby group; the radio reports it.
     */
    public boolean setStandbyGroup(String gdn) {
        RadioDirectory.User me = PnasUserUtil.getInstance().user();
        if (me == null || !me.groups.contains(gdn)) {
            return false;
        }
        changeStandbyGroup(gdn);
        return true;
    }

    /**
     * The group whose floor push-to-talk takes, or null.
     */
    TrunkingGroupContact getStandbyGroup() {
        return standbyGroup;
    }

    void changeStandbyGroup(String gdn) {
        standbyGroup = gdn == null ? null : directory().groups.get(gdn);
        PnasUserUtil.getInstance().post(new StandbyGroupInfoChangedCallbackEvent(standbyGroup));
    }

    private RadioDirectory directory() {
        return PnasUserUtil.getInstance().directory();
    }
}
