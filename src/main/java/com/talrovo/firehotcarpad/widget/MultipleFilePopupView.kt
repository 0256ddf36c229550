/*
 * Shows a bottom sheet of relative file paths, where both row drawing and clicks join a base URL
 * to the path. The base URL is the record URL when isCti is true and the log URL otherwise. Image
 * rows show only the loaded picture, and audio rows show an icon with the file name. Tapping an
 * audio row opens RecordPopupWindow in single mode with one track; tapping any other row starts a
 * fullscreen video player on the joined URL.
 */
package com.talrovo.firehotcarpad.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firecommand.entity.RecordData
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.manager.DataManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard
import java.io.File


/**
 * Bottom popup listing file paths; images preview from the record or log URL, audio items open a
 * single-track player.
 */
class MultipleFilePopupView(private val data: List<String>, private val isAudio: Boolean, context: Context,private val isCti:Boolean) :
        BottomPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout._xpopup_multiple_file

    @SuppressLint("SetTextI18n")
    override fun initPopupContent() {
        super.initPopupContent()
        findViewById<RecyclerView>(R.id.rvFiles).layoutManager = LinearLayoutManager(context)
        // The adapter gets its own mutable copy of data, so the list passed in is never changed
        // through the adapter.
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_file_preview, data.toMutableList()) {
            override fun convert(helper: BaseViewHolder, item: String) {
                // Image rows hide the file name and load the picture from the record or log URL
                // (same choice as the click handler) plus the item path.
                if (!isAudio) {
                    helper.itemView.findViewById<TextView>(R.id.fileName).visibility = View.GONE
                    // The base URL is read from DataManager each time a row is bound, so a changed
                    // server config shows up on the next rebind.
                    val imageBaseUrl = if (isCti) DataManager.getInstance().appConfigEntity.getAppServerUrl().getRecordUrl() else DataManager.getInstance().appConfigEntity.getAppServerUrl().getLogUrl()
                    Glide.with(context).load(imageBaseUrl + item).into(helper.itemView.findViewById<ImageView>(R.id.ivImage))
                } else {
                    helper.itemView.findViewById<TextView>(R.id.fileName).visibility = View.VISIBLE

                    Glide.with(context).load(R.mipmap.icon_audio).into(helper.itemView.findViewById<ImageView>(R.id.ivImage))
                    // File.name keeps only the text after the last slash, so "rec/2/a.mp3" is
                    // shown as "a.mp3".
                    helper.itemView.findViewById<TextView>(R.id.fileName).text = File(item).name?:"未命名文件"
                }
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            var baseUrl = ""
            if (isCti){
                baseUrl = DataManager.getInstance().appConfigEntity.getAppServerUrl().getRecordUrl()
            }else{
                baseUrl = DataManager.getInstance().appConfigEntity.getAppServerUrl().getLogUrl()
            }
            if (isAudio) {
                // The popup plays audio centred over the list and does not replace it.
                XPopup.Builder(context)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .asCustom(RecordPopupWindow(context,true).apply {
                            // initData runs before show(), while the player does not exist yet;
                            // playback starts later, when RecordPopupWindow's initPopupContent
                            // calls initMusic for index 0.
                            initData(mutableListOf(RecordData(File(adapter.getItem(position)).name?:"未命名文件", "", "", baseUrl+adapter.getItem(position))), 0)
                        })
                        .show()
            } else {
                JCVideoPlayerStandard.startFullscreen(context, JCVideoPlayerStandard::class.java, baseUrl + data[position], File(adapter.getItem(position)).name?:"未命名文件")
            }
        }
        // The adapter is attached only after its click listener is set, so no row can be tapped
        // without a handler.
        findViewById<RecyclerView>(R.id.rvFiles).adapter = adapter
    }
}
