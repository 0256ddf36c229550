package com.mpttpnas.pnaslibraryapi;

import android.view.Surface;

import com.mpttpnas.api.TrunkingCallSession;
import com.mpttpnas.api.TrunkingGroupContact;
import com.mpttpnas.pnaslibraryapi.callback.CallStateChangedCallbackEvent;

/**
 * Stand-in for the vehicle radio's SDK (mpttpnas): one call at a time and push-to-talk on the
 * standby group. Each change of the call is reported as a call state event: an outgoing call
 * goes calling (1), then ringing (3) at an online user, or talking (5) at once to a group, or
 * ended (6) when there is nobody to ring; an incoming call rings (3) until accepted (5); either
 * side's hang-up ends it (6). The far side is driven through {@link #incomingCall},
 * {@link #remoteAnswer} and {@link #remoteHangup}.
 */
public class PnasCallUtil {
    static PnasCallUtil instance = new PnasCallUtil();

    private TrunkingCallSession session;
    private int lastCallId;
    private String floorGroup;
    private Surface localSurface;
    private Surface remoteSurface;
    private boolean backCamera;

    public static PnasCallUtil getInstance() {
        return instance;
    }

    public boolean isActiveCall() {
        return session != null && !session.isAfterEnded();
    }

    /**
     * Calls a user (call type 0 voice, 2 video) or a group (3 voice, 4 video). Refused (-1) before
     * login or during another call; the other options are not modelled.
     */
    public int makeCallWithOptions(String number, boolean option1, int callType, boolean option2, boolean option3,
                                   boolean option4, int option5) {
        RadioDirectory.User me = PnasUserUtil.getInstance().user();
        if (me == null || isActiveCall()) {
            return -1;
        }
        PnasContactUtil contacts = PnasContactUtil.getInstance();
        boolean video = callType == 2 || callType == 4;
        int callId = ++lastCallId;
        change(new TrunkingCallSession(callId, TrunkingCallSession.STATE_CALLING, number, false, video));
        if (callType == 3 || callType == 4) {
            change(contacts.isGroupNumber(number) ? TrunkingCallSession.STATE_CONFIRMED : TrunkingCallSession.STATE_ENDED);
        } else if (!number.equals(me.udn) && contacts.getPresenceStatus(number) == 1) {
            change(TrunkingCallSession.STATE_RINGING);
        } else {
            change(TrunkingCallSession.STATE_ENDED);
        }
        return callId;
    }

    /**
     * The radio's other side calls this radio: the call rings. Refused (-1) before login or during
     * another call.
     */
    public int incomingCall(String remoteNumber, boolean video) {
        if (PnasUserUtil.getInstance().user() == null || isActiveCall()) {
            return -1;
        }
        int callId = ++lastCallId;
        change(new TrunkingCallSession(callId, TrunkingCallSession.STATE_RINGING, remoteNumber, true, video));
        return callId;
    }

    /**
     * The called user answers the outgoing call that rings at it.
     */
    public boolean remoteAnswer() {
        if (session == null || session.isIncoming() || session.getCallState() != TrunkingCallSession.STATE_RINGING) {
            return false;
        }
        change(TrunkingCallSession.STATE_CONFIRMED);
        return true;
    }

    /**
     * The other side hangs up.
     */
    public boolean remoteHangup() {
        return hangupActiveCall();
    }

    /**
     * Answers the incoming call that rings.
     */
    public boolean acceptCall() {
        if (session == null || !session.isIncoming() || session.getCallState() != TrunkingCallSession.STATE_RINGING) {
            return false;
        }
        change(TrunkingCallSession.STATE_CONFIRMED);
        return true;
    }

    public boolean hangupActiveCall() {
        if (!isActiveCall()) {
            return false;
        }
        change(TrunkingCallSession.STATE_ENDED);
        return true;
    }

    /**
     * Takes the floor of the standby group; refused before login, without a standby group, or
     * while the floor is already held.
     */
    public boolean pttDown() {
        TrunkingGroupContact standby = PnasContactUtil.getInstance().getStandbyGroup();
        if (PnasUserUtil.getInstance().user() == null || standby == null || floorGroup != null) {
            return false;
        }
        floorGroup = standby.getGroupGdn();
        return true;
    }

    public boolean pttUp() {
        if (floorGroup == null) {
            return false;
        }
        floorGroup = null;
        return true;
    }

    /**
     * The gdn of the group whose floor this radio holds, or null.
     */
    public String getFloorGroup() {
        return floorGroup;
    }

    /**
     * Shows the call's local (camera) or remote picture on the surface; null unbinds it.
     */
    public void setVideoSurface(boolean remote, Surface surface) {
        if (remote) {
            remoteSurface = surface;
        } else {
            localSurface = surface;
        }
    }

    /**
     * The surface that shows the call's remote or local picture, or null.
     */
    public Surface getVideoSurface(boolean remote) {
        return remote ? remoteSurface : localSurface;
    }

    /**
     * Switches the local picture between the front and the back camera.
     */
    public void switchCamera() {
        backCamera = !backCamera;
    }

    /**
     * Whether the local picture comes from the back camera (else the front one).
     */
    public boolean isBackCamera() {
        return backCamera;
    }

    private void change(int state) {
        change(new TrunkingCallSession(session.getCallId(), state, session.getRemoteContact(), session.isIncoming(),
                session.isVideoCall()));
    }

    private void change(TrunkingCallSession next) {
        session = next;
        PnasUserUtil.getInstance().post(new CallStateChangedCallbackEvent(next));
    }
}
