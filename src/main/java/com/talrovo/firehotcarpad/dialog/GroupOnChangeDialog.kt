/*
 * Shows a half-screen-wide, undimmed notice of a channel change. Its content text follows the
 * standby group name observed from PnasManager. Each show call schedules a fade-out two seconds
 * later, and the fade-out ends in dismiss. Calling show again while the notice is visible cancels
 * the pending fade-out, fades the view back in and restarts the two-second timer.
 */
package com.talrovo.firehotcarpad.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.aries.library.fast.util.SizeUtil
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.exptensions.setAnimListener
import com.talrovo.pnas.PnasManager

/**
 * changGroup dialog
 */
class GroupOnChangeDialog : BaseDialogFragment() {

    init {
        width = SizeUtil.getScreenWidth()/2
        dimAmount = 0f
    }

    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var vBtnGroup: View? = null


    private val handler = Handler(Looper.getMainLooper())
    /**
     * Fades the root view to transparent over 1000 ms, then dismisses the dialog when the
     * animation ends.
     */
    private val outAnimR = Runnable { this.view?.animate()?.alpha(0f)?.setDuration(1000)?.setAnimListener {
        dismiss()
    }?.start() }
    /**
     * setListener(null) removes the dismiss listener left by a running fade-out, so it does not
     * close the dialog after the fade-in.
     */
    private val inAnimR = Runnable { this.view?.animate()?.alpha(1f)?.setDuration(500)?.setListener(null)?.start() }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_group_on_change,container,false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        tvTitle = view.findViewById(com.talrovo.vehicleterminal.R.id.dialog_title)
        tvContent = view.findViewById(com.talrovo.vehicleterminal.R.id.dialog_content)
        vBtnGroup = view.findViewById(R.id.btn_group)
        vBtnGroup?.visibility = View.GONE

        tvTitle?.text = " 修改频道 "
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (isShow) {
            handler.removeCallbacks(outAnimR)
            inAnimR.run()
        }
        // Posted even when the notice is already visible. In that case super.show returns early
        // because isShow is true, so only the timer reset and the fade-in take effect.
        handler.postDelayed(outAnimR,2*1000)

        super.show(manager, tag)
    }

    override fun initData(savedInstanceState: Bundle?) {
        PnasManager.getStandbyGroupInfoChangedEvent().observe(viewLifecycleOwner){
            // A missing contact or group name yields an empty string.
            tvContent?.text = it?.trunkingGroupContact?.groupName.orEmpty()
        }
    }
}
