/*
 * Singleton dismiss listener whose onDismiss does nothing.
 */
package com.talrovo.firehotcarpad.utils

import android.content.DialogInterface

object CarBackDismissListener:DialogInterface.OnDismissListener {
    override fun onDismiss(it: DialogInterface?) {

    }

}
