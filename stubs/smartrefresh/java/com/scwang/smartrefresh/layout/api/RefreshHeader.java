package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.0.x's RefreshHeader: the view a refresh layout shows above its
 * content while it refreshes.
 */
public interface RefreshHeader {

    View getView();
}
