/*
 * Callback a tag layout can query to decide which positions start selected.
 */
package com.talrovo.firehotcarpad.widget.taglayout;

public interface OnInitSelectedPosition {
    public boolean isSelectedPosition(int position);
}
