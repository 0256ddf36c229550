/*
 * Receives the list of selected tag indices after selection changes.
 */
package com.talrovo.firehotcarpad.widget.taglayout;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
