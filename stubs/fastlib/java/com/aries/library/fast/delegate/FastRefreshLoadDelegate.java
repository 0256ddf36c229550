/*
 * Searches the fragment's view depth-first for the first refresh layout, list and status view,
 * then ties each one found to the fragment: header and refresh listener, its status views, the
 * adapter's row clicks, layout manager and load-more.
 */
package com.aries.library.fast.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.library.fast.FastConfig;
import com.aries.library.fast.i.IMultiStatusView;
import com.aries.library.fast.module.fragment.FastRefreshLoadFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.marno.easystatelibrary.EasyStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Stand-in for FastLib's FastRefreshLoadDelegate: finds a FastRefreshLoadFragment's refresh
 * layout, list and status view (the first of each type in its view) and wires them to the
 * fragment's hooks.
 */
public class FastRefreshLoadDelegate<T> {

    public final SmartRefreshLayout mRefreshLayout;
    public final RecyclerView mRecyclerView;
    public final EasyStatusView mEasyStatusView;
    private final FastRefreshLoadFragment<T> mFragment;
    private final BaseQuickAdapter<T, BaseViewHolder> mAdapter;

    public FastRefreshLoadDelegate(View contentView, FastRefreshLoadFragment<T> fragment) {
        mFragment = fragment;
        mRefreshLayout = find(contentView, SmartRefreshLayout.class);
        mRecyclerView = find(contentView, RecyclerView.class);
        mEasyStatusView = find(contentView, EasyStatusView.class);
        Context context = contentView.getContext();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshHeader(FastConfig.getInstance(context).getDefaultRefreshHeader()
                    .createRefreshHeader(context, mRefreshLayout));
            mRefreshLayout.setEnableRefresh(fragment.isRefreshEnable());
            mRefreshLayout.setOnRefreshListener(fragment);
        }
        IMultiStatusView statusViews = fragment.getMultiStatusView();
        if (mEasyStatusView != null && statusViews != null) {
            mEasyStatusView.setLoadingView(statusViews.getLoadingView());
            mEasyStatusView.setEmptyView(statusViews.getEmptyView());
            mEasyStatusView.setErrorView(statusViews.getErrorView());
        }
        // asked even without a list: subclasses keep the adapter they make here
        mAdapter = fragment.getAdapter();
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener((adapter, view, position) -> fragment.onItemClicked(mAdapter, view, position));
        }
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(fragment.getLayoutManager());
            mRecyclerView.setAdapter(mAdapter);
        }
        setLoadMore(fragment.isLoadMoreEnable());
    }

    /**
     * Whether reaching the last row asks the fragment for the next page.
     */
    public void setLoadMore(boolean loadMore) {
        if (mAdapter != null) {
            mAdapter.setOnLoadMoreListener(loadMore ? mFragment : null);
        }
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
