package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for UIWidget 2.0.x's RadiusEditText: an EditText whose background colour, stroke and
 * text colour are set through its delegate.
 */
public class RadiusEditText extends EditText {

    private final RadiusViewDelegate mDelegate = new RadiusViewDelegate(this);

    public RadiusEditText(Context context) {
        super(context);
    }

    public RadiusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusViewDelegate getDelegate() {
        return mDelegate;
    }
}
