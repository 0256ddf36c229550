/*
 * Shows a refreshable timeline of records for the current disaster, each entry carrying text and
 * optional image, video and audio attachments. The disaster id comes from an activity-scoped
 * HandleDisasterViewModel; every new id, pull-to-refresh and new-document push from NewMessagePool
 * calls FreeDocumentViewModel.getSxhList with that id. The result arrives on requestStatusLiveData
 * and drives the status view and the adapter. The adapter parses each item's JSON content, sorts
 * its links by kind and passes the lists to showFile, which toggles the media panes and binds
 * their clicks to popups or a full-screen player.
 */
package com.talrovo.firehotcarpad.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.library.fast.basis.BasisFragment
import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.util.SizeUtil
import com.aries.library.fast.util.ToastUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firecommand.entity.RecordData
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.SxhNr
import com.talrovo.firehotcarpad.entity.Sxxx
import com.talrovo.firehotcarpad.manager.DataManager
import com.talrovo.firehotcarpad.model.FreeDocumentViewModel
import com.talrovo.firehotcarpad.model.HandleDisasterViewModel
import com.talrovo.firehotcarpad.utils.MediaUtils
import com.talrovo.firehotcarpad.widget.MultipleFilePopupView
import com.talrovo.firehotcarpad.widget.RecordPopupWindow
import com.talrovo.firehotcarpad.widget.TimelineDecoration
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.marno.easystatelibrary.EasyStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard

import java.io.File

import unnamed.NewMessagePool

/**
 * Registered as a new-message observer from initView until onDestroy, so pushes can trigger
 * reloads while the fragment exists.
 */
class FreeDocumentFragment : BasisFragment(), NewMessagePool.NewMessageObserverObserver {

    private lateinit var easyStatusView: EasyStatusView
    private lateinit var smartRefreshLayout: SmartRefreshLayout
    private lateinit var viewModel: FreeDocumentViewModel
    /**
     * Stays null until the shared disaster info supplies an id; refresh and push reloads do
     * nothing until then.
     */
    private var zqId: String? = null
    override fun getContentLayout() = R.layout.fragment_free_document

    companion object {
        fun newInstance(): FreeDocumentFragment {
            return FreeDocumentFragment()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // findViewById returns a nullable view here, so if the list is missing the whole chain,
        // including the adapter assignment, is skipped.
        findViewById<RecyclerView>(R.id.rvList)?.apply {
            layoutManager = LinearLayoutManager(this@FreeDocumentFragment.context)
        }?.apply {
            addItemDecoration(
                TimelineDecoration(
                    SizeUtil.dp2px(40f),
                    SizeUtil.dp2px(12f),
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_item_selected)!!,
                    SizeUtil.dp2px(24f),
                    1
                )
            )
        }?.apply {
            // mAdapter is a property initialised when the fragment is constructed, so it already
            // exists here even though it is declared further down.
            adapter = mAdapter
        }
        easyStatusView = findViewById(R.id.easyStatus)
        smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).apply {
            // Reads viewModel only when a refresh happens, which is after the assignment below.
            setOnRefreshListener {
                zqId?.also {
                    viewModel.getSxhList(it)
                }
            }
        }
        NewMessagePool.get().registerNewMessageObserver(this)
        // Fragment-scoped view model; it must be assigned before the disaster-info observer below
        // can call getSxhList.
        viewModel = ViewModelProvider(this).get(FreeDocumentViewModel::class.java)
        easyStatusView.loading()
        // Each result first stops the refresh animation and shows content. A 500 code then
        // switches to the error state, and null or empty data switches to the empty state. Only a
        // non-empty list replaces the adapter data.
        viewModel.requestStatusLiveData.observeForever {
            smartRefreshLayout.finishRefresh()
            easyStatusView.content()
            if (it.code == 500) {
                ToastUtil.show("时序化数据请求失败")
                easyStatusView.error()
            } else if (it.data.isNullOrEmpty()) {
                easyStatusView.empty()
            } else {
                mAdapter.setNewData(it.data)
                mAdapter.notifyDataSetChanged()
            }
        }
        // Scoped to the activity, so disaster info set elsewhere in that activity reaches this
        // fragment. Emissions without zqxx or id are ignored and keep the previous zqId.
        ViewModelProviders.of(requireActivity()).get(HandleDisasterViewModel::class.java).apply {
            disasterInfo.observe(this@FreeDocumentFragment, Observer {
                it.zqxx?.id?.also { id ->
                    zqId = id
                    viewModel.getSxhList(id)
                }
            })
        }
    }

    /**
     * Push callback; reloads only for an id that has already been received.
     */
    override fun onReceiveFireDocument() {
        zqId?.also {
            viewModel.getSxhList(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView so the pool stops calling back into this
        // fragment.
        NewMessagePool.get().unRegisterNewMessageObserver(this)
    }

    /**
     * Binds one Sxxx per row; item.content is JSON parsed as SxhNr for the title, text and links.
     */
    private val mAdapter = object : BaseQuickAdapter<Sxxx, BaseViewHolder>(
        R.layout.item_timeline_layout
    ) {
        override fun convert(helper: BaseViewHolder, item: Sxxx) {
            val sxhNr = Gson().fromJson<SxhNr>(item.content, SxhNr::class.java).apply {
                if (!TextUtils.isEmpty(text)) {
                    // Removes every occurrence of the literal marker "|$|" from the text before it
                    // is shown.
                    text = text.replace("|\$|", "")
                }
            }
            // Resets the info view to white and visible on every bind, because rows are recycled
            // and an earlier "id" link may have recolored it.
            helper.setText(
                R.id.tv_date,
                item.time
            )
                        .setText(
                            R.id.tv_title, sxhNr.lx
                        )
                        .setText(
                            R.id.tv_info,
                            sxhNr.text
                        )
                        .setTextColor(
                            R.id.tv_info,
                            Color.parseColor("#FFFFFF")
                        )
                        .setVisible(R.id.tv_info, true)

            // In BaseViewHolder, setGone's flag means visible, so the info line stays only when
            // the text is non-empty.
            helper.setGone(R.id.tv_info, !TextUtils.isEmpty(sxhNr.text))
            val mp3List = ArrayList<String>()
            val imgList = ArrayList<String>()
            val videoList = ArrayList<String>()
            val ctiList = ArrayList<String>()
            // Sorts each link entry by key into its media list; unknown keys are dropped. For
            // example, links {image: a.jpg, audio: b.mp3} fill imgList and mp3List with one entry
            // each.
            sxhNr.links?.forEach {
                try {
                    when (it.key) {
                        "image" -> {
                            imgList.add(it.value)
                        }
                        "audio" -> {
                            mp3List.add(it.value)
                        }
                        "video" -> {
                            videoList.add(it.value)
                        }
                        "ctivoice" -> {
                            ctiList.add(it.value)
                        }

                        "id" -> {
                            // An "id" link replaces the text with a prompt in the selection color
                            // and sets a click handler that switches on the item's czlx.
                            helper.setText(R.id.tv_info, "点击查看" + sxhNr.lx)
                                .setTextColor(
                                    R.id.tv_info,
                                    ContextCompat.getColor(
                                        mContext,
                                        R.color.mainSelectColor
                                    )
                                ).getView<View>(R.id.tv_info).setOnClickListener {
                                    when (item.czlx) {
                                        "20" -> {
                                        }
                                        "22" -> {
                                        }
                                        "23" -> {
                                        }
                                    }
                                }
                        }
                    }
                } catch (e: Exception) {
                    // A failure on one link is logged, and the loop continues with the remaining
                    // links.
                    LoggerManager.e("时序化数据加载失败 " + e.message)
                }
            }
            // Hides the whole attachment area when no media link was found; otherwise showFile
            // decides per pane.
            if (mp3List.isEmpty() && imgList.isEmpty() && videoList.isEmpty() && ctiList.isEmpty()) {
                helper.setGone(R.id.layout_file, false)
            } else {
                helper.setVisible(R.id.layout_file, true)
                showFile(imgList, mp3List, videoList, ctiList, helper)
            }
        }
    }

    /**
     * Sets every pane to visible or gone explicitly on each bind, since recycled rows keep the
     * previous state. Images and video use logUrl; recordings use recordUrl.
     */
    private fun showFile(
        imgList: ArrayList<String>,
        mp3List: ArrayList<String>,
        videoList: ArrayList<String>,
        ctiList: ArrayList<String>,
        helper: BaseViewHolder
    ) {
        if (imgList.isEmpty()) {
            helper.getView<RelativeLayout>(R.id.layout_image).apply {
                visibility = View.GONE
            }
        } else {
            loadImage(imgList, helper)
        }
        if (videoList.isEmpty()) {
            helper.getView<RelativeLayout>(R.id.layout_video).apply {
                visibility = View.GONE
            }
        } else {
            loadVideo(helper, videoList)
        }
        if (mp3List.isEmpty() && ctiList.isEmpty()) {
            helper.getView<RelativeLayout>(R.id.layout_audio).apply {
                visibility = View.GONE
            }
        } else {
            // Recordings take precedence over audio: with 1 recording and 3 audio files, the pane
            // shows the recording count of 1, and the audio files are not reachable from this row.
            if (!ctiList.isEmpty()) {
                helper.setVisible(R.id.layout_audio, true)
                helper.setText(R.id.tv_audio, "录音 " + ctiList.size + "段")
                helper.getView<RelativeLayout>(R.id.layout_audio).setOnClickListener {
                    // The config is read at click time, so the base URL reflects the current
                    // settings rather than the settings at bind time.
                    val appConfigEntity = DataManager.getInstance().appConfigEntity
                    val baseUrl = appConfigEntity.appServerUrl.recordUrl + "/"
                    // More than one recording opens a list popup; exactly one opens the player
                    // popup directly.
                    if (ctiList.size > 1) {
                        XPopup.Builder(context)
                            .asCustom(
                            MultipleFilePopupView(
                                ctiList,
                                true,
                                mContext,
                                true
                            )
                            ).show()
                    } else {
                        // Builds a one-element RecordData list from the file name and the full
                        // URL, then starts at index 0.
                        XPopup.Builder(context).popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                            .asCustom(
                            RecordPopupWindow(
                                mContext,
                                true
                            ).apply {
                                initData(
                                    mutableListOf(
                                        RecordData(
                                            File(ctiList.first()).name ?: "未命名文件",
                                            "",
                                            "",
                                            baseUrl + ctiList.first()
                                        )
                                    ), 0
                                )
                            }
                        ).show()
                    }
                }
            } else {
                // Reached only when there are audio files and no recordings; same
                // single-versus-many split, but built against logUrl.
                helper.setVisible(R.id.layout_audio, true)
                helper.setText(R.id.tv_audio, "音频 " + mp3List.size + "段")
                helper.getView<RelativeLayout>(R.id.layout_audio).setOnClickListener {
                    val appConfigEntity = DataManager.getInstance().appConfigEntity
                    val baseUrl = appConfigEntity.appServerUrl.logUrl + "/"
                    if (mp3List.size > 1) {
                        XPopup.Builder(context)
                            .asCustom(
                            MultipleFilePopupView(
                                mp3List,
                                true,
                                mContext,
                                false
                            )
                            ).show()
                    } else {
                        XPopup.Builder(context).popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                            .asCustom(
                            RecordPopupWindow(
                                mContext,
                                true
                            ).apply {
                                initData(
                                    mutableListOf(
                                        RecordData(
                                            File(mp3List.first()).name ?: "未命名文件",
                                            "",
                                            "",
                                            baseUrl + mp3List.first()
                                        )
                                    ), 0
                                )
                            }
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Shows the first image as a thumbnail with a count label; with 3 images the label reads the
     * count 3, and only the first is loaded.
     */
    private fun loadImage(
        imgList: ArrayList<String>,
        helper: BaseViewHolder
    ) {
        helper.setVisible(R.id.layout_image, true)

        val appConfigEntity = DataManager.getInstance().appConfigEntity
        val baseUrl = appConfigEntity.appServerUrl.logUrl + "/"
        Glide.with(mContext).load(baseUrl + imgList.first())
            .into(helper.getView<ImageView>(R.id.iv_img))
        helper.setText(R.id.tv_img, "图片 " + imgList.size + "张")
        helper.getView<View>(R.id.layout_image).setOnClickListener {
            // Opens the full image list from the thumbnail view; the callback does nothing.
            MediaUtils.showMultiImage(mContext, imgList, helper.getView(R.id.iv_img), { _, _ ->

            })
        }
    }

    /**
     * Glide loads the first video's URL into the thumbnail view, and the label gives the total
     * number of videos.
     */
    private fun loadVideo(
        helper: BaseViewHolder,
        videoList: ArrayList<String>
    ) {
        helper.setVisible(R.id.layout_video, true)
        val appConfigEntity = DataManager.getInstance().appConfigEntity
        val baseUrl = appConfigEntity.appServerUrl.logUrl + "/"
        Glide.with(mContext).load(baseUrl + videoList.first())
            .into(helper.getView<ImageView>(R.id.iv_video))
        helper.setText(R.id.tv_video, "视频 " + videoList.size + "段")

        helper.getView<View>(R.id.layout_video).setOnClickListener {
            // Several videos open a list popup; a single video goes straight to the full-screen
            // player, titled with its file name.
            if (videoList.size > 1) {
                XPopup.Builder(context)
                    .asCustom(
                        MultipleFilePopupView(
                            videoList,
                            false,
                            mContext,
                            false
                        )
                    ).show()
            } else {
                JCVideoPlayerStandard.startFullscreen(
                    context,
                    JCVideoPlayerStandard::class.java,
                    baseUrl + videoList.first(),
                    File(videoList.first()).name ?: "未命名文件"
                )
            }
        }
    }
}
