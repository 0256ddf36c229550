package com.mpttpnas.api;

/**
 * Stand-in for the vehicle radio's SDK (mpttpnas): the account the radio is logged in with.
 */
public class TrunkingProfile {
    public final String username;
    public final String display_name;

    public TrunkingProfile(String username, String display_name) {
        this.username = username;
        this.display_name = display_name;
    }
}
