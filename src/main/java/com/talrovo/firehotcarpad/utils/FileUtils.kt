/*
 * File helpers. upLoadFile reads the whole file into memory and sends its name and Base64 bytes as
 * a JSON body through ApiRepository1. It reports the outcome to a LoadFileListener.
 * getImgResourceForName resolves a drawable id from its name. The upload is bound to the
 * activity's DESTROY event, so a result that arrives after the activity is destroyed reaches
 * neither callback.
 */
package com.talrovo.firehotcarpad.utils

import com.aries.library.fast.retrofit.FastObserver
import com.google.gson.JsonObject
import com.talrovo.firehotcarpad.base.App
import com.talrovo.firehotcarpad.retrofit1.repository.ApiRepository1
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.Base64

/**
 * 文件上传与图片资源
 */
object FileUtils {

    interface LoadFileListener {
        fun onSuccess(url: MutableList<String>?)
        fun onError(errMsg: String?)
    }

    /**
     * Uploads the file (its name and its bytes in Base64) to the platform's file store; the
     * listener gets the stored paths, relative to the file address.
     */
    fun upLoadFile(activity: RxAppCompatActivity, file: File, listener: LoadFileListener) {
        val body = JsonObject()
        body.addProperty("name", file.name)
        try {
            // readBytes loads the whole file and Base64 grows it by a third, so a 3 MB file
            // becomes a 4 MB string in the body.
            body.addProperty("file", Base64.getEncoder().encodeToString(file.readBytes()))
        } catch (e: Exception) {
            listener.onError("文件读取失败")
            return
        }
        ApiRepository1.getInstance()
            .upLoadFile(body.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull()))
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : FastObserver<List<String>>() {
                override fun _onNext(entity: List<String>) {
                    listener.onSuccess(entity.toMutableList())
                }

                override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
                    // Calling super keeps the base observer's own error handling; the listener
                    // then gets a fixed message rather than the server's.
                    super._onError(errorRes, errorCode, e)
                    listener.onError("文件上传失败")
                }
            })
    }

    /**
     * The drawable of that name, or 0 when there is none.
     */
    fun getImgResourceForName(name: String?): Int {
        val context = App.get() ?: return 0
        // getIdentifier returns 0 for an unknown name, the same value the null checks return.
        return context.resources.getIdentifier(name ?: return 0, "drawable", context.packageName)
    }
}
