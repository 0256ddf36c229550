/*
 * Fills the combat team dialog from a request result. A non-empty list is appended to the adapter
 * and reveals the button row. An empty list or an error switches the status view and sets the
 * title's right icon to close.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View
import android.widget.LinearLayout

import com.allen.library.SuperTextView
import com.aries.library.fast.retrofit.FastObserver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.CombatTeamEntity
import com.marno.easystatelibrary.EasyStatusView

//显示战斗班信息
class ChoiceCombatTeamObserver constructor(private val statusView : EasyStatusView, private val mAdapter : BaseQuickAdapter<CombatTeamEntity, BaseViewHolder>, private val buttonContainer : LinearLayout, private val title : SuperTextView) : FastObserver<List<CombatTeamEntity>>(){
    override fun _onNext(o: List<CombatTeamEntity>) {
        // The content state is set first, then replaced by the empty state when the list is empty.
        statusView.content()
        if(!o.isEmpty()){
            mAdapter.addData(o)
            buttonContainer.visibility = View.VISIBLE
        } else {
            statusView.empty()
            title.setRightIcon(R.drawable.icon_close)
        }
    }

    override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
        // The base error handling runs before the status view shows its error state.
        super._onError(errorRes, errorCode, e)
        statusView.error()
        title.setRightIcon(R.drawable.icon_close)
    }
}
