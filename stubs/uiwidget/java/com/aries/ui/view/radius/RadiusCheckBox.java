package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * Stand-in for UIWidget 2.0.x's RadiusCheckBox: a CheckBox whose background colour, stroke and
 * text colour are set through its delegate.
 */
public class RadiusCheckBox extends CheckBox {

    private final RadiusViewDelegate mDelegate = new RadiusViewDelegate(this);

    public RadiusCheckBox(Context context) {
        super(context);
    }

    public RadiusCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusViewDelegate getDelegate() {
        return mDelegate;
    }
}
