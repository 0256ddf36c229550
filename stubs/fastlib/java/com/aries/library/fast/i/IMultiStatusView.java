package com.aries.library.fast.i;

import android.view.View;

/**
 * Stand-in for FastLib's IMultiStatusView: the views a list screen shows while loading, when
 * empty, on an error and without a network.
 */
public interface IMultiStatusView {

    View getLoadingView();

    View getEmptyView();

    View getErrorView();

    View getNoNetView();
}
