package com.talrovo.firehotcarpad.utils

import android.view.View
import com.aries.ui.widget.alert.UIAlertView

/**
 * Same as the dismiss listener: dismisses the alert, if any.
 */
class ExamineCloseListener(private val alert:UIAlertView?):View.OnClickListener{
    override fun onClick(it: View?) {
        alert?.dismiss()
    }

}
