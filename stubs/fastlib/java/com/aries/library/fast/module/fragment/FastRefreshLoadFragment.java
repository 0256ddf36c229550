package com.aries.library.fast.module.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.library.fast.basis.BasisFragment;
import com.aries.library.fast.delegate.FastRefreshLoadDelegate;
import com.aries.library.fast.i.IMultiStatusView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.marno.easystatelibrary.EasyStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for FastLib's FastRefreshLoadFragment: a BasisFragment for a paged list. Its layout
 * holds a SmartRefreshLayout, a RecyclerView and an EasyStatusView (the first of each type counts;
 * a missing one leaves its field null). In beforeInitView, before initView, its delegate fills
 * the fields and wires them: the list gets getLayoutManager and getAdapter, row clicks go to
 * onItemClicked, a refresh to onRefresh, and reaching the last row asks loadData for the next
 * page. The first page is loaded once the view is made (see loadData()).
 */
public abstract class FastRefreshLoadFragment<T> extends BasisFragment
        implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected EasyStatusView mEasyStatusView;
    protected FastRefreshLoadDelegate<T> mFastRefreshLoadDelegate;
    protected int DEFAULT_PAGE = 0;
    protected int DEFAULT_PAGE_SIZE = 10;

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        mFastRefreshLoadDelegate = new FastRefreshLoadDelegate<>(getView(), this);
        mRefreshLayout = mFastRefreshLoadDelegate.mRefreshLayout;
        mRecyclerView = mFastRefreshLoadDelegate.mRecyclerView;
        mEasyStatusView = mFastRefreshLoadDelegate.mEasyStatusView;
    }

    public abstract BaseQuickAdapter<T, BaseViewHolder> getAdapter();

    public abstract void loadData(int page);

    /**
     * The first page, asked for right after initView has run: a fragment that started a refresh of
     * its own there is not loaded twice.
     */
    @Override
    public void loadData() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getView() != null && (mRefreshLayout == null || !mRefreshLayout.isRefreshing())) {
                loadData(DEFAULT_PAGE);
            }
        });
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    /**
     * The status view's own loading, empty and error views, or null for its plain ones.
     */
    public IMultiStatusView getMultiStatusView() {
        return null;
    }

    public boolean isRefreshEnable() {
        return true;
    }

    public boolean isLoadMoreEnable() {
        return true;
    }

    /**
     * A refresh loads the first page again, with loading more allowed again.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        DEFAULT_PAGE = 0;
        mFastRefreshLoadDelegate.setLoadMore(isLoadMoreEnable());
        loadData(DEFAULT_PAGE);
    }

    /**
     * The last row shows: the next page is loaded.
     */
    @Override
    public void onLoadMoreRequested() {
        loadData(++DEFAULT_PAGE);
    }

    public void onItemClicked(BaseQuickAdapter<T, BaseViewHolder> adapter, View view, int position) {
    }
}
