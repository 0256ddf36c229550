/*
 * Shows one disaster record and the car assigned to it, plays the record's audio recording, and
 * opens dialogs for the safety tips and for the number of people sent out. initView looks up the
 * views, sets the click listeners and then observes disasterInfo on the activity-scoped
 * HandleDisasterViewModel. Each emission stores the recording path and record id in fields. It
 * also stores the person count, car id and tips text in view tags, which the click listeners read
 * later. Playback toggles MediaManager and keeps a playing animation in step through resetAnim and
 * the player callbacks.
 */
package com.talrovo.firehotcarpad.fragment

import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.aries.library.fast.basis.BasisFragment
import com.aries.library.fast.util.ToastUtil
import com.aries.ui.view.radius.RadiusRelativeLayout
import com.aries.ui.view.radius.RadiusTextView
import com.aries.ui.widget.progress.UIProgressView
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.CarZZXX
import com.talrovo.firehotcarpad.entity.Zqxx
import com.talrovo.firehotcarpad.manager.DataManager
import com.talrovo.firehotcarpad.manager.MapDataRec
import com.talrovo.firehotcarpad.manager.MediaManager
import com.talrovo.firehotcarpad.model.HandleDisasterViewModel
import com.talrovo.firehotcarpad.utils.AlertDialogUtil
import com.talrovo.firehotcarpad.utils.LocationType
import com.talrovo.firehotcarpad.utils.StringUtils
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CarStatePool

class DisasterInfoFragment : BasisFragment() {

    /**
     * View references stay null until initView runs; disasterDetail dereferences several of them
     * with !!.
     */
    private var tv_name: TextView? = null
    private var tv_address: TextView? = null
    private var tv_jigou: TextView? = null
    private var tv_phone: TextView? = null
    private var tv_time: TextView? = null
    private var rtv_zt: RadiusTextView? = null
    private var ll_safety_tips: LinearLayout? = null
    private var ll_person_count: LinearLayout? = null
    private var tv_person_count: TextView? = null
    private var iv_ajlx: ImageView? = null
    private var relativeLayout: RadiusRelativeLayout? = null
    private var imageView: ImageView? = null
    /**
     * Counts every tap on the safety tips row, including taps when no tips are set; the observer
     * only compares it against 3.
     */
    private var aqtsCount = 0
    private var type = 1
    /**
     * Recording path of the latest disaster; it stays empty until the first emission, and the
     * playback listener shows an error toast while it is empty.
     */
    private var absfile = ""
    private var preVideoPos = -1
    /**
     * Every playback animation seen so far, so resetAnim can stop all of them before one is
     * toggled.
     */
    private var mAnimationDrawables = ArrayList<AnimationDrawable>()

    /**
     * Id of the disaster currently shown, passed to both dialogs; it is empty before the first
     * emission.
     */
    private var zqId:String=""
    private  var dialog:UIProgressView?=null




    companion object {
        fun newInstance(): DisasterInfoFragment {
            val fragment = DisasterInfoFragment()
            return fragment
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_disaster_info
    }

    override fun initView(savedInstanceState: Bundle?) {
        iv_ajlx = findViewById(R.id.iv_icon)
        tv_name = findViewById(com.talrovo.vehicleterminal.R.id.tv_name)
        tv_address = findViewById(R.id.tv_address)
        tv_time = findViewById(com.talrovo.vehicleterminal.R.id.tv_time)
        tv_jigou = findViewById(R.id.tv_jigou)
        tv_phone = findViewById(R.id.tv_phone)
        rtv_zt = findViewById(R.id.rtv_zt)

        tv_phone?.setOnClickListener{
            AlertDialogUtil.showTipAlert( tv_phone!!.text.trim().toString())
        }

        relativeLayout = findViewById(R.id.relativeLayout)
        // Tapping toggles playback: if MediaManager reports playing, the player is released and
        // the animation rewound; otherwise the animation starts and the sound plays. Nothing
        // happens when appConfigEntity is null.
        relativeLayout?.setOnClickListener {
            if (!StringUtils.isEmpty(absfile)) {
                if (DataManager.getInstance().appConfigEntity != null) {
                    imageView = findViewById(R.id.message_item_audio_playing_animation);
                    val  animationDrawable = imageView?.background as AnimationDrawable
                    // Rewinding all known animations first means a second row's animation cannot
                    // keep running alongside this one.
                    resetAnim(animationDrawable);
                    if (MediaManager.isPlaying()) {
                        MediaManager.release();
                        animationDrawable.stop();
                        animationDrawable.selectDrawable(0);

                    } else {
                        animationDrawable.start()
                        // The path is joined with exactly one slash: a base of "base" with absfile
                        // "a.mp3" or "/a.mp3" both give "base/a.mp3".
                        var playUrl = StringBuilder()
                            playUrl
                                .append(DataManager.getInstance().appConfigEntity.appServerUrl.recordUrl)
                                .append(if (absfile.startsWith("/")) absfile else "/$absfile")
                        GlobalScope.launch(Dispatchers.Main) {
                            // playSound is called on the IO dispatcher; both listeners stop the
                            // animation at frame 0 when the sound fails or ends.
                            withContext(Dispatchers.IO) {
                            MediaManager.playSound(  playUrl.toString(),
                            object : MediaManager.OnPlayerErrorListener {
                                    override fun onError(errorInfo: String?) {
                                        animationDrawable.stop();
                                        animationDrawable.selectDrawable(0);
                                        preVideoPos = -1;
                                        // Toasts must be shown on the main thread, so the error
                                        // message is posted back to Dispatchers.Main.
                                        GlobalScope.launch(Dispatchers.Main) {
                                            ToastUtil.show("播放失败：请检查录音服务");
                                        }
                                        return
                                    }
                                },
                                object : MediaPlayer.OnCompletionListener {
                                    override fun onCompletion(mp: MediaPlayer?) {
                                        animationDrawable.stop();
                                        animationDrawable.selectDrawable(0);
                                        preVideoPos = -1;
                                        return ;
                                    }
                                }
                            )
                        }
                        }
                    }
                }
            } else {
                ToastUtil.show("文件地址出错")
            }
        }
        tv_person_count = findViewById(R.id.tv_person_count)
        ll_person_count = findViewById(R.id.ll_person_count)
        // The dialog gets the record id, the car id from this row's tag ("" if unset) and the
        // current count from tv_person_count's tag (0 if unset). Its callback writes the new count
        // with the "人" suffix.
        ll_person_count?.setOnClickListener {
            AlertDialogUtil.showSetOutPeopleDialog(
                requireActivity() as RxAppCompatActivity,
                zqId,
                if(it.tag==null) "" else it.tag.toString(),
                if(tv_person_count?.tag==null) 0 else tv_person_count?.tag.toString().toInt()
            ) {
                tv_person_count?.setText( "${it!!}人")
            }
        }
        ll_safety_tips = findViewById(R.id.ll_safety_tips)
        // The tag holds the tips text set by disasterDetail. The row is disabled while the dialog
        // is open so repeated taps cannot stack dialogs, and the dismiss callback enables it
        // again.
        ll_safety_tips?.setOnClickListener {
            aqtsCount++
            if (it.tag == null || it.tag.toString().isEmpty()) {
                ToastUtil.show("暂无安全提示")
            } else {
                ll_safety_tips?.isEnabled = false
                AlertDialogUtil.showScrollTextDialog(
                    requireActivity() as RxAppCompatActivity,
                    zqId,
                    "安全提示",
                    it.tag.toString()
                ) {
                    ll_safety_tips?.isEnabled = true
                }
            }
        }

        // Scoping to requireActivity() gives every fragment of the same activity one shared
        // ViewModel instance and one shared disasterInfo.
        val model = ViewModelProviders.of(requireActivity()).get(HandleDisasterViewModel::class.java)
        model.disasterInfo.observe(this, Observer<CarZZXX> {
            // 灾情
            val disaster = it.zqxx
            disaster?.let {
                // absfile and zqId are set before disasterDetail, so the listeners see the new
                // record as soon as its views are filled.
                absfile = it.lyxx.toString()
                zqId=it.id.toString()
                disasterDetail(it)
            }
            val carInfo = it.clxx
            carInfo?.let {
                // With no count the tag falls back to "0" so the dialog parses 0; the text keeps
                // whatever it showed before.
                if( it.clcdss == null){
                    tv_person_count?.tag = "0"
                }else{
                    tv_person_count?.tag = it.clcdss
                    tv_person_count?.text = "${it.clcdss}人"
                }

                // The car id is kept on the row so the people dialog can send it with the record
                // id.
                ll_person_count?.tag = it.id
                ll_person_count?.visibility = View.VISIBLE
                if (LocationType.CAR_NOTICE.flag == it.clzzzt) {
                } else if (LocationType.CAR_AWAIT_ORDERS.flag == it.clzzzt) {
                    if (aqtsCount < 3) {
                    } else {
                    }
                }
            }
        })

    }

    // Remembers the given animation and rewinds every known animation to its first frame.
    fun resetAnim(animationDrawable: AnimationDrawable) {
        // The contains check keeps each drawable only once, so the list grows only when a new
        // drawable is seen.
        if (!mAnimationDrawables.contains(animationDrawable)) {
            mAnimationDrawables.add(animationDrawable);
        }
        for (ad in mAnimationDrawables) {
            ad.selectDrawable(0);
            ad.stop();
        }
    }


    /**
     * Fills the record's views from the entity; because of the !! calls it must run only after
     * initView.
     */
    private fun disasterDetail(disasterEntity: Zqxx) {
        iv_ajlx!!.setImageResource(
            MapDataRec.getCaseIcon(disasterEntity.ajlx)
        )
        // The name line is rewritten only when xzqmc is non-empty; otherwise the previous text
        // stays.
        if (!StringUtils.isEmpty(disasterEntity.xzqmc)) {
            tv_name!!.setText("${disasterEntity.xzqmc}${disasterEntity.ajdjmc}${disasterEntity.ajlxmc}")
        }
        rtv_zt!!.setText(disasterEntity.ajztmc)
        tv_address!!.setText(disasterEntity.sfdz)
        tv_time!!.setText(disasterEntity.lasj)
        tv_jigou!!.setText(disasterEntity.zgdw)
        tv_phone!!.setText(disasterEntity.lxdh)
            // The recording row's visibility changes only for the disaster that CarStatePool marks
            // as the current page; it is hidden when lyxx is empty.
            if (CarStatePool.get().currentZqidPage == disasterEntity?.id) {
                relativeLayout!!.setVisibility(if (StringUtils.isEmpty(disasterEntity.lyxx)) View.GONE else View.VISIBLE);
            }



        // When zysx is null or empty, the tips_aqts string resource goes into the row's tag
        // instead, so the tips dialog shows that text.
        val zysx = if (disasterEntity.zysx.isNullOrEmpty()) {
            getString(R.string.tips_aqts)
        } else {
            disasterEntity.zysx
        }
        ll_safety_tips?.tag = zysx
        if(disasterEntity.zysx == null){
            ll_safety_tips?.visibility = View.GONE
        }else{
            ll_safety_tips?.visibility = View.VISIBLE
        }
        ll_safety_tips?.visibility = View.VISIBLE
    }
}
