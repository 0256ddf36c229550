package com.mpttpnas.api;

/**
 * Stand-in for the vehicle radio's SDK (mpttpnas): a talk group of the radio's directory.
 */
public class TrunkingGroupContact {
    private final long id;
    private final String groupGdn;
    private final String groupName;

    public TrunkingGroupContact(long id, String groupGdn, String groupName) {
        this.id = id;
        this.groupGdn = groupGdn;
        this.groupName = groupName;
    }

    public long getId() {
        return id;
    }

    public String getGroupGdn() {
        return groupGdn;
    }

    public String getGroupName() {
        return groupName;
    }
}
