/*
 * Builds dialogs that can't be dismissed by back press or outside touch, each with a countdown on
 * its confirm button. Each dialog inflates a layout, fills its text, and starts a one-second
 * ticker from getTimer. Each tick rewrites the confirm label, and when the tick count reaches
 * countDown the ticker clicks confirm itself. Both the confirm and cancel listeners dispose the
 * ticker and dismiss the dialog before calling the caller's callback, so the ticker must be
 * created before those listeners are set. getStringSpanned is a separate text-formatting helper
 * that uses no dialog state.
 */
package com.talrovo.firehotcarpad.helper

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.util.SizeUtil
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.InstructionListEntity
import com.talrovo.firehotcarpad.utils.StringUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.dialog_countdown_layout.view.*
import kotlinx.android.synthetic.main.dialog_instruction_countdown_layout.view.dialog_fj
import kotlinx.android.synthetic.main.dialog_instruction_countdown_layout.view.dialog_fsr
import kotlinx.android.synthetic.main.dialog_instruction_countdown_layout.view.dialog_nr
import java.util.concurrent.TimeUnit

/**
 * 一个带倒计时的对话框
 */

object CountDownDialogHelper {


    /**
     * 显示带倒计时的对话框
     * @param context Context
     * @param title String   对话框标题
     * @param content String 对话框内容
     * @param countDown Int 倒计时
     * @param confirmText String 提交的文案
     * @param callback Function0<Unit> 倒计时结束或点击确定按钮后的回调
     * @return AlertDialog
     */
    fun showCountDownDialog(
        context: Context,
        title: String,
        content: String,
        confirmText: String,
        callback: () -> Unit,
        cancelCallback: () -> Unit,
        countDown: Int = 20,
    ): AlertDialog {
        // Inflated with a null parent, so the dialog's size comes from the setLayout call after
        // show() rather than from the layout root.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_countdown_layout, null, false)
        // Because setCancelable(false) is set, only the two buttons or the end of the countdown
        // close this dialog.
        val dialog = AlertDialog.Builder(context, R.style.CustomDialog)
            .setCancelable(false)
            .setView(view).create()
        view.dialog_title.text = title
        view.dialog_content.text = content
        // The label shows the full count before the first tick fires, for example "OK(20)" when
        // confirmText is "OK" and countDown is 20.
        view.dialog_confirm.text = "$confirmText($countDown)"
        // With countDown 20, tick 1 shows (19) and tick 20 fires the confirm listener. That
        // listener disposes this ticker and dismisses the dialog, then the label is set to (0).
        val d1 = getTimer {
            if (it == countDown) view.dialog_confirm.performClick()
            view.dialog_confirm.text = "$confirmText(${countDown - it})"
        }

        // Cancel stops the timer, closes the dialog and invokes cancelCallback.
        view.dialog_cancel.setOnClickListener {
            // Disposing first stops any later tick from auto-clicking confirm after the user has
            // cancelled.
            d1.dispose()
            dialog.dismiss()
            cancelCallback()
        }

        view.dialog_confirm.setOnClickListener {
            d1.dispose()
            dialog.dismiss()
            callback()
        }

        dialog.show()
        //宽度为屏幕宽度的一半
        dialog.window?.setLayout(SizeUtil.getScreenWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    /**
     * 显示带倒计时的指令对话框
     * @param context Context
     * @param entity InstructionListEntity 指令信息
     * @param countDown Int 倒计时
     * @param confirmText String 提交的文案，为空时隐藏确定按钮
     * @param callback Function0<Unit> 倒计时结束或点击确定按钮后的回调
     * @return AlertDialog
     */
    fun showInstructionCountDownDialog(
        context: Context,
        entity: InstructionListEntity,
        confirmText: String,
        callback: () -> Unit,
        cancelCallback: () -> Unit,
        countDown: Int = 15,
    ): AlertDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_instruction_countdown_layout, null, false)
        val dialog = AlertDialog.Builder(context, R.style.CustomDialog)
            .setCancelable(false)
            .setView(view).create()
        // A null or empty zlmc falls back to a fixed placeholder title.
        view.dialog_title.text = if (!StringUtils.isEmpty(entity.zlmc)) entity.zlmc.toString() else "无主题"
        view.dialog_fsr.text = "${entity.fsdwmc}_${entity.fsrmc}"
        // fssj is cast to String? before the emptiness check, and a missing value shows a
        // placeholder.
        view.dialog_fj.text = if (!StringUtils.isEmpty(entity.fssj as String?)) entity.fssj.toString() else "未记录"
        view.dialog_nr.text = "${entity.zlnr}"
        // If confirmText is empty the button is hidden, but the ticker below still starts and
        // still calls performClick when the count runs out.
        if (!StringUtils.isEmpty(confirmText)) {
            view.dialog_confirm.text = "$confirmText($countDown)"
        } else {
            view.dialog_confirm.visibility = View.GONE
        }
        val d1 = getTimer {
            LoggerManager.e("倒计时时间 $it")
            if (it == countDown) view.dialog_confirm.performClick()
            view.dialog_confirm.text = "$confirmText(${countDown - it})"
        }
        // As in the plain dialog, cancelCallback is called on cancel.
        view.dialog_cancel.setOnClickListener {
            d1.dispose()
            dialog.dismiss()
            cancelCallback()
        }
        view.dialog_confirm.setOnClickListener {
            d1.dispose()
            dialog.dismiss()
            callback()
        }

        dialog.show()
        //宽度为屏幕宽度的3/4
        dialog.window?.setLayout(SizeUtil.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    /**
     * 显示带倒计时的出车确认对话框
     * @param context Context
     * @param msg String   提示文案
     * @param msgZt String 高亮显示的状态文案
     * @param countDown Int 倒计时
     * @param confirmCallback Function1<Boolean, Unit> 确定后的回调，倒计时结束自动确定时参数为true
     * @param cancelCallback Function0<Unit> 点击取消按钮后的回调
     * @return AlertDialog
     */
    fun showCarOutDialog(
        context: Context,
        msg: String,
        msgZt: String,
        countDown: Int = 20,
        confirmCallback: (Boolean) -> Unit,
        cancelCallback: () -> Unit,
    ): AlertDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_countdown_layout, null, false)
        val dialog = AlertDialog.Builder(context, R.style.CustomDialog)
            .setCancelable(false)
            .setView(view).create()
        view.dialog_title.text = "提示"
        val style = "$msg$msgZt"
        // The text ends with a question mark, but the spans stop at style.length, so only msgZt is
        // coloured and bold. For msg "AB" and msgZt "CD", the span covers 2 to 4 and the mark at
        // index 4 is left plain.
        val spannableString = SpannableString("$msg$msgZt？")
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.mainColor)), msg.length, style.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), msg.length, style.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.dialog_content.text = spannableString
        view.dialog_confirm.text = "确定（${countDown}s）"
        // The tag records how confirm was triggered: false for a user tap. The timer sets it to
        // true just before its own click.
        view.dialog_confirm.tag = false
        val d1 = getTimer {
            LoggerManager.e("倒计时时间 $it")
            if (it == countDown) {
                // The tag is set before performClick so the listener can tell an automatic confirm
                // from a manual one.
                view.dialog_confirm.tag = true
                view.dialog_confirm.performClick()
            }
            view.dialog_confirm.text = "确定（${countDown - it}s）"
        }

        view.dialog_cancel.setOnClickListener {
            d1.dispose()
            dialog.dismiss()
            cancelCallback()
        }

        view.dialog_confirm.setOnClickListener {
            d1.dispose()
            dialog.dismiss()
            // The null check comes before the Boolean cast, so an untagged view counts as a manual
            // confirm.
            if (it.tag != null && it.tag as Boolean) {
                confirmCallback(true)
            } else {
                confirmCallback(false)
            }
        }

        dialog.show()
        //宽度为屏幕宽度的一半
        dialog.window?.setLayout(SizeUtil.getScreenWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    /**
     * 设置格式
     * @param title String 加粗标题
     * @param str String   普通文本
     * @return Spanned
     */
    fun getStringSpanned(title: String, str: String): Spanned {
        // The title is rendered bold in #999999 and the body in #333333. Both strings are inserted
        // into the markup as given, so any HTML they contain is parsed by fromHtml.
        val tStr = String.format("<font color=\"#999999\"><b>%s</b></font><font color=\"#333333\">%s</font>", title, str)
        return Html.fromHtml(tStr)
    }

    /**
     * Each call gets its own counter starting at 0, so the first callback receives 1 about one
     * second after subscribing. The ticker never completes on its own; the returned Disposable is
     * the only way to stop it.
     */
    private fun getTimer(callback: ((Int) -> Unit)): Disposable {
        var count = 0
        return Observable.interval(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                count++
                callback(count)
            }
    }
}
