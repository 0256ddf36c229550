package com.talrovo.pnas

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mpttpnas.api.TrunkingGroupContact
import com.mpttpnas.pnaslibraryapi.PnasCallUtil
import com.mpttpnas.pnaslibraryapi.PnasContactUtil
import com.mpttpnas.pnaslibraryapi.PnasUserUtil
import com.mpttpnas.pnaslibraryapi.callback.CallStateChangedCallbackEvent
import com.mpttpnas.pnaslibraryapi.callback.PnasCallback
import com.mpttpnas.pnaslibraryapi.callback.StandbyGroupInfoChangedCallbackEvent
import com.talrovo.firehotcarpad.base.App

/**
 * The app's access to the radio (walkie-talkie, calls, position). The radio's state and events
 * are LiveData, set on the main thread.
 */
object PnasManager {
    private const val TAG = "PnasManager"

    /** 0 service not started, 2 service bound and ready to log in, 3 logged in. */
    private val mInitStatus = MutableLiveData(0)
    private val mGroups = MutableLiveData<List<TrunkingGroupContact>>()
    private val mStandbyGroupInfoChangedEvent = MutableLiveData<StandbyGroupInfoChangedCallbackEvent>()
    private val mCallStateChangedEvent = MutableLiveData<CallStateChangedCallbackEvent>()

    @JvmField
    val initStatus: LiveData<Int> = mInitStatus

    /** The logged-in account's groups, as of the last [getMyGroupList]. */
    @JvmField
    val groups: LiveData<List<TrunkingGroupContact>> = mGroups

    /** The radio's standby group; the first value comes after login. */
    @JvmField
    val standbyGroupInfoChangedEvent: LiveData<StandbyGroupInfoChangedCallbackEvent> = mStandbyGroupInfoChangedEvent

    @JvmField
    val callStateChangedEvent: LiveData<CallStateChangedCallbackEvent> = mCallStateChangedEvent

    /**
     * The radio may report from any thread; set() moves each event onto the main thread.
     */
    private val callback = object : PnasCallback {
        override fun onCallStateChanged(event: CallStateChangedCallbackEvent) {
            set(mCallStateChangedEvent, event)
        }

        override fun onStandbyGroupInfoChanged(event: StandbyGroupInfoChangedCallbackEvent) {
            set(mStandbyGroupInfoChangedEvent, event)
        }
    }

    /**
     * Returns the same LiveData as the field.
     */
    fun getStandbyGroupInfoChangedEvent(): LiveData<StandbyGroupInfoChangedCallbackEvent> = standbyGroupInfoChangedEvent

    fun getCallStateChangedEvent(): LiveData<CallStateChangedCallbackEvent> = callStateChangedEvent

    /**
     * Starts the radio's service; once bound the radio is ready to log in (status 2), or stays
     * logged in (status 3) when it already was.
     */
    fun startAndBindService() {
        // The callback is registered with the service, so radio events start from here.
        PnasUserUtil.getInstance().startService(App.get(), callback)
        set(mInitStatus, if (PnasUserUtil.getInstance().trunkingProfile == null) 2 else 3)
    }

    /**
     * Logs the radio in; on success the groups are refreshed and the radio reports its standby
     * group. A refused login changes nothing.
     */
    fun login(account: String, password: String) {
        // A refused login leaves status and groups as they were.
        if (!PnasUserUtil.getInstance().login(account, password)) {
            Log.e(TAG, "login refused: $account")
            return
        }
        // Groups are set before status 3, in that order on either thread, so observers of status 3
        // already find the groups.
        getMyGroupList()
        set(mInitStatus, 3)
    }

    fun getMyGroupList() {
        set(mGroups, PnasContactUtil.getInstance().myGroupList)
    }

    fun setStandbyGroup(groupGdn: String) {
        // A refused change is only logged; the caller gets no result.
        if (!PnasContactUtil.getInstance().setStandbyGroup(groupGdn)) {
            Log.e(TAG, "not a group of this account: $groupGdn")
        }
    }

    /** Push-to-talk: takes the floor of the standby group. */
    fun PttDown() {
        PnasCallUtil.getInstance().pttDown()
    }

    /** Push-to-talk: releases the floor. */
    fun PttUp() {
        PnasCallUtil.getInstance().pttUp()
    }

    fun acceptCall() {
        PnasCallUtil.getInstance().acceptCall()
    }

    fun hangupActiveCall() {
        PnasCallUtil.getInstance().hangupActiveCall()
    }

    /** Ends everything the radio is doing: the floor and the call. */
    fun hangup() {
        // The floor is released before the call is hung up.
        PnasCallUtil.getInstance().pttUp()
        PnasCallUtil.getInstance().hangupActiveCall()
    }

    /** Reports the vehicle's position (WGS-84) to the radio network. */
    fun uploadGis(lat: Double, lon: Double, altitude: Double, bearing: Int, speed: Float) {
        PnasUserUtil.getInstance().uploadGis(lat, lon, altitude, bearing, speed)
    }

    /** On the main thread at once, from elsewhere in order through the main looper. */
    private fun <T> set(liveData: MutableLiveData<T>, value: T) {
        // On the main thread, getValue() sees the value as soon as this returns; from another
        // thread it sees it only after the posted runnable runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.value = value
        } else {
            Handler(Looper.getMainLooper()).post { liveData.value = value }
        }
    }
}
