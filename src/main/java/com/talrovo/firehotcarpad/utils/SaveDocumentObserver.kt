/*
 * Result observer for a document save request. On success it logs the result, shows a toast, hides
 * the progress view, notifies NewMessagePool, sends the save command with the id, and closes the
 * shared alert. On error it logs, shows a failure toast and hides the progress view.
 */
package com.talrovo.firehotcarpad.utils

import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.retrofit.FastObserver
import com.aries.library.fast.util.ToastUtil
import com.aries.ui.widget.progress.UIProgressView
import com.talrovo.firehotcarpad.manager.DataManager
import com.talrovo.firehotcarpad.model.SendMessageUtils
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import unnamed.NewMessagePool

class SaveDocumentObserver(private var progressView: UIProgressView, private val id: String, var mActivity: RxAppCompatActivity) : FastObserver<Any>() {
    override fun _onNext(entity: Any) {
        LoggerManager.e(entity.toString())
        ToastUtil.show("添加成功")
        progressView.dismiss()
        NewMessagePool.get().onReceiveDocumentMsg()
        // The command code is read from the app config held by DataManager, and the last argument
        // is passed as null.
        SendMessageUtils.get().sendMessage(DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_SXH_SAVE, id, mActivity, null)
        if (AlertDialogUtil.alert != null) {
            AlertDialogUtil.alert?.dismiss()
        }
    }

    override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
        // FastObserver's own error handling runs before this class's log, toast and progress
        // cleanup.
        super._onError(errorRes, errorCode, e)
        LoggerManager.e(e.message)
        ToastUtil.show("添加失败")
        progressView.dismiss()
    }
}
