/*
 * Shows one child view per adapter item and arranges the children left to right in wrapping rows.
 * reloadTags rebuilds the children from scratch whenever the adapter is set or reports a change.
 * onMeasure and onLayout walk the children with the same rule, so their rows agree: a new row
 * starts when a child that is not first in its row would pass the width inside the padding. Each
 * tag's click first reaches the click listener. Unless the mode is none, the click then toggles
 * the tag's selected flag and reports every selected position. Selection lives only in the views'
 * selected flags, so a reload drops it except what OnInitSelectedPosition restores.
 */
package com.talrovo.firehotcarpad.widget.taglayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the adapter's tag views in rows, wrapping to a new row when a tag no longer fits.
 * Taps select tags by the checked mode: none, one at a time, or several.
 */
public class FlowTagLayout extends ViewGroup {
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    /**
     * Read on each reload and each click. Changing the mode neither rebuilds nor unselects the
     * existing tags.
     */
    private int tagCheckedMode = FLOW_TAG_CHECKED_NONE;
    private ListAdapter adapter;
    private OnTagSelectListener onTagSelectListener;
    private OnTagClickListener onTagClickListener;

    /**
     * Registered only with the current adapter. Both callbacks rebuild every tag.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadTags();
        }

        @Override
        public void onInvalidated() {
            reloadTags();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getTagCheckedMode() {
        return tagCheckedMode;
    }

    public void setTagCheckedMode(int tagCheckedMode) {
        this.tagCheckedMode = tagCheckedMode;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * The layout follows the adapter: each data change rebuilds all tags.
     */
    public void setAdapter(ListAdapter adapter) {
        // Unregistering from the old adapter first stops its later changes from rebuilding this
        // layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Runs even for a null adapter, which leaves the layout empty.
        reloadTags();
    }

    public OnTagSelectListener getOnTagSelectListener() {
        return onTagSelectListener;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Unselects every tag without telling the select listener.
     */
    public void clearAllOption() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    private void reloadTags() {
        // Every old view is dropped, and getView always gets a null convertView, so each tag is a
        // fresh view with selection reset.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        boolean selectedOne = false;
        for (int i = 0; i < adapter.getCount(); i++) {
            // The final copy gives each click lambda its own index.
            final int position = i;
            final View tag = adapter.getView(i, null, this);
            // The adapter may mark tags as selected from the start; single mode keeps the first.
            if (tagCheckedMode != FLOW_TAG_CHECKED_NONE && adapter instanceof OnInitSelectedPosition
                    && ((OnInitSelectedPosition) adapter).isSelectedPosition(i)
                    && !(tagCheckedMode == FLOW_TAG_CHECKED_SINGLE && selectedOne)) {
                // In single mode, with items 2 and 4 reported as selected, only 2 is selected; in
                // multi mode both are.
                tag.setSelected(true);
                selectedOne = true;
            }
            // Replaces any click listener the adapter set on the view.
            tag.setOnClickListener(v -> onTagClick(v, position));
            addView(tag);
        }
    }

    private void onTagClick(View tag, int position) {
        if (onTagClickListener != null) {
            onTagClickListener.onItemClick(this, tag, position);
        }
        if (tagCheckedMode == FLOW_TAG_CHECKED_NONE) {
            return;
        }
        // In single mode a tap on an unselected tag first clears the others, so it becomes the
        // only one. A tap on the selected tag just unselects it and leaves none selected.
        if (tagCheckedMode == FLOW_TAG_CHECKED_SINGLE && !tag.isSelected()) {
            clearAllOption();
        }
        tag.setSelected(!tag.isSelected());
        if (onTagSelectListener != null) {
            // These are child indexes. They equal adapter positions because reloadTags adds one
            // child per item in order. For example, selected tags 1 and 3 give [1, 3].
            List<Integer> selectedList = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i).isSelected()) {
                    selectedList.add(i);
                }
            }
            onTagSelectListener.onItemSelect(this, selectedList);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing wraps, and all tags share one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int usedHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full specs with no used space, so a single tag
            // may take up to the layout's whole width.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test puts a tag wider than the row on its own row instead of
            // leaving an empty row above it. For example, 300 px inside the padding and tags 120,
            // 120 and 100 wide give rows [120, 120] and [100], and usedWidth 240.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                usedHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The loop never closes the last row, so its width and height are added here, along with
        // the padding.
        usedWidth = Math.max(usedWidth, lineWidth) + getPaddingLeft() + getPaddingRight();
        usedHeight += lineHeight + getPaddingTop() + getPaddingBottom();

        // resolveSize takes the exact size under EXACTLY and caps the wanted size under AT_MOST.
        setMeasuredDimension(resolveSize(usedWidth, widthMeasureSpec), resolveSize(usedHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit in the layout's own coordinates, since r - l is its width.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The same wrap rule as in onMeasure, so the rows laid out match the rows measured.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // Margins offset the view inside the slot that childWidth reserved.
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // All three generate methods return MarginLayoutParams, which onMeasure and onLayout cast
        // each child's params to.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other type fail this check, so addView replaces them through
        // generateLayoutParams(LayoutParams) and the casts hold.
        return p instanceof MarginLayoutParams;
    }
}
