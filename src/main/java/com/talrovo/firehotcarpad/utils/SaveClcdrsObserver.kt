/*
 * Handles the response of a save request. On success it logs the response, shows a toast, hides
 * the progress view, calls NewMessagePool, sends the buZ_SXH_SAVE command for id through
 * SendMessageUtils and closes AlertDialogUtil.alert. On failure it logs, shows a toast and hides
 * the progress view but leaves the dialog open.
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

//保存参战作战力量被写请求成功后回调
class SaveClcdrsObserver constructor(private val progressView: UIProgressView, private val id: String, private val activity: RxAppCompatActivity) : FastObserver<Any>(){
    override fun _onNext(response: Any) {
        LoggerManager.e(response.toString())
        ToastUtil.show("添加成功")
        progressView.dismiss()
        NewMessagePool.get().onReceiveDocumentMsg()
        SendMessageUtils.get().sendMessage(DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_SXH_SAVE,
                id, activity, null)
        if(AlertDialogUtil.alert != null)
            AlertDialogUtil.alert?.dismiss()
    }

    override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
        super._onError(errorRes, errorCode, e)
        LoggerManager.e(e.message)
        ToastUtil.show("添加失败")
        progressView.dismiss()
    }
}
