/*
 * Builds the app's modal dialogs and sends the two quick-feedback documents. Each dialog builder
 * inflates a layout without a parent. It then creates either an AppCompat AlertDialog in the
 * CustomDialog style or a UIAlertView, fills in the texts, and hands the dialog and caller
 * callbacks to small listener objects. Most AlertDialog builders resize the window to a fraction
 * of the screen width after show(). The countdown dialogs share getTimer, which ticks once a
 * second on the main thread. The network calls go through ApiRepository1, are bound to the
 * activity's DESTROY event, and report to observer objects that receive the progress or status
 * views.
 */
package com.talrovo.firehotcarpad.utils

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.SuperTextView
import com.aries.library.fast.util.FastStackUtil
import com.aries.library.fast.util.SPUtil
import com.aries.library.fast.util.SizeUtil
import com.aries.ui.view.radius.RadiusTextView
import com.aries.ui.widget.alert.UIAlertView
import com.aries.ui.widget.progress.UIProgressView
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.adapter.TagAdapter
import com.talrovo.firehotcarpad.entity.InstructionListEntity
import com.talrovo.firehotcarpad.entity.PeopleCountEntity
import com.talrovo.firehotcarpad.entity.SxhLx
import com.talrovo.firehotcarpad.entity.Template
import com.talrovo.firehotcarpad.manager.DataManager
import com.talrovo.firehotcarpad.retrofit1.repository.ApiRepository1
import com.talrovo.firehotcarpad.widget.CommonCallBack
import com.talrovo.firehotcarpad.widget.audiorecoder.widget.AudioRecordButton
import com.talrovo.firehotcarpad.widget.taglayout.FlowTagLayout
import com.google.gson.Gson
import com.marno.easystatelibrary.EasyStatusView
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.yhao.floatwindow.FloatWindow
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Keeps no state apart from the alert field below, so the helpers can be called from any activity
 * as long as a Context or RxAppCompatActivity is passed in.
 */
object AlertDialogUtil {

    /**
     * Shows a non-cancelable dialog whose confirm label carries a countdown. The same Disposable
     * timer is shared by both buttons' listeners; the negative callback defaults to
     * DownTimeEmptyAction, and positiveCallBack takes a Boolean.
     */
    fun showDownTimeDialog(
        context: Context,
        title: String,
        content: String,
        contentSpannable: SpannableString? = null,
        countDown: Int = 10,
        confirmText: String = "确定",
        cancelText: String = "取消",
        negativeCallBack: () -> Unit = DownTimeEmptyAction,
        positiveCallBack: (Boolean) -> Unit
    ): AlertDialog{
        // Inflating with a null parent drops the root's layout_width and layout_height, so the
        // final size comes only from the setLayout call after show().
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_countdown_layout, null, false)
        val dialog = AlertDialog.Builder(context, R.style.CustomDialog)
            .setCancelable(false)
            .setView(inflate)
            .create()
        inflate.findViewById<TextView>(R.id.dialog_title).text = title
        // A non-null contentSpannable takes precedence over content, so callers that pass styled
        // text can pass anything for content.
        inflate.findViewById<TextView>(R.id.dialog_content).text = contentSpannable ?: content
        // Initial label before any tick: with the defaults this reads "确定(10)", that is,
        // confirmText followed by the count in parentheses.
        inflate.findViewById<RadiusTextView>(R.id.dialog_confirm).text = "$confirmText($countDown)"
        inflate.findViewById<RadiusTextView>(R.id.dialog_cancel).text = cancelText
        // The timer is created here, before the dialog is shown; Observable.interval waits one
        // full period, so the first tick arrives about a second after this line.
        val timer = getTimer(DownTimeTickAction(countDown, inflate,confirmText))

        // The cancel listener gets the timer as well as the dialog, so it has the handle needed to
        // stop the ticks along with closing the dialog.
        inflate.findViewById<RadiusTextView>(R.id.dialog_cancel).setOnClickListener(DownTimeCancelListener(timer, dialog, negativeCallBack))

        inflate.findViewById<RadiusTextView>(R.id.dialog_confirm).setOnClickListener(DownTimeConfirmListener(timer, dialog, positiveCallBack))

        dialog.show()
        // Sizing happens after show() so it applies to the created window; on a 1920-pixel-wide
        // screen the dialog is 960 pixels wide, with height wrapping its content.
        dialog.window?.setLayout(SizeUtil.getScreenWidth() / 2, WindowManager.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    /**
     * The callback receives ticks on the main thread, so it may touch views directly. The local
     * count is handed to GetTimerConsumer by value; changes made inside the consumer do not reach
     * this variable.
     */
    private fun getTimer(callback: (Int) -> Unit): Disposable{
        // Observable.interval never completes by itself, so ticks keep arriving until the returned
        // Disposable is disposed; each caller passes it to its button listeners.
        var count = 0
        //每秒在主线程回调一次计数
        return Observable.interval(1000,  TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(GetTimerConsumer(count,callback))
    }

    /**
     * Two-button, non-cancelable confirmation built on the new-warn layout; each button's listener
     * receives the dialog together with its callback, and the negative one defaults to
     * NewWarnEmptyAction.
     */
    fun showNewWarnDialog(
        context: Context,
        title: String,
        content: String,
        contentSpannable: SpannableString? = null,
        negativeBtn: String = "取消",
        positiveBtn: String = "确定",
        negativeCallBack: () -> Unit = NewWarnEmptyAction,
        positiveCallBack: () -> Unit
    ): AlertDialog {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.dialog_alert_new_warn_layout, null, false)
        val dialog = AlertDialog.Builder(context, R.style.CustomDialog)
            .setCancelable(false)
            .setView(inflate)
            .create()
        inflate.findViewById<TextView>(R.id.dialog_title).text = title
        inflate.findViewById<TextView>(R.id.dialog_content).text = contentSpannable ?: content

        inflate.findViewById<RadiusTextView>(R.id.dialog_cancel).text = negativeBtn
        inflate.findViewById<RadiusTextView>(R.id.dialog_confirm).text = positiveBtn

        inflate.findViewById<RadiusTextView>(R.id.dialog_cancel).setOnClickListener(NewWarnNegativeClickListener(dialog, negativeCallBack))

        inflate.findViewById<RadiusTextView>(R.id.dialog_confirm).setOnClickListener(NewWarnPositiveClickListener(dialog, positiveCallBack))

        dialog.show()
        dialog.window?.setLayout(SizeUtil.getScreenWidth() / 2, WindowManager.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    /**
     * Uses the same tips layout as alertTips; the two differ in parameter order and in the
     * listener classes attached to the buttons.
     */
    fun showSendOutPersonDialog(
        context: Context,
        title: String,
        content: String,
        contentSpannable: SpannableString? = null,
        negativeCallBack: () -> Unit = SendOutPersonEmptyCallback,
        positiveCallBack: () -> Unit,
        negativeBtn: String = "取消",
        positiveBtn: String = "确定"
    ): AlertDialog {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.dialog_alert_tips_layout, null, false)
        val dialog = AlertDialog.Builder(context, R.style.CustomDialog)
            .setCancelable(false)
            .setView(inflate)
            .create()
        inflate.findViewById<TextView>(R.id.dialog_title).text = title
        inflate.findViewById<TextView>(R.id.dialog_content).text = contentSpannable ?: content

        inflate.findViewById<RadiusTextView>(R.id.dialog_cancel).text = negativeBtn
        inflate.findViewById<RadiusTextView>(R.id.dialog_confirm).text = positiveBtn

        inflate.findViewById<RadiusTextView>(R.id.dialog_cancel).setOnClickListener(SendOutPersonNegativeClickListener(dialog, negativeCallBack))

        inflate.findViewById<RadiusTextView>(R.id.dialog_confirm).setOnClickListener(SendOutPersonPositiveClickListener(dialog, positiveCallBack))

        dialog.show()
        dialog.window?.setLayout(SizeUtil.getScreenWidth() / 2, WindowManager.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    /**
     * negativeBtn is nullable: passing null sets a null text, so the cancel button shows no label
     * but is still present and clickable.
     */
    fun alertTips(
        context: Context,
        title: String,
        content: String,
        negativeCallBack: () -> Unit = AlertTipsEmptyCallBack,
        positiveCallBack: () -> Unit,
        negativeBtn: String? = "取消",
        positiveBtn: String = "确定",
        contentSpannable: SpannableString? = null
    ): AlertDialog {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.dialog_alert_tips_layout, null, false)
        val dialog = AlertDialog.Builder(context, R.style.CustomDialog)
            .setCancelable(false)
            .setView(inflate)
            .create()
        inflate.findViewById<TextView>(R.id.dialog_title).text = title
        inflate.findViewById<TextView>(R.id.dialog_content).text = contentSpannable ?: content

        inflate.findViewById<RadiusTextView>(R.id.dialog_cancel).text = negativeBtn
        inflate.findViewById<RadiusTextView>(R.id.dialog_confirm).text = positiveBtn

        inflate.findViewById<RadiusTextView>(R.id.dialog_cancel).setOnClickListener(AlertTipsNegativeClickListener(dialog, negativeCallBack))

        inflate.findViewById<RadiusTextView>(R.id.dialog_confirm).setOnClickListener(AlertTipsPositiveClickListener(dialog, positiveCallBack))

        dialog.show()
        dialog.window?.setLayout(SizeUtil.getScreenWidth() / 2, WindowManager.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    /**
     * Unlike the other confirmation helpers this builds a UIAlertView and returns nothing, so
     * callers cannot keep a handle to dismiss it.
     */
    fun alertTips2(
        context: Context,
        title: String,
        tips: String,
        negativeCallBack: () -> Unit = AlertTips2EmptyCallBack,
        positiveCallBack: () -> Unit,
        negativeBtn: String = "取消",
        positiveBtn: String = "确定"
    ) {
        UIAlertView(context).setTitle(title)
            .setMessage(tips)
            .setNegativeButton(negativeBtn, AlertTips2NegativeClickListener(negativeCallBack))
            .setPositiveButton(positiveBtn, AlertTips2PositiveClickListener(positiveCallBack))
            .show()
    }

    /**
     * Lets the user pick one of six fixed states in a grid; clzt is the current state flag, and
     * positiveCallBack takes two strings through ChangeClzzztItemClickListener.
     */
    fun changeClzzzt(
        context: Context,
        clzt: String,
        positiveCallBack: (String, String) -> Unit
    ): AlertDialog {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.dialog_change_clzzzt_layout, null, false)
        val dialog = AlertDialog.Builder(context, R.style.CustomDialog)
            .setCancelable(true)
            .setView(inflate)
            .create()
        // This dialog can be closed by back or by touching outside, so positiveCallBack may never
        // be called.
        dialog.setCanceledOnTouchOutside(true)

        val recyclerView = inflate.findViewById<RecyclerView>(R.id.recyclerView)
        // Three columns lay the six entries out as two rows of three.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        val adapter = ChangeClzzztAdapter(R.layout.item_change_clzzzt)
        recyclerView.adapter = adapter
        val list = ArrayList<JSONObject>()

        // Each entry is a JSONObject with "zt" holding the LocationType flag and "mc" its
        // description, and the list keeps this fixed order.
        val jsonObject = JSONObject().put("zt", LocationType.CAR_SET_OUT.getFlag()).put("mc", LocationType.CAR_SET_OUT.getDesc())
        list.add(jsonObject)

        val jsonObject1 = JSONObject().put("zt", LocationType.CAR_EN_ROUTE.getFlag()).put("mc", LocationType.CAR_EN_ROUTE.getDesc())
        list.add(jsonObject1)

        val jsonObject2 = JSONObject().put("zt", LocationType.CAR_BE_PRESENT.getFlag()).put("mc", LocationType.CAR_BE_PRESENT.getDesc())
        list.add(jsonObject2)

        val jsonObject3 = JSONObject().put("zt", LocationType.CAR_WATER_START.getFlag()).put("mc", LocationType.CAR_WATER_START.getDesc())
        list.add(jsonObject3)

        val jsonObject4 = JSONObject().put("zt", LocationType.CAR_WATER_STOP.getFlag()).put("mc", LocationType.CAR_WATER_STOP.getDesc())
        list.add(jsonObject4)

        val jsonObject5 = JSONObject().put("zt", LocationType.CAR_RETURN_TEAM.getFlag()).put("mc",LocationType.CAR_RETURN_TEAM.getDesc())
        list.add(jsonObject5)

        // Marks the current state: if clzt equals CAR_EN_ROUTE's flag, only the second object gets
        // "isChecked" true. If nothing matches, none is marked, and if two flags were equal both
        // would be.
        list.forEach {
            if (it.optString("zt") == clzt)
                it.put("isChecked", true)
        }
        adapter.setNewData(list)

        // Registered after setNewData; the listener holds the dialog and positiveCallBack.
        adapter.setOnItemClickListener(ChangeClzzztItemClickListener(dialog, positiveCallBack))

        dialog.show()
        // Width is 60 percent of the screen, truncated to an int, so a 1920-pixel screen gives
        // 1152 pixels.
        dialog.window?.setLayout((SizeUtil.getScreenWidth() * 0.6f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)

        return dialog
    }

    /**
     * The context must be an RxAppCompatActivity because the team request is bound to its
     * lifecycle; ensure and cancel reach only the button listeners.
     */
    fun choiceCombatTeam(context: RxAppCompatActivity, ensure: () -> Unit, cancel: () -> Unit) {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.layout_choice_combat, null, false)
        val statusView = inflate.findViewById<EasyStatusView>(R.id.statusView)
        val title = inflate.findViewById<SuperTextView>(R.id.title)
        val btnContainer = inflate.findViewById<LinearLayout>(R.id.btnContainer)
        val recyclerView = inflate.findViewById<RecyclerView>(R.id.recyclerView)
        val btEnsure = inflate.findViewById<RadiusTextView>(R.id.btEnsure)
        val btCancel = inflate.findViewById<RadiusTextView>(R.id.btCancel)
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        val adapter = ChoiceCombatTeamAdapter(R.layout.item_choice_combat)
        recyclerView.adapter = adapter

        val dialog = AlertDialog.Builder(context, R.style.CustomDialog)
            .setView(inflate)
            .setCancelable(false)
            .create()
        // The dialog is shown and put into the loading state before the request starts, so the
        // user sees progress until ChoiceCombatTeamObserver updates the status view.
        dialog.show()
        statusView.loading()
        btCancel.setOnClickListener(ChoiceCombatTeamCancelClickListener(dialog, cancel))
        btEnsure.setOnClickListener(ChoiceCombatTeamEnsureClickListener(dialog, ensure))

        title.setCenterString(DataManager.getInstance().user.dept_name)
        // The button row starts hidden; only the observer, which receives btnContainer, is in a
        // position to reveal it.
        btnContainer.visibility = View.GONE

        // bindUntilEvent ends the request stream when the activity reaches DESTROY, so the
        // observer does not act on views of a destroyed activity.
        ApiRepository1.getInstance().combatTeams
            .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(ChoiceCombatTeamObserver(statusView, adapter, btnContainer, title))
    }

    /**
     * Shared by addDisasterDocument and setCarBackDialog; each call overwrites it, so it refers
     * only to the most recently shown one of those two dialogs.
     */
    var alert: UIAlertView? = null
    /**
     * Feedback entry dialog. Templates fill a tag list that feeds feedEditText, while the submit
     * button and the audio recorder both carry id, the value that saveDocument sends as "zqid".
     */
    fun addDisasterDocument(activity: RxAppCompatActivity, id: String, templates: List<Template>?,isShowFloatView: Boolean = true) {
        // The floating window is hidden before the dialog appears; isShowFloatView is handed to
        // the dismiss listener.
        FloatWindow.get().hide()

        val inflate =
            LayoutInflater.from(activity).inflate(R.layout.layout_add_fire_document, null, false)
        alert = UIAlertView(activity)
            .setView(inflate)
            .setCancelable(false)
            .show()
        val flowLayout = inflate.findViewById<FlowTagLayout>(R.id.flowLayout)
        val feedEditText = inflate.findViewById<EditText>(R.id.feedEditText)
        val rgChooseCar1 = inflate.findViewById<RadioGroup>(R.id.rgChooseCar1)
        val layoutKsfk = inflate.findViewById<LinearLayout>(R.id.layout_ksfk)
        val layoutEdit = inflate.findViewById<LinearLayout>(R.id.layout_edit)
        val rtvSubmit = inflate.findViewById<RadiusTextView>(R.id.rtvSubmit)
        val layoutVoice = inflate.findViewById<LinearLayout>(R.id.layout_voice)
        // The radio group's listener receives the quick-feedback, edit, submit and voice sections,
        // so their visibility is left to it rather than set here.
        rgChooseCar1.setOnCheckedChangeListener(AddDisasterDocumentCheckedChangeListener(layoutKsfk, layoutEdit, rtvSubmit, layoutVoice))

        // With null templates the flow layout gets no adapter or selection listener, and only free
        // text or voice remain.
        templates?.let {
            val adapter = TagAdapter<Template>(activity)
            flowLayout.tagCheckedMode = 1
            flowLayout.adapter = adapter
            adapter.onlyAddAll(it)
            flowLayout.onTagSelectListener = AddDisasterDocumentTagSelectListener(
                feedEditText,
                it
            )
            // Called after the adapter and the listener are in place, so it acts on the tags just
            // added.
            flowLayout.clearAllOption()
        }

        val title = inflate.findViewById<SuperTextView>(R.id.title)
        // The close icon listener is a shared object without arguments, so it reaches the dialog
        // only through the alert field.
        title.rightIconIV.setOnClickListener(AddDisasterDocumentCancelClickListener)

        // alert was assigned just above, so the safe call does run here.
        alert?.setOnDismissListener(AddDisasterDocumentDismissListener(isShowFloatView))

        val audioRecord = inflate.findViewById<AudioRecordButton>(R.id.audioRecord)
        // Voice recordings are handled by their own listener with the activity and id, independent
        // of the submit button.
        audioRecord.setAudioFinishRecorderListener(AddDisasterDocumentAudioFinishListener(activity,id))

        // rtvSubmit is looked up again by the same id; the listener reads feedEditText when
        // clicked.
        inflate.findViewById<RadiusTextView>(R.id.rtvSubmit).setOnClickListener(AddDisasterDocumentSubmitClickListener(feedEditText, activity, id))
    }

    /**
     * Reason entry dialog that reports through callBack rather than sending anything itself; it
     * also overwrites the shared alert field.
     */
    fun setCarBackDialog(activity: RxAppCompatActivity, title: String, templates: List<Template>?, callBack: CommonCallBack) {
        FloatWindow.get().hide()

        val inflate =
            LayoutInflater.from(activity).inflate(R.layout.layout_edit_car_back_reason, null, false)
        alert = UIAlertView(activity)
            .setView(inflate)
            .setCancelable(false)
            .show()
        val flowLayout = inflate.findViewById<FlowTagLayout>(R.id.flowLayout)
        val feedEditText = inflate.findViewById<EditText>(R.id.feedEditText)
        val stv_title = inflate.findViewById<SuperTextView>(R.id.title)
        val layoutKsfk = inflate.findViewById<LinearLayout>(R.id.layout_ksfk)
        val layoutEdit = inflate.findViewById<LinearLayout>(R.id.layout_edit)
        val rtvSubmit = inflate.findViewById<RadiusTextView>(R.id.rtvSubmit)

        stv_title.setCenterString(title)
        // This layout has no radio group switching sections, so the three sections are made
        // visible directly.
        layoutKsfk.visibility = View.VISIBLE
        layoutEdit.visibility = View.VISIBLE
        rtvSubmit.visibility = View.VISIBLE

        templates?.let {
            val adapter = TagAdapter<Template>(activity)
            flowLayout.tagCheckedMode = 1
            flowLayout.adapter = adapter
            adapter.onlyAddAll(it)
            flowLayout.onTagSelectListener = CarBackTagSelectListener(
                feedEditText,
                it
            )
            flowLayout.clearAllOption()
        }

        val title1 = inflate.findViewById<SuperTextView>(R.id.title)
        // Closing through the icon goes to CarBackCancelListener with callBack, so the caller is
        // told about cancellation.
        title1.rightIconIV.setOnClickListener(CarBackCancelListener(callBack))

        // The dismiss listener is a shared object without arguments, unlike addDisasterDocument's,
        // which carries isShowFloatView.
        alert?.setOnDismissListener(CarBackDismissListener)

        // The submit listener gets the edit field and callBack and reads the text when clicked.
        inflate.findViewById<RadiusTextView>(R.id.rtvSubmit).setOnClickListener(CarBackSubmitListener(feedEditText, callBack))
    }

    /**
     * Read-only view of an item and its status; shztColor is passed to setTextColor, so it must be
     * a resolved ARGB color value, not a color resource id.
     */
    fun setExamineDialog(
        activity: RxAppCompatActivity,
        title: String,
        content: String,
        shzt: String,
        shztColor: Int,
        shyj: String
    ) {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.layout_show_sh, null, false)
        val alertView = UIAlertView(activity)
            .setView(inflate)
            .setCancelable(true)
            .show()
        val tv_title = inflate.findViewById<TextView>(R.id.tv_title)
        val tv_shnr = inflate.findViewById<TextView>(R.id.tv_shnr)
        val tv_shzt = inflate.findViewById<TextView>(R.id.tv_shzt)
        val tv_shyj = inflate.findViewById<TextView>(R.id.tv_shyj)
        tv_title.text = title
        tv_shnr.text = content
        tv_shzt.text = shzt
        tv_shzt.setTextColor(shztColor)
        tv_shyj.text = shyj

        // This id comes from the com.talrovo.vehicleterminal R class, not from this module's R.
        inflate.findViewById<ImageView>(com.talrovo.vehicleterminal.R.id.iv_close).setOnClickListener(ExamineCloseListener(alertView))

        // Both the close icon and the submit button only close alertView; no callback is taken.
        inflate.findViewById<RadiusTextView>(R.id.rtvSubmit).setOnClickListener(ExamineDismissListener(alertView))
    }

    /**
     * The confirmation window is left at the size the dialog style gives it; only ensure is passed
     * to a listener, and the cancel button just closes the dialog.
     */
    fun setCarStateDialog(
        context: Context,
        msg: String,
        msgZt: String,
        ensure: () -> Unit
    ) {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.layout_alert_msg, null, false)
        val tvTitle = inflate.findViewById<TextView>(R.id.tvTitle)
        val tvContent = inflate.findViewById<TextView>(R.id.tvContent)
        val btEnsure = inflate.findViewById<RadiusTextView>(R.id.btEnsure)
        val btCancel = inflate.findViewById<RadiusTextView>(R.id.btCancel)
        val dialog = AlertDialog.Builder(context, R.style.CustomDialog)
            .setView(inflate)
            .setCancelable(false)
            .create()
        dialog.show()
        tvTitle.text = "提示"
        btEnsure.text = "确定"
        // The text is msg, then msgZt, then a full-width question mark. With msg "ab" and msgZt
        // "cd" the text is "abcd？" and both spans cover indices 2 to 4, styling "cd" but not the
        // question mark.
        val stringBuilder = SpannableString("$msg$msgZt？")
        stringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.mainColor)), msg.length, "$msg$msgZt".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(StyleSpan(Typeface.BOLD), msg.length, "$msg$msgZt".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvContent.text = stringBuilder

        btCancel.setOnClickListener(CarStateCloseListener(dialog))

        btEnsure.setOnClickListener(CarStateEnsureListener(dialog, ensure))
    }

    /**
     * Sends a quick-feedback document for id. If data is non-empty, the typed content is replaced
     * by a fixed text and the items go in "links"; otherwise "links" is an empty array.
     */
    fun saveDocument(
        activity: RxAppCompatActivity,
        id: String,
        content: String,
        data: List<SxhLx>?
    ) {
        val jsonMap = HashMap<String, Any>()
        // Fixed fields of every request this method sends: "ly" is "app", "zqid" is id, and "czlx"
        // is "33".
        jsonMap["ly"] = "app"
        jsonMap["zqid"] = id
        jsonMap["czlx"] = "33"
        // The stored "CAR_CONFIG_NAME" preference defaults to an empty string, so without it the
        // sender line ends with the fixed prefix and a space.
        val options = SPUtil.get(activity, "CAR_CONFIG_NAME", "")
        var content1 = content
        if (data != null && data.isNotEmpty()) {
            content1 = "推送文件"
        }
        // An empty IntArray stands in for null data so that Gson writes "links" as an empty JSON
        // array rather than leaving it out.
        val map = hashMapOf(
            "lx" to "快速反馈",
            "text" to "$content1\n|$|发送人：车载终端 $options",
            "links" to (data ?: intArrayOf())
        )
        jsonMap["content"] = map

        val dialog = UIProgressView(activity).setMessage("发送中...")
        dialog.show()
        dialog.setCancelable(false)
        // jsonMap is serialized to a string first, and createBody serializes the wrapping map
        // again. The body is therefore {"data": "<escaped JSON of jsonMap>"}, not a nested object.
        // The progress view goes to SaveDocumentObserver.
        ApiRepository1.getInstance().saveDocument(createBody(hashMapOf("data" to Gson().toJson(jsonMap))))
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(SaveDocumentObserver(dialog, id, activity))
    }

    /**
     * Serializes any object with Gson and wraps it in a request body typed as application/json.
     */
    fun createBody(data: Any): RequestBody {
        return RequestBody.create("application/json".toMediaTypeOrNull(), Gson().toJson(data))
    }

    /**
     * Confirmation about calling phone, shown on the activity that FastStackUtil reports as
     * current. The confirm side is TipAlertDialCallback built with the phone value.
     */
    fun showTipAlert(phone: String) {
        alertTips(
            FastStackUtil.getInstance().current,
            FastStackUtil.getInstance().current.resources.getString(R.string.tips),
            "立即拨打电话   $phone ？",
            TipAlertEmptyCallback,
            TipAlertDialCallback(phone),
            "取消",
            "确定")
    }

    /**
     * Tall dialog for long text; confirm hands the dialog, activity and zqid to
     * ScrollTextSaveClickListener, while cancel only closes.
     */
    fun showScrollTextDialog(context: RxAppCompatActivity, zqid: String, title: String, content: String, callback: () -> Unit): AlertDialog{
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_scroll_layout, null, false)
        val dialog = AlertDialog.Builder(context, R.style.CustomDialog)
            .setCancelable(false)
            .setView(inflate)
            .create()
        inflate.findViewById<TextView>(R.id.dialog_title).text = title
        inflate.findViewById<TextView>(R.id.dialog_content).text = content
        inflate.findViewById<RadiusTextView>(R.id.dialog_confirm).text = "确定"
        inflate.findViewById<RadiusTextView>(R.id.dialog_cancel).setOnClickListener(ScrollTextCloseClickListener(dialog))

        inflate.findViewById<RadiusTextView>(R.id.dialog_confirm).setOnClickListener(ScrollTextSaveClickListener(dialog, context, zqid))

        // Registered before show(), so callback runs on any dismissal, whether the dialog closes
        // through cancel, confirm or other code.
        dialog.setOnDismissListener(ScrollTextDismissListener(callback))
        dialog.show()
        // Height is fixed at 85 percent of the screen so long content scrolls inside; a
        // 1080-pixel-high screen gives 918 pixels.
        dialog.window?.setLayout(SizeUtil.getScreenWidth() / 2, (SizeUtil.getScreenHeight() * 0.85f).toInt())
        return dialog
    }

    /**
     * Picker for a count from 1 to 6 in a horizontal list. The confirm listener gets the adapter,
     * both ids and callback, so it can read the selection when pressed.
     */
    fun showSetOutPeopleDialog(context: RxAppCompatActivity, zqid: String?, id: String?, initCount: Int?, callback: (Int?) -> Unit): AlertDialog {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_set_out_people_layout, null, false)
        val dialog = AlertDialog.Builder(context, R.style.CustomDialog)
            .setCancelable(true)
            .setView(inflate)
            .create()
        val recyclerView = inflate.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val adapter = SetOutPeopleAdapter(R.layout.item_people_count)
        recyclerView.adapter = adapter
        inflate.findViewById<RadiusTextView>(R.id.dialog_confirm).text = "确定"
        inflate.findViewById<RadiusTextView>(R.id.dialog_cancel).setOnClickListener(SetOutPeopleCloseClickListener(dialog))

        inflate.findViewById<RadiusTextView>(R.id.dialog_confirm).setOnClickListener(SetOutPeopleConfirmClickListener(dialog, adapter, id, context, callback, zqid))

        dialog.show()
        dialog.window?.setLayout((SizeUtil.getScreenWidth() * 0.68f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)

        val dataList = ArrayList<PeopleCountEntity>()
        // Builds entries "1" to "6"; initCount 3 pre-checks only the third, while null or any
        // value outside 1 to 6 checks none.
        for (i in 1..6){
            if (initCount != null && initCount == i)
                dataList.add(PeopleCountEntity(i.toString(),true))
            else dataList.add(PeopleCountEntity(i.toString()))
        }
        adapter.addData(dataList)

        // The item listener holds the adapter so it can update which entry is checked.
        adapter.setOnItemClickListener(SetOutPeopleItemClickListener(adapter))
        return dialog
    }

    /**
     * Same request as saveDocument except that the text is sent exactly as given, with no sender
     * suffix and no replacement when data is present; results go to SaveClcdrsObserver.
     */
    fun saveClcdrs(activity: RxAppCompatActivity, id: String, content: String, data: List<SxhLx>?) {
        val jsonMap = HashMap<String, Any>()
        jsonMap["ly"] = "app"
        jsonMap["zqid"] = id
        jsonMap["czlx"] = "33"

        val map = hashMapOf(
            "lx" to "快速反馈",
            "text" to content,
            "links" to (data ?: intArrayOf())
        )
        jsonMap["content"] = map

        val dialog = UIProgressView(activity).setMessage("发送中...")
        dialog.show()
        dialog.setCancelable(false)
        ApiRepository1.getInstance().saveDocument(createBody(hashMapOf("data" to Gson().toJson(jsonMap))))
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(SaveClcdrsObserver(dialog, id, activity))
    }


    /**
     * Countdown dialog for an instruction entity, 15 seconds by default; callback is tied to the
     * confirm button and cancelCallback to the cancel button.
     */
    fun showInstructionCountDownDialog(context: Context,
                                       entity: InstructionListEntity,
                                       confirmText: String,
                                       callback: () -> Unit,
                                       cancelCallback: () -> Unit,
                                       countDown: Int = 15): AlertDialog {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_instruction_countdown_layout, null, false)
        val dialog = AlertDialog.Builder(context, R.style.CustomDialog)
            .setCancelable(false)
            .setView(inflate)
            .create()
        // Empty fields fall back to fixed placeholder texts so the title and time rows are never
        // blank; the sender row joins fsdwmc and fsrmc with an underscore.
        inflate.findViewById<TextView>(R.id.dialog_title).text = if (!StringUtils.isEmpty(entity.zlmc)) entity.zlmc else "无主题"
        inflate.findViewById<TextView>(R.id.dialog_fsr).text = "${entity.fsdwmc}_${entity.fsrmc}"
        inflate.findViewById<TextView>(R.id.dialog_fj).text = if (!StringUtils.isEmpty(entity.fssj)) entity.fssj else "未记录"
        inflate.findViewById<TextView>(R.id.dialog_nr).text = entity.zlnr.toString()
        // With an empty confirmText the confirm button is hidden, but the timer below is still
        // created with that empty text.
        if (!StringUtils.isEmpty(confirmText))
            inflate.findViewById<RadiusTextView>(R.id.dialog_confirm).text = "$confirmText($countDown)"
        else inflate.findViewById<RadiusTextView>(R.id.dialog_confirm).visibility = View.GONE
        val timer = getTimer(InstructionTickAction(countDown, inflate, confirmText))
        // Reuses the cancel listener from showDownTimeDialog, so cancelling behaves the same in
        // both dialogs.
        inflate.findViewById<RadiusTextView>(R.id.dialog_cancel).setOnClickListener(DownTimeCancelListener(timer, dialog, cancelCallback))

        inflate.findViewById<RadiusTextView>(R.id.dialog_confirm).setOnClickListener(InstructionConfirmListener(timer, dialog, callback))

        dialog.show()
        // Multiplication comes before the integer division, so 1920 pixels gives 1440 without
        // extra truncation.
        dialog.window?.setLayout(SizeUtil.getScreenWidth() * 3 / 4, WindowManager.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    /**
     * Countdown confirmation for a state change, 20 seconds by default; confirmCallback takes a
     * Boolean and cancelCallback is tied to the cancel button.
     */
    fun showCarOutDialog(context: Context,
                         msg: String,
                         msgZt: String,
                         countDown: Int = 20,
                         confirmCallback: (Boolean) -> Unit,
                         cancelCallback: () -> Unit): AlertDialog {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_countdown_layout, null, false)
        val dialog = AlertDialog.Builder(context, R.style.CustomDialog)
            .setCancelable(false)
            .setView(inflate)
            .create()
        inflate.findViewById<TextView>(R.id.dialog_title).text = "提示"

        val content = "$msg$msgZt"
        // Same styling as setCarStateDialog: the span runs from the end of msg to the end of
        // content, so the trailing full-width question mark stays unstyled.
        val stringBuilder = SpannableString("$msg$msgZt？")
        stringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.mainColor)), msg.length, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(StyleSpan(Typeface.BOLD), msg.length, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        inflate.findViewById<TextView>(R.id.dialog_content).text = stringBuilder
        // This label uses full-width parentheses and an "s" suffix, for example "确定（20s）" with the
        // default, unlike the format in showDownTimeDialog.
        inflate.findViewById<RadiusTextView>(R.id.dialog_confirm).text = "确定（${countDown}s）"
        // The confirm button's tag is given a Boolean before the timer exists, so any code that
        // later reads it from the inflated view finds a value from the start.
        inflate.findViewById<RadiusTextView>(R.id.dialog_confirm).tag = false
        // The tick action receives the whole inflated view, without a label text, so it works from
        // that view alone.
        val timer = getTimer(CarOutTickAction(countDown, inflate))
        inflate.findViewById<RadiusTextView>(R.id.dialog_cancel).setOnClickListener(CarOutCancelListener(timer, dialog, cancelCallback))

        inflate.findViewById<RadiusTextView>(R.id.dialog_confirm).setOnClickListener(CarOutConfirmListener(timer, dialog, confirmCallback))

        dialog.show()
        // Half the screen width, as in showDownTimeDialog, which uses the same countdown layout.
        dialog.window?.setLayout(SizeUtil.getScreenWidth() / 2, WindowManager.LayoutParams.WRAP_CONTENT)
        return dialog
    }
}
