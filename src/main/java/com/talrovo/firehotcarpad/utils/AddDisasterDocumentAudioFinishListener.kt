/*
 * Runs when a voice recording finishes. It uploads the recorded file, wraps each returned URL in
 * an "audio" SxhLx entry, and saves that list as a document for id through
 * AlertDialogUtil.saveDocument with empty text. An upload error only shows a toast.
 */
package com.talrovo.firehotcarpad.utils

import com.aries.library.fast.util.ToastUtil
import com.talrovo.firehotcarpad.entity.SxhLx
import com.talrovo.firehotcarpad.widget.audiorecoder.widget.AudioRecordButton
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import java.io.File

//录制语音结束
internal class AddDisasterDocumentAudioFinishListener constructor(private val activity: RxAppCompatActivity, private val id: String) : AudioRecordButton.AudioFinishRecorderListener {
    override fun onFinished(seconds: Float, filePath: String?) {
        FileUtils.upLoadFile(activity, File(filePath), object : FileUtils.LoadFileListener {
            override fun onSuccess(url: MutableList<String>?) {
                val lx = mutableListOf<SxhLx>()
                // A null URL list leaves lx empty, and the empty list is still saved.
                url?.forEach { lx.add(SxhLx("audio", it)) }
                AlertDialogUtil.saveDocument(activity, id, "", lx)
            }

            override fun onError(errMsg: String?) {
                ToastUtil.show(errMsg)
            }
        })
    }
}
