package com.mpttpnas.api;

/**
 * Stand-in for the vehicle radio's SDK (mpttpnas): one state of a call, as reported in a call
 * state event. States: 1 calling, 3 ringing, 5 talking (confirmed), 6 ended.
 */
public class TrunkingCallSession {
    public static final int STATE_CALLING = 1;
    public static final int STATE_RINGING = 3;
    public static final int STATE_CONFIRMED = 5;
    public static final int STATE_ENDED = 6;

    private final int callId;
    private final int callState;
    private final String remoteContact;
    private final boolean incoming;
    private final boolean videoCall;

    public TrunkingCallSession(int callId, int callState, String remoteContact, boolean incoming, boolean videoCall) {
        this.callId = callId;
        this.callState = callState;
        this.remoteContact = remoteContact;
        this.incoming = incoming;
        this.videoCall = videoCall;
    }

    public int getCallId() {
        return callId;
    }

    public int getCallState() {
        return callState;
    }

    public String getRemoteContact() {
        return remoteContact;
    }

    public boolean isIncoming() {
        return incoming;
    }

    public boolean isVideoCall() {
        return videoCall;
    }

    public boolean isBeforeConfirmed() {
        return callState < STATE_CONFIRMED;
    }

    public boolean isAfterEnded() {
        return callState == STATE_ENDED;
    }

    @Override
    public String toString() {
        return "TrunkingCallSession{callId=" + callId + ", callState=" + callState + ", remoteContact=" + remoteContact
                + ", incoming=" + incoming + ", videoCall=" + videoCall + "}";
    }
}
