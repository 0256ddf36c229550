package com.github.solvenix.tagflowlayout;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a tag flow: its items, and the view of each.
 */
public abstract class TagAdapter<T> {

    /**
     * Subclasses fill this list; getItem indexes it directly.
     */
    protected final List<T> mItems = new ArrayList<>();

    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException outside 0 to size - 1.
        return mItems.get(position);
    }

    public abstract View getView(int position, View convertView, ViewGroup parent);
}
