package com.aries.ui.view.radius;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for UIWidget 2.0.x's RadiusViewDelegate: a Radius view's background colour, stroke and
 * text colour, each applied when set. The background is the view's own shape drawable (its
 * corners kept) or, when it has none, a new one. Read and written as Kotlin properties too.
 */
public class RadiusViewDelegate {

    private final View mView;
    private int mBackgroundColor;
    private int mStrokeColor;
    private int mStrokeWidth;
    private int mTextColor;

    RadiusViewDelegate(View view) {
        mView = view;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
        background().setColor(color);
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
        background().setStroke(mStrokeWidth, mStrokeColor);
    }

    public int getStrokeWidth() {
        return mStrokeWidth;
    }

    public void setStrokeWidth(int width) {
        mStrokeWidth = width;
        background().setStroke(mStrokeWidth, mStrokeColor);
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
        if (mView instanceof TextView) {
            ((TextView) mView).setTextColor(color);
        }
    }

    private GradientDrawable background() {
        Drawable current = mView.getBackground();
        if (current instanceof GradientDrawable) {
            // mutated so that other views sharing the drawable resource keep their colours
            return (GradientDrawable) current.mutate();
        }
        GradientDrawable drawable = new GradientDrawable();
        mView.setBackground(drawable);
        return drawable;
    }
}
