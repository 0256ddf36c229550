package com.talrovo.firehotcarpad.utils

import android.view.View
import com.aries.ui.widget.alert.UIAlertView
import kotlin.jvm.internal.Ref

/**
 * Same as the dismiss listener: dismisses whatever alert the reference holds at click time, if
 * any.
 */
class ExamineCloseListener(private val alert:Ref.ObjectRef<UIAlertView?>):View.OnClickListener{
    override fun onClick(it: View?) {
        alert.element?.dismiss()
    }

}
