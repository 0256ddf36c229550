package com.talrovo.firehotcarpad.utils

import android.view.View
import com.aries.ui.widget.alert.UIAlertView
import kotlin.jvm.internal.Ref

/**
 * The dialog is read through a reference holder, so the alert may be assigned after this listener
 * is built; null is ignored.
 */
class ExamineDismissListener(private val alert:Ref.ObjectRef<UIAlertView?>):View.OnClickListener {
    override fun onClick(it: View?) {
        alert.element?.dismiss()
    }
}
