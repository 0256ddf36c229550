/*
 * Shows a draggable call window that reopens where it was last dragged and removes itself when the
 * observed call state is missing or equals 6.
 */
package com.talrovo.firehotcarpad.widget.floating

import android.content.Context
import androidx.lifecycle.Observer
import com.talrovo.firehotcarpad.R
import com.talrovo.pnas.PnasManager
import com.mpttpnas.pnaslibraryapi.callback.CallStateChangedCallbackEvent

class PnasCallFloating(context: Context) : MoveAbleFloating(R.layout.layout_float_window_call) {
    companion object {
        const val TAG = "PnasCallFloating"
        /**
         * Companion fields outlive each instance, so the last clamped position from
         * onLocationUpdate is restored by the next window built.
         */
        private var lastX =0
        private var lastY =0
    }

    init {
        mParams.x = lastX
        mParams.y = lastY
        update()
    }

    override fun onLocationUpdate(x: Int, y: Int) {
        lastX = x
        lastY = y
    }

    /**
     * A fixed key lets FloatingManager hold at most one of these windows.
     */
    override fun getKey(): String {
        return TAG
    }

    override fun add() {
        super.add()
        val lifecycleOwner = this
        PnasManager.callStateChangedEvent.observe(lifecycleOwner, object : Observer<CallStateChangedCallbackEvent> {
            override fun onChanged(it: CallStateChangedCallbackEvent?) {
                val event = it?.callSession?.callState
                if (event == null || event == 6) {
                    remove()
                }
            }
        })
    }

}
