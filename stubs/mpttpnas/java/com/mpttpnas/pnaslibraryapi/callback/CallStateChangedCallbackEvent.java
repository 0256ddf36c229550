package com.mpttpnas.pnaslibraryapi.callback;

import com.mpttpnas.api.TrunkingCallSession;

/**
 * Stand-in for the vehicle radio's SDK (mpttpnas): a call has changed state.
 */
public class CallStateChangedCallbackEvent {
    private final TrunkingCallSession callSession;

    public CallStateChangedCallbackEvent(TrunkingCallSession callSession) {
        this.callSession = callSession;
    }

    public int getCallId() {
        return callSession.getCallId();
    }

    public TrunkingCallSession getCallSession() {
        return callSession;
    }
}
