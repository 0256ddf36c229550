/*
 * Shows or hides the soft keyboard for a given EditText through the system InputMethodManager.
 */
package com.talrovo.firehotcarpad.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘弹出/隐藏管理
 */
public class InputSoftUtils {
    /**
     * 弹出软键盘
     */
    public static void showInput(EditText et, Context mcontext) {
        // Focus is requested first so that the keyboard request targets this field.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }
    /**
     * 隐藏软键盘
     */
    public static void hideInput(Context context,EditText et){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the view, so a null field skips hiding.
        if(et != null){
            imm.hideSoftInputFromWindow(et.getWindowToken(),0);
        }
    }
}
