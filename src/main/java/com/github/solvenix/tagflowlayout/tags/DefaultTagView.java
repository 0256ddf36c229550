package com.github.solvenix.tagflowlayout.tags;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The default look of a tag: its text, centred and padded.
 */
public class DefaultTagView extends AppCompatTextView {

    public DefaultTagView(Context context) {
        super(context);
        // 8dp in whole pixels, truncated. At density 2.0 that is 16px, giving 32px left and right
        // and 16px top and bottom.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding * 2, padding, padding * 2, padding);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
    }
}
