package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for UIWidget 2.0.x's RadiusTextView: a TextView whose background colour, stroke and
 * text colour are set through its delegate.
 */
public class RadiusTextView extends TextView {

    private final RadiusViewDelegate mDelegate = new RadiusViewDelegate(this);

    public RadiusTextView(Context context) {
        super(context);
    }

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusViewDelegate getDelegate() {
        return mDelegate;
    }
}
