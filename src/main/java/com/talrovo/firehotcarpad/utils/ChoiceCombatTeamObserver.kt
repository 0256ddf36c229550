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

import kotlin.jvm.internal.Ref

//显示战斗班信息
class ChoiceCombatTeamObserver constructor(private val statusView : Ref.ObjectRef<EasyStatusView>, private val mAdapter : Ref.ObjectRef<BaseQuickAdapter<CombatTeamEntity, BaseViewHolder>>, private val buttonContainer : Ref.ObjectRef<LinearLayout>, private val title : Ref.ObjectRef<SuperTextView>) : FastObserver<List<CombatTeamEntity>>(){
    /**
     * The Ref holders let the caller set these views after this observer is built; each must be
     * filled before a result arrives.
     */
    override fun _onNext(o: List<CombatTeamEntity>) {
        // Content state is set first so an empty result can switch it to empty right after.
        statusView.element!!.content()
        if(!o.isEmpty()){
            // Data is appended, not replaced, so a repeated request adds duplicate rows.
            mAdapter.element!!.addData(o)
            buttonContainer.element!!.visibility = View.VISIBLE
        } else {
            statusView.element!!.empty()
            // With nothing to choose the buttons stay as they were and the title shows a close
            // icon.
            title.element!!.setRightIcon(R.drawable.icon_close)
        }
    }

    override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
        super._onError(errorRes, errorCode, e)
        // After the base handling the view shows the error state and a close icon.
        statusView.element!!.error()
        title.element!!.setRightIcon(R.drawable.icon_close)
    }
}
