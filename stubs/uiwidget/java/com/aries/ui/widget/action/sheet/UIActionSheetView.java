package com.aries.ui.widget.action.sheet;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;

import java.util.List;

/**
 * Stand-in for UIWidget 2.0.x's UIActionSheetView: a dialog at the bottom of the screen with a
 * title, a list of items and a cancel button; tapping an item closes it and reports the item's
 * position.
 */
public class UIActionSheetView {

    private final Context mContext;
    private CharSequence mTitle;
    private CharSequence mCancelMessage;
    private List<? extends CharSequence> mItems;
    private OnSheetItemListener mListener;

    public UIActionSheetView(Context context) {
        mContext = context;
    }

    public UIActionSheetView setTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    public UIActionSheetView setItems(List<? extends CharSequence> items, OnSheetItemListener listener) {
        mItems = items;
        mListener = listener;
        return this;
    }

    public UIActionSheetView setCancelMessage(CharSequence cancelMessage) {
        mCancelMessage = cancelMessage;
        return this;
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setItems(mItems.toArray(new CharSequence[0]), (d, which) -> {
                    if (mListener != null) {
                        mListener.onClick(which);
                    }
                })
                .setNegativeButton(mCancelMessage, null)
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    public interface OnSheetItemListener {
        void onClick(int position);
    }
}
