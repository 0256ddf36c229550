package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for UIWidget 2.0.x's RadiusLinearLayout: a LinearLayout whose background colour and
 * stroke are set through its delegate.
 */
public class RadiusLinearLayout extends LinearLayout {

    private final RadiusViewDelegate mDelegate = new RadiusViewDelegate(this);

    public RadiusLinearLayout(Context context) {
        super(context);
    }

    public RadiusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusViewDelegate getDelegate() {
        return mDelegate;
    }
}
