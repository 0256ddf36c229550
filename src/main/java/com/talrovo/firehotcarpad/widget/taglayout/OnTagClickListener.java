/*
 * Receives taps on a tag child along with its parent layout.
 */
package com.talrovo.firehotcarpad.widget.taglayout;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
