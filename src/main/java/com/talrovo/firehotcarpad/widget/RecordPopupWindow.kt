/*
 * Plays a list of RecordData tracks in a full-screen popup that has play/pause, seek, previous,
 * next and close controls. The caller fills data and position through initData before show().
 * initPopupContent then wires the controls and calls initMusic, which builds a new ExoPlayer for
 * the current track and registers this popup as its listener. The listener callbacks update the
 * time labels, progress bar and play icon. The player is released on close, on dismiss and on
 * every track change.
 */
package com.talrovo.firehotcarpad.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.aries.library.fast.util.ToastUtil
import com.talrovo.firecommand.entity.RecordData
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.utils.ExoPlayer
import com.google.android.exoplayer2.ExoPlaybackException
import com.lxj.xpopup.impl.FullScreenPopupView

/**
 * 播放录音弹窗
 */
@SuppressLint("ViewConstructor")
class RecordPopupWindow(context: Context,private val isSingle:Boolean=false) : FullScreenPopupView(context), ExoPlayer.AudioControlListener {


    /**
     * Previous is disabled on the first track and next on the last; with 3 tracks at position 2,
     * next is disabled.
     */
    private fun initMusic(position: Int) {
        findViewById<ImageView>(R.id.iv_previous).isEnabled = position != 0
        findViewById<ImageView>(R.id.iv_next).isEnabled = position + 1 != data.size
        findViewById<TextView>(R.id.tv_name).text = data[position].name
        findViewById<TextView>(R.id.tv_name).isSelected = true
        // The old player is released before a new one is made, so two tracks never play at the
        // same time.
        exoPlayer?.release()
        exoPlayer = ExoPlayer(context)
        // The listener is set before prepare, so the duration and time callbacks reach this popup
        // from the start.
        exoPlayer?.setListener(this)
        exoPlayer?.onPrepare(data[position].url)
        exoPlayer?.onStart(position)
    }

    /**
     * 初始化数据
     */
    fun initData(data: List<RecordData>, index: Int = 0) {
        // Items are appended, not replaced, so calling this twice keeps both lists.
        this.data.addAll(data)
        this.position = index
        // Before the popup is shown exoPlayer is null and this safe call does nothing; playback
        // starts in initPopupContent.
        exoPlayer?.onStart(index)
    }


    private var exoPlayer: ExoPlayer? = null
    val data = mutableListOf<RecordData>()
    var position: Int = 0


    override fun getImplLayoutId(): Int {
        return R.layout.pop_play_layout
    }

    @SuppressLint("SetTextI18n")
    override fun initPopupContent() {
        super.initPopupContent()
        // With no data no player is created, and every control that uses exoPlayer's safe calls
        // then does nothing.
        if (data.isNotEmpty()) {
            initMusic(position)
        }
        // The dragged value is passed straight to seekTo; the bar's values come from the same
        // position and duration callbacks, so the two share one unit.
        findViewById<DragProgress>(R.id.progress_bar).onSeekListener = { exoPlayer?.seekTo(it.toLong()) }
        findViewById<ImageView>(R.id.iv_play).setOnClickListener {
            if (exoPlayer?.isPlay() == true) {
                exoPlayer?.onPause()
            } else {
                exoPlayer?.onStart(position)
            }
        }

        if(isSingle){
            findViewById<ImageView>(R.id.iv_previous).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_next).visibility = View.GONE
        }else{
            findViewById<ImageView>(R.id.iv_previous).setOnClickListener {
                // Only the disabled state set in initMusic keeps position from going below 0 here
                // or past the end on next.
                position -= 1
                initMusic(position)
                // The labels and the bar are reset by hand because the new player's callbacks have
                // not run yet.
                findViewById<TextView>(R.id.tv_length).text = "00:00"
                findViewById<TextView>(R.id.tv_current).text = "00:00"
                findViewById<DragProgress>(R.id.progress_bar).setProgress(0)
            }

            findViewById<ImageView>(R.id.iv_next).setOnClickListener {
                position += 1
                initMusic(position)
                findViewById<TextView>(R.id.tv_length).text = "00:00"
                findViewById<TextView>(R.id.tv_current).text = "00:00"
                findViewById<DragProgress>(R.id.progress_bar).setProgress(0)
            }

        }
        // Setting the field to null after release stops onDismiss from releasing the same player a
        // second time.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            exoPlayer?.release()
            exoPlayer = null
            dismiss()
        }
    }


    override fun onDismiss() {
        super.onDismiss()
        // This covers dismissals that bypass the close button, such as a back press or
        // onPlayError.
        exoPlayer?.release()
        exoPlayer = null
    }

    override fun setBufferedPositionTime(position: Int, bufferedPosition: Long) {

    }

    override fun isPlay(position: Int, isPlay: Boolean) {
        if (isPlay)
            // While playing, the button shows the pause image, so it shows the action a tap will
            // perform.
            findViewById<ImageView>(R.id.iv_play).setImageResource(R.drawable.ic_play_pause)
        else
            findViewById<ImageView>(R.id.iv_play).setImageResource(R.drawable.ic_play_play)
    }

    override fun setCurTimeString(position: Int, curTimeString: String) {
        findViewById<TextView>(R.id.tv_current).text = curTimeString
    }

    override fun setCurPositionTime(position: Int, curPositionTime: Long) {
        findViewById<DragProgress>(R.id.progress_bar).setProgress(curPositionTime.toInt())
    }

    override fun setDurationTime(position: Int, durationTime: Long) {
        // Long.MAX_VALUE is skipped because toInt would turn it into -1 as the bar's rate.
        if (durationTime != Long.MAX_VALUE)
            findViewById<DragProgress>(R.id.progress_bar).setRate(durationTime.toInt())
    }

    override fun setDurationTimeString(position: Int, durationTimeString: String) {
        findViewById<TextView>(R.id.tv_length).text = durationTimeString
    }

    override fun onPlayError(e: ExoPlaybackException) {
        /*移除播放视图*/
        dismiss()
        // The toast is shown after dismiss, so it appears on the screen beneath the popup.
        ToastUtil.show("音频播放失败")
    }
}
