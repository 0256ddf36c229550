package com.mpttpnas.pnaslibraryapi.callback;

import com.mpttpnas.api.TrunkingGroupContact;

/**
 * Stand-in for the vehicle radio's SDK (mpttpnas): the radio's standby group is now
 * {@code trunkingGroupContact} (null when the account has no group).
 */
public class StandbyGroupInfoChangedCallbackEvent {
    private final TrunkingGroupContact trunkingGroupContact;

    public StandbyGroupInfoChangedCallbackEvent(TrunkingGroupContact trunkingGroupContact) {
        this.trunkingGroupContact = trunkingGroupContact;
    }

    public TrunkingGroupContact getTrunkingGroupContact() {
        return trunkingGroupContact;
    }
}
