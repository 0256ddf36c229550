/*
 * Shows a paged, pull-to-refresh list of instruction entries for one zqid. loadData asks
 * InstructionListViewModel for a page, and the view model posts the result to listData. The
 * observer set up in initView then merges the rows into the adapter and sets the empty, error,
 * load-more or refresh state. Tapping a row's container hands that entry to NewMessagePool. The
 * fragment also registers with the pool so that onMessageZLnRefresh reloads the list, and it
 * unregisters in onDestroy.
 */
package com.talrovo.firehotcarpad.fragment

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration

import com.amap.api.location.AMapLocation
import com.aries.library.fast.module.fragment.FastRefreshLoadFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.InstructionListEntity
import com.talrovo.firehotcarpad.utils.StringUtils

import unnamed.NewMessagePool

/**
 * 指令相关的列表
 */
class InstructionListFragment : FastRefreshLoadFragment<InstructionListEntity>(),
        BaseQuickAdapter.OnItemChildClickListener, NewMessagePool.NewMessageObserverObserver {

    /**
     * Stays empty unless a non-empty "zqid" argument was passed, and is sent unchanged with every
     * page request.
     */
    private var zqid = ""

    private var preLocation: AMapLocation? = null

    companion object {
        /**
         * Passing zqid through the arguments bundle lets it be restored after the fragment is
         * re-created, where beforeInitView reads it back.
         */
        fun newInstance(zqid: String): InstructionListFragment {
            val fragment = InstructionListFragment()
            val bundle = Bundle()
            bundle.putString("zqid", zqid)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mViewModel: InstructionListViewModel

    override fun getContentLayout(): Int {
        return R.layout.fast_layout_multi_status_refresh_recycler
    }

    override fun beforeInitView() {
        // A missing or empty argument leaves zqid at its empty default.
        if (!StringUtils.isEmpty(arguments?.getString("zqid"))) {
            zqid = arguments?.getString("zqid").toString()
        }
        super.beforeInitView()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(InstructionListViewModel::class.java)
        // Registered here and removed in onDestroy, so refresh requests reach the fragment for its
        // whole life.
        NewMessagePool.get().registerNewMessageObserver(this)
        // Results arrive asynchronously, one per loadData call. A success with rows appends them.
        // A success with no rows either shows the empty state or ends load-more. A failure
        // finishes the refresh, shows the error view on an empty list, or marks load-more as
        // failed.
        mViewModel.listData.observe(this) {
            mEasyStatusView.content()
            if (it.isSuccess) {
                val data: List<InstructionListEntity>? = it.data
                if (data == null || data.isEmpty()) {
                    if (mRefreshLayout.isRefreshing && DEFAULT_PAGE == 0) {
                        mAdapter.setNewData(ArrayList())
                        mRefreshLayout.finishRefresh()
                    }
                    if (DEFAULT_PAGE == 0 && mAdapter.data.size == 0) {
                        mEasyStatusView.empty()
                    } else {
                        mAdapter.loadMoreEnd()
                    }
                    return@observe
                }
                mAdapter.loadMoreComplete()
                // On a pull-to-refresh the old rows are dropped only after the first page arrives,
                // so a failed refresh keeps the current list.
                if (mRefreshLayout.isRefreshing && DEFAULT_PAGE == 0) {
                    mAdapter.setNewData(ArrayList())
                    mRefreshLayout.finishRefresh()
                }
                mAdapter.addData(data!!)
                // A short page, such as 7 rows when DEFAULT_PAGE_SIZE is 10, means no further page
                // exists, so load-more stops.
                if (data!!.size < DEFAULT_PAGE_SIZE)
                    mAdapter.loadMoreEnd()
            } else {
                // A failed refresh only stops the spinner; the old rows were never cleared, so
                // they stay on screen.
                if (mRefreshLayout.isRefreshing) {
                    mRefreshLayout.finishRefresh()
                } else if (mAdapter.data.size == 0) {
                    mEasyStatusView.error()
                } else {
                    mAdapter.loadMoreFail()
                }
            }
        }
        mRecyclerView.addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
        mAdapter.onItemChildClickListener = this
    }

    override fun onDestroy() {
        super.onDestroy()
        NewMessagePool.get().unRegisterNewMessageObserver(this)
    }

    private var prePostTime: Long = 0
    /**
     * The result comes back later through listData, not as a return value.
     */
    override fun loadData(page: Int) {
        prePostTime = System.currentTimeMillis()
        mViewModel.loadData(zqid, page)
    }

    private lateinit var mAdapter: InstructionListAdapter

    override fun getAdapter(): BaseQuickAdapter<InstructionListEntity, BaseViewHolder> {
        // Keeps the instance returned to the base class in mAdapter, so the observer and the click
        // handler work on that same adapter.
        return InstructionListAdapter().apply { mAdapter = this }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position indexes the adapter's data as it is at click time.
        val item = adapter!!.data[position] as InstructionListEntity
        when (view!!.id) {
            R.id.container -> {
                // Only clicks on the view with id container are handled; other child views fall
                // through the when.
                NewMessagePool.get().onObserverMessageZl(item, 0)
            }
        }
    }

    /**
     * Starts a refresh as if the user had pulled the list, which reloads it from the first page.
     */
    override fun onMessageZLnRefresh() {
        super.onMessageZLnRefresh()
        mRefreshLayout.autoRefresh()
    }
}
