package com.aries.ui.view.title;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for UIWidget 2.0.x's TitleBarView: a bar with, as its children 0, 1 and 2, a left part
 * (a text with an optional drawable, then any left actions), the main title in the middle and a
 * right part (a text, then any right actions). Its setters return the bar, so they chain; text
 * sizes are in pixels.
 */
public class TitleBarView extends FrameLayout {

    private final LinearLayout mLeftLayout;
    private final TextView mLeftTextView;
    private final TextView mTitleMainTextView;
    private final LinearLayout mRightLayout;
    private final TextView mRightTextView;
    private Drawable mLeftDrawable;
    private int mLeftDrawableWidth;
    private int mLeftDrawableHeight;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));
        mLeftLayout = part(Gravity.START);
        mLeftTextView = text(mLeftLayout);
        mTitleMainTextView = text(null);
        addView(mTitleMainTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mRightLayout = part(Gravity.END);
        mRightTextView = text(mRightLayout);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private LinearLayout part(int gravity) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        addView(layout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return layout;
    }

    private TextView text(LinearLayout parent) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(12), 0, dp(12), 0);
        if (parent != null) {
            parent.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    public TitleBarView setBgColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    public TitleBarView setLeftText(CharSequence text) {
        mLeftTextView.setText(text);
        return this;
    }

    public TitleBarView setLeftTextSize(float size) {
        mLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    /**
     * The same in whole pixels, as Kotlin callers pass an Int.
     */
    public TitleBarView setLeftTextSize(int size) {
        return setLeftTextSize((float) size);
    }

    public TitleBarView setLeftTextDrawable(int resId) {
        return setLeftTextDrawable(getContext().getDrawable(resId));
    }

    /**
     * The drawable left of the left text; null removes it.
     */
    public TitleBarView setLeftTextDrawable(Drawable drawable) {
        mLeftDrawable = drawable;
        return applyLeftDrawable();
    }

    public TitleBarView setLeftTextDrawableWidth(int width) {
        mLeftDrawableWidth = width;
        return applyLeftDrawable();
    }

    public TitleBarView setLeftTextDrawableHeight(int height) {
        mLeftDrawableHeight = height;
        return applyLeftDrawable();
    }

    private TitleBarView applyLeftDrawable() {
        if (mLeftDrawable != null) {
            mLeftDrawable.setBounds(0, 0,
                    mLeftDrawableWidth > 0 ? mLeftDrawableWidth : mLeftDrawable.getIntrinsicWidth(),
                    mLeftDrawableHeight > 0 ? mLeftDrawableHeight : mLeftDrawable.getIntrinsicHeight());
        }
        mLeftTextView.setCompoundDrawables(mLeftDrawable, null, null, null);
        return this;
    }

    public TitleBarView setOnLeftTextClickListener(View.OnClickListener listener) {
        mLeftTextView.setOnClickListener(listener);
        return this;
    }

    public TitleBarView setTitleMainText(CharSequence text) {
        mTitleMainTextView.setText(text);
        return this;
    }

    public TitleBarView setTitleMainTextSize(float size) {
        mTitleMainTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public TitleBarView setRightText(CharSequence text) {
        mRightTextView.setText(text);
        return this;
    }

    public TitleBarView addLeftAction(Action action) {
        mLeftLayout.addView(action.getView());
        return this;
    }

    public TitleBarView addRightAction(Action action) {
        mRightLayout.addView(action.getView());
        return this;
    }

    /**
     * Puts the action at the position among the right part's children (0 is before the right text).
     */
    public TitleBarView addRightAction(Action action, int position) {
        mRightLayout.addView(action.getView(), position);
        return this;
    }

    /**
     * Something shown in the bar's left or right part.
     */
    public interface Action {
        View getView();
    }

    /**
     * An action that is a given view, optionally with a click listener set on it.
     */
    public class ViewAction implements Action {

        private final View mView;

        public ViewAction(View view) {
            this(view, null);
        }

        public ViewAction(View view, View.OnClickListener listener) {
            mView = view;
            if (listener != null) {
                view.setOnClickListener(listener);
            }
        }

        @Override
        public View getView() {
            return mView;
        }
    }
}
