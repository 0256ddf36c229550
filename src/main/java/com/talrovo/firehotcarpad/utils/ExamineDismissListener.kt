package com.talrovo.firehotcarpad.utils

import android.view.View
import com.aries.ui.widget.alert.UIAlertView

/**
 * Dismisses the alert; null is ignored.
 */
class ExamineDismissListener(private val alert:UIAlertView?):View.OnClickListener {
    override fun onClick(it: View?) {
        alert?.dismiss()
    }
}
