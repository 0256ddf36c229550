package com.talrovo.firehotcarpad.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A confirm dialog: a title, a positive button and a cancel button; the listener hears both.
 */
public class AlertViewUtil {

    /**
     * The listener tells the buttons apart by its which argument: BUTTON_POSITIVE or
     * BUTTON_NEGATIVE.
     */
    public static void show(Activity activity, int titleRes, int positiveRes, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setPositiveButton(positiveRes, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .show();
    }
}
