package com.aries.ui.widget.progress;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for UIWidget 2.0.x's UIProgressView: a dialog with a spinner and a message.
 */
public class UIProgressView extends Dialog {

    private final TextView mMessageView;

    public UIProgressView(Context context) {
        this(context, 0);
    }

    /**
     * The real one draws its spinner in the given loading style; this one draws the platform
     * spinner for every style.
     */
    public UIProgressView(Context context, int loadingStyle) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        mMessageView = new TextView(context);
        mMessageView.setPadding(padding, 0, 0, 0);
        layout.addView(mMessageView);
        setContentView(layout);
    }

    public UIProgressView setMessage(CharSequence message) {
        mMessageView.setText(message);
        return this;
    }
}
