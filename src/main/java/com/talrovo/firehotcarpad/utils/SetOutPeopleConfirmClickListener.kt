/*
 * Confirm handler for the people-count dialog. It closes the dialog, finds the first chosen row
 * among the first six adapter entries, and sends that count with the id to saveZzclcdrs. A
 * non-cancelable progress view stays up while the request runs. On success it passes the count to
 * the callback, shows a toast and records a document entry for zqid; on failure it only logs and
 * shows a toast. If no row is chosen, nothing is sent.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.retrofit.FastObserver
import com.aries.library.fast.util.ToastUtil
import com.aries.ui.widget.progress.UIProgressView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.entity.PeopleCountEntity
import com.talrovo.firehotcarpad.retrofit1.repository.ApiRepository1
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

/**
 *  出动人数弹窗 确认按钮点击事件
 */
internal class SetOutPeopleConfirmClickListener(private val dialog: AlertDialog,
                                               private val mAdapter: BaseQuickAdapter<PeopleCountEntity, BaseViewHolder>,
                                                private val id: String?,
                                                private val context: RxAppCompatActivity,
                                                private val callback: (Int?) -> Unit, private val zqid: String?) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        run outer@{
            // Scans indices 0 to 5 only, so the adapter must hold at least six rows or data[it]
            // throws.
            repeat(6) {
                if (mAdapter.data[it].isChoice) {
                    // A null title gives a null count; non-numeric text throws
                    // NumberFormatException.
                    val cdrs = mAdapter.data[it].title?.toInt()
                    HashMap<String, String?>().apply {
                        // A null id or count is sent as the string "null", because toString is
                        // called on the nullable value.
                        put("id", id.toString())
                        put("clcdss", cdrs.toString())
                    }.run {
                        val progressView = UIProgressView(context).setMessage("发送中...").apply {
                            show()
                            // With cancel disabled, only the success or error handler below closes
                            // the progress view.
                            setCancelable(false)
                        }
                        // bindUntilEvent(DESTROY) ends the subscription when the activity is
                        // destroyed, and from then on neither handler runs.
                        ApiRepository1.getInstance().saveZzclcdrs(AlertDialogUtil.createBody(this))
                                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(object : FastObserver<Any>() {
                                    override fun _onNext(entity: Any) {
                                        LoggerManager.e(entity.toString())
                                        callback.invoke(cdrs)
                                        ToastUtil.show("修改成功")
                                        progressView.dismiss()
                                        // zqid must be non-null; !! throws here after the callback
                                        // and the toast have already run.
                                        AlertDialogUtil.saveDocument(context, zqid!!, "出动人数变更为" + cdrs.toString() + "人", null)
                                    }

                                    override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
                                        // Calling super first keeps FastObserver's default error
                                        // handling before the local toast.
                                        super._onError(errorRes, errorCode, e)
                                        LoggerManager.e(e.message)
                                        ToastUtil.show("修改失败")
                                        progressView.dismiss()
                                    }
                                })
                    }
                    // Leaves the outer run block, so only the first chosen row is sent even if
                    // several are marked.
                    return@outer
                }
            }
        }
    }
}
