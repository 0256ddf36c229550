/*
 * Opens a dialog built from layout_change_sel in the context of the given title view, which is
 * used only to obtain that context.
 */
package com.talrovo.firehotcarpad.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talrovo.firehotcarpad.R;

public class MainSelectorHelper {

    private static MainSelectorHelper helper;

    private MainSelectorHelper() {

    }

    public static MainSelectorHelper getInstance() {
        if (helper == null) {
            synchronized (MainSelectorHelper.class) {
                if (helper == null) {
                    helper = new MainSelectorHelper();
                }
            }
        }
        return helper;
    }

    public void select(TextView tvTitle) {
        Context context = tvTitle.getContext();
        View view = View.inflate(context, R.layout.layout_change_sel, null);
        // With setCancelable(false), back presses and taps outside cannot close the dialog, so the
        // btCancel button is the only way to dismiss it.
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        alertDialog.show();
        view.findViewById(R.id.btCancel).setOnClickListener(v -> {
            alertDialog.dismiss();
        });
    }

}
