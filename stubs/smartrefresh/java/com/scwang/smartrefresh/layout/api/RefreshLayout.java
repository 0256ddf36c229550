package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout: the refresh layout as its listeners and
 * header creators see it.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed, boolean success);

    boolean autoRefresh();

    boolean autoRefresh(int delayed);

    boolean isRefreshing();
}
