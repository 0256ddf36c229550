package com.mpttpnas.pnaslibraryapi.callback;

/**
 * Stand-in for the vehicle radio's SDK (mpttpnas): receives the radio's events, on the thread
 * that caused them.
 */
public interface PnasCallback {
    void onCallStateChanged(CallStateChangedCallbackEvent event);

    void onStandbyGroupInfoChanged(StandbyGroupInfoChangedCallbackEvent event);
}
