/*
 * Dispatches car-equipment key broadcasts by action string to a per-action lambda kept in
 * filterMap, which first updates CarEquipmentKeyStatus and then calls an overridable hook, so each
 * hook runs after that status update. onReceive runs the matching lambda, if there is one, and
 * then forwards every intent to EquipmentBroadcastReceiverPool. The default hooks are empty except
 * for these: START_IN and END_IN drive PnasManager PTT, and the channel keys cycle the standby
 * group through PnasManager.groups.
 */
package com.talrovo.firehotcarpad.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.talrovo.firehotcarpad.helper.CarEquipmentKeyStatus
import com.talrovo.pnas.PnasManager
import com.mpttpnas.api.TrunkingGroupContact

import unnamed.EquipmentBroadcastReceiverPool

open class CarEquipmentReceiver : BroadcastReceiver() {

    /**
     * Keys are the exact intent action strings handled here. A lambda is looked up only by an
     * exact match, and the key set is also what filters() exposes.
     */
    private val filterMap: HashMap<String, () -> Unit> = HashMap()

    init {
        filterMap["android.intent.action.P1.down"] = {
            CarEquipmentKeyStatus.onP1Down()
            onP1Down()
        }
        filterMap["android.intent.action.P1.up"] = {
            CarEquipmentKeyStatus.onP1Up()
            onP1Up()
        }
        filterMap["android.intent.action.P2.down"] = {
            CarEquipmentKeyStatus.onP2Down()
            onP2Down()
        }
        filterMap["android.intent.action.P2.up"] = {
            CarEquipmentKeyStatus.onP2Up()
            onP2Up()
        }
        filterMap["android.intent.action.P3.down"] = {
            CarEquipmentKeyStatus.onP3Down()
            onP3Down()
        }
        filterMap["android.intent.action.P3.up"] = {
            CarEquipmentKeyStatus.onP3Up()
            onP3Up()
        }
        filterMap["android.intent.action.MAP.down"] = {
            CarEquipmentKeyStatus.onMapDown()
            onMapDown()
        }
        filterMap["android.intent.action.MAP.up"] = {
            CarEquipmentKeyStatus.onMapUp()
            onMapUp()
        }
        filterMap["android.intent.action.SOS.down"] = {
            CarEquipmentKeyStatus.onSosDown()
            onSosDown()
        }
        filterMap["android.intent.action.SOS.up"] = {
            CarEquipmentKeyStatus.onSosUp()
            onSosUp()
        }
        filterMap["android.intent.action.CHANNELUP"] = {
            CarEquipmentKeyStatus.onChannelUp()
            onChannelUp()
        }
        filterMap["android.intent.action.CHANNELDOWN"] = {
            CarEquipmentKeyStatus.onChannelDown()
            onChannelDown()
        }
        filterMap["com.oem.ptt.START_IN"] = {
            CarEquipmentKeyStatus.onStartIn()
            onStartIn()
        }
        filterMap["com.oem.ptt.END_IN"] = {
            CarEquipmentKeyStatus.onEndIn()
            onEndIn()
        }
        filterMap["android.intent.action.KEYCODE_BACK"] = {
            CarEquipmentKeyStatus.onBack()
            onBack()
        }
        filterMap["android.intent.action.PTT.down"] = {
            CarEquipmentKeyStatus.onPttDown()
            onPttDown()
        }
        filterMap["android.intent.action.PTT.up"] = {
            CarEquipmentKeyStatus.onPttUp()
            onPttUp()
        }
        filterMap["android.intent.action.START_CHANNEL"] = {
            CarEquipmentKeyStatus.onStartChannel()
            onStartChannel()
        }
        filterMap["android.intent.action.STOP_CHANNEL"] = {
            CarEquipmentKeyStatus.onStopChannel()
            onStopChannel()
        }
    }

    /**
     * Hooks for subclasses. Each empty body means the action only updates CarEquipmentKeyStatus
     * and is forwarded to the pool.
     */
    open fun onP1Down() {
    }

    open fun onP1Up() {
    }

    open fun onP2Down() {
    }

    open fun onP2Up() {
    }

    open fun onP3Down() {
    }

    open fun onP3Up() {
    }

    open fun onMapDown() {
    }

    open fun onMapUp() {
    }

    open fun onSosDown() {
    }

    open fun onSosUp() {
    }

    open fun onBack() {
    }

    open fun onPttDown() {
    }

    open fun onPttUp() {
    }

    open fun onStartChannel() {
    }

    open fun onStopChannel() {
    }

    open fun onStartIn() {
        // PTT is pressed only when a standby group event is known, but onEndIn releases PTT either
        // way.
        if (PnasManager.standbyGroupInfoChangedEvent.value != null) {
            PnasManager.PttDown()
        }
    }

    open fun onEndIn() {
        PnasManager.PttUp()
    }

    open fun onChannelDown() {
        // This check runs after CarEquipmentKeyStatus.onChannelDown() has already been applied by
        // the lambda in filterMap.
        if (CarEquipmentKeyStatus.isPressChannelBtn().value != true) {
            checkAndChangeGroup(false)
        }
    }

    open fun onChannelUp() {
        if (CarEquipmentKeyStatus.isPressChannelBtn().value != true) {
            checkAndChangeGroup(true)
        }
    }

    // Moves the standby group to the previous (up) or next (down) group, wrapping around.
    private fun checkAndChangeGroup(isUp: Boolean) {
        if (CarEquipmentKeyStatus.isChangeGroup().value != true) {
            return
        }

        run {
            val list = PnasManager.groups.value
            val assigned: List<TrunkingGroupContact>

            // With a null list or fewer than two groups there is nothing to cycle to, so nothing
            // changes.
            if (list != null && list.size > 1) {
                assigned = list
            } else {
                return
            }


            run {
                val event = PnasManager.standbyGroupInfoChangedEvent.value

                var index: Int

                if (event?.trunkingGroupContact != null) {
                    // If the current standby group is missing from the list, indexOfFirst returns
                    // -1. Then up gives -2, which wraps to the last group, and down gives 0, the
                    // first group.
                    index =
                        assigned.indexOfFirst { item -> item.groupGdn == PnasManager.standbyGroupInfoChangedEvent.value?.trunkingGroupContact?.groupGdn }
                } else {
                    return
                }


                if (isUp) {
                    index--
                } else {
                    index++
                }

                // Wrap example with 3 groups: down from index 2 gives 3, which becomes 0, and up
                // from index 0 gives -1, which becomes 2.
                if (index >= assigned.size) {
                    index = 0
                }

                if (index < 0) {
                    index = assigned.size - 1
                }


                PnasManager.setStandbyGroup(assigned[index].groupGdn)
            }
        }
    }

    /**
     * Lets a caller register for exactly the actions that onReceive can dispatch to a lambda.
     */
    fun filters(): Set<String> = filterMap.keys

    override fun onReceive(context: Context?, intent: Intent?) {
        // The "" fallback is used only for the log line. The lookup below uses intent?.action
        // itself, so a null action finds no lambda.
        val action = intent?.action ?: ""
        Log.e("CarEquipmentReceiver", action)
        val function = filterMap[intent?.action]
        function?.let { it() }
        // This runs for every broadcast, including unmapped actions, after the local handler has
        // finished.
        EquipmentBroadcastReceiverPool.get().sendReceiver(intent?.action, intent)
    }
}
