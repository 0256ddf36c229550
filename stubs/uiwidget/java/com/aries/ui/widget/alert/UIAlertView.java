package com.aries.ui.widget.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for UIWidget 2.0.x's UIAlertView: an alert dialog with a title, a message or a view of
 * its own, and negative and positive buttons (a button without text is not shown). Its setters
 * chain and may also be called once it shows.
 */
public class UIAlertView {

    private final AlertDialog mDialog;

    public UIAlertView(Context context) {
        mDialog = new AlertDialog.Builder(context).create();
    }

    public UIAlertView setTitle(CharSequence title) {
        mDialog.setTitle(title);
        return this;
    }

    public UIAlertView setMessage(CharSequence message) {
        mDialog.setMessage(message);
        return this;
    }

    public UIAlertView setView(View view) {
        mDialog.setView(view);
        return this;
    }

    public UIAlertView setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
        return this;
    }

    public UIAlertView setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
        return this;
    }

    public UIAlertView setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public UIAlertView setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
        return this;
    }

    public UIAlertView show() {
        mDialog.show();
        return this;
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
