/*
 * A process-wide singleton that turns car hardware key events into non-sticky LiveData flags.
 * Paired onXxxDown/onXxxUp methods set a flag true or false, and observers subscribe through the
 * matching getter. Pressing the channel key also flips isChangeGroup through a permanent observer
 * registered at first access. LiveData's value setter and observeForever must run on the main
 * thread, so the first access and every key method must happen there.
 */
package com.talrovo.firehotcarpad.helper

import com.talrovo.firehotcarpad.model.liveData.NoStickyLiveData

/**
 * 车载设备按键事件
 */
object CarEquipmentKeyStatus {
    /**
     * 按下添加对讲按键
     */
    private val isPressChannelBtn = NoStickyLiveData<Boolean>()

    /**
     * 切换群组状态
     */
    private val isChangeGroup = NoStickyLiveData(true)

    /**
     * 是否在对讲中
     */
    private val isPttDown = NoStickyLiveData<Boolean>()

    /**
     * P1键
     */
    private val isP1Down = NoStickyLiveData<Boolean>()

    /**
     * P2键
     */
    private val isP2Down = NoStickyLiveData<Boolean>()

    /**
     * P3键
     */
    private val isP3Down = NoStickyLiveData<Boolean>()

    /**
     * 终端父节点
     */
    private val isMapDown = NoStickyLiveData<Boolean>()

    /**
     * sos求救键
     */
    private val isSosDown = NoStickyLiveData<Boolean>()

    /**
     * Getters expose the private LiveData so callers can observe or set it directly.
     */
    fun isPressChannelBtn(): NoStickyLiveData<Boolean> {
        return isPressChannelBtn
    }

    fun isChangeGroup(): NoStickyLiveData<Boolean> {
        return isChangeGroup
    }

    fun isPttDown(): NoStickyLiveData<Boolean> {
        return isPttDown
    }

    fun isP1Down(): NoStickyLiveData<Boolean> {
        return isP1Down
    }

    fun isP2Down(): NoStickyLiveData<Boolean> {
        return isP2Down
    }

    fun isP3Down(): NoStickyLiveData<Boolean> {
        return isP3Down
    }

    fun isMapDown(): NoStickyLiveData<Boolean> {
        return isMapDown
    }

    fun isSosDown(): NoStickyLiveData<Boolean> {
        return isSosDown
    }

    init {
        // Registered with observeForever and never removed, so it lives as long as the object
        // does.
        isPressChannelBtn.observeForever {
            /**
             * 观察通道切换
             */
            if (it == true) {
                // Starting from true, a press gives false and the next press gives true. A null
                // value would also give false. onStopChannel emits false, which leaves the group
                // state unchanged.
                isChangeGroup.value = isChangeGroup.value == false
            }
        }
    }

    /**
     * 后退键
     */
    fun onBack() {

    }

    /**
     * 点按对讲
     */
    fun onPttDown() {

    }

    /**
     * 释放对讲
     */
    fun onPttUp() {

    }

    /**
     * 切换到下一通道
     */
    fun onChannelDown() {

    }

    /**
     * 切换到上一通道
     */
    fun onChannelUp() {

    }

    /**
     * Each P key sets true on press and false on release, so an observer can tell a hold from a
     * release.
     */
    fun onP1Down() {
        isP1Down.value = true
    }

    fun onP1Up() {
        isP1Down.value = false
    }

    fun onP2Down() {
        isP2Down.value = true
    }

    fun onP2Up() {
        isP2Down.value = false
    }

    fun onP3Down() {
        isP3Down.value = true
    }

    fun onP3Up() {
        isP3Down.value = false
    }

    fun onMapDown() {
        isMapDown.value = true
    }
    fun onMapUp() {
        isMapDown.value = false
    }

    fun onSosDown() {
        isSosDown.value = true
    }

    fun onSosUp() {
        isSosDown.value = false
    }

    /**
     * Setting true here triggers the group toggle in init.
     */
    fun onStartChannel() {
        isPressChannelBtn.value = true
    }

    fun onStopChannel() {
        isPressChannelBtn.value = false
    }

    /**
     * isPttDown is driven by these two methods, not by onPttDown or onPttUp.
     */
    fun onStartIn() {
        isPttDown.value = true
    }

    fun onEndIn() {
        isPttDown.value = false
    }

}
