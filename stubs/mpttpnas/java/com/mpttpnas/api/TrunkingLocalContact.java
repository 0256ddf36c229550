package com.mpttpnas.api;

/**
 * Stand-in for the vehicle radio's SDK (mpttpnas): a user of the radio's directory, seen as a
 * member of the group {@code gdn}.
 */
public class TrunkingLocalContact {
    private final String udn;
    private final String name;
    private final String gdn;

    public TrunkingLocalContact(String udn, String name, String gdn) {
        this.udn = udn;
        this.name = name;
        this.gdn = gdn;
    }

    public String getUdn() {
        return udn;
    }

    public String getName() {
        return name;
    }

    public String getGdn() {
        return gdn;
    }
}
