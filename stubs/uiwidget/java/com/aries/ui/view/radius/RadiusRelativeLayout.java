package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for UIWidget 2.0.x's RadiusRelativeLayout: a RelativeLayout whose background colour and
 * stroke are set through its delegate.
 */
public class RadiusRelativeLayout extends RelativeLayout {

    private final RadiusViewDelegate mDelegate = new RadiusViewDelegate(this);

    public RadiusRelativeLayout(Context context) {
        super(context);
    }

    public RadiusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusViewDelegate getDelegate() {
        return mDelegate;
    }
}
