/*
 * Shows disaster cases in a paged, single-row horizontal list that a search keyword can filter,
 * and reacts to messages pushed by NewMessagePool. Pull-to-refresh and load-more ask
 * DisasterListViewModel for a page with the current keyword. The fragment observes listData to
 * switch the status view, replace or append items and mark the end of paging. Editing the keyword
 * starts a refresh; if a refresh is already running, it sets pendingKeywordRefresh so the next
 * result is dropped and the first page reloaded. New-disaster messages open
 * HandleDisasterActivity, and returning from it refreshes the list.
 */
package com.talrovo.firehotcarpad.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.aries.library.fast.i.IMultiStatusView
import com.aries.library.fast.module.fragment.FastRefreshLoadFragment
import com.aries.library.fast.util.FastStackUtil
import com.aries.ui.view.radius.RadiusEditText
import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.EventEntity
import com.talrovo.firehotcarpad.moudle.HandleDisasterActivity
import com.talrovo.firehotcarpad.moudle.MainActivity
import com.talrovo.firehotcarpad.moudle.NavActivity
import com.talrovo.firehotcarpad.utils.StringUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import unnamed.NewMessagePool

class DisastersListFragment : FastRefreshLoadFragment<DisasterListInfoEntity>(),
    NewMessagePool.NewMessageObserverObserver {

    companion object {
        fun newInstance() = DisastersListFragment()
    }

    private var isFirst = true

    private lateinit var mAdapter: DisatstersListAdapter
    private lateinit var mViewModel: DisasterListViewModel
    private lateinit var mRetSearch: RadiusEditText

    /**
     * Keyword sent with every page request; it stays empty until the search box is edited.
     */
    private var currentKeyword = ""
    /**
     * Set when the keyword changes during a refresh; the listData observer clears it and reloads
     * instead of showing the outdated result.
     */
    private var pendingKeywordRefresh = false
    private var currentPage = 0

    override fun getContentLayout(): Int {
        return R.layout.fragment_disasters_list
    }

    /**
     * Supplies custom layouts for the loading, no-network, empty and error states; each call
     * inflates a new view with no parent.
     */
    override fun getMultiStatusView(): IMultiStatusView? {

        return object : IMultiStatusView {
            override fun getLoadingView(): View {
                return layoutInflater.inflate(R.layout.custom_fast_layout_multi_loading, null)
            }

            override fun getNoNetView(): View {
                return layoutInflater.inflate(R.layout.custom_fast_layout_multi_network, null)
            }

            override fun getEmptyView(): View {
                return layoutInflater.inflate(R.layout.custom_fast_layout_multi_empty, null)
            }

            override fun getErrorView(): View {
                return layoutInflater.inflate(R.layout.custom_fast_layout_multi_error, null)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<RadiusTextView>(R.id.rtv_top)?.run {
            setOnClickListener {
                mRecyclerView.smoothScrollToPosition(0)
            }
        }

        // The search box is required here: the non-null assertion throws if the layout has no
        // retSearch.
        mRetSearch = findViewById<RadiusEditText>(R.id.retSearch)!!

        mRetSearch.addTextChangedListener(object : TextWatcher {
            // Runs after every edit, so each typed character asks for new data; a refresh already
            // in progress is not interrupted, only flagged.
            override fun afterTextChanged(s: Editable?) {
                currentPage = 1
                currentKeyword = s.toString()
                if (mRefreshLayout.isRefreshing) {
                    pendingKeywordRefresh = true
                } else {
                    onRefreshList()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // One span with horizontal orientation puts all items in a single row that scrolls
        // sideways.
        mRecyclerView.layoutManager = GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false)

        mViewModel = ViewModelProvider(this).get(DisasterListViewModel::class.java)

        // Paired with the unregister in onDestroy, so the pool stops calling back once the
        // fragment is destroyed.
        NewMessagePool.get().registerNewMessageObserver(this)

        mViewModel.listData.observe(this, Observer {
            // A keyword typed during a refresh reloads the first page before the result is shown.
            if (pendingKeywordRefresh && mRefreshLayout.isRefreshing) {
                pendingKeywordRefresh = false
                loadData(DEFAULT_PAGE)
                return@Observer
            }
            // Ends the pull animation at once, before the result is applied.
            if (mRefreshLayout?.isRefreshing == true) {
                mRefreshLayout?.finishRefresh(0, true);
            }
            mEasyStatusView?.content()
            if (it.isSuccess) {
                var data = it.data
                // A null or empty page shows the empty view on the first page, for example a
                // keyword with no matches; on later pages it only tells the adapter there is
                // nothing more to load.
                if (data == null || data.isEmpty() == true) {
                    if (DEFAULT_PAGE == 1) {
                        mEasyStatusView.empty();
                    } else {
                        mAdapter.loadMoreEnd()
                    }
                    return@Observer;
                }
                mAdapter.loadMoreComplete()
                // A refresh of page 1 replaces the old items instead of appending to them.
                if (mRefreshLayout.isRefreshing && DEFAULT_PAGE == 1) {
                    mAdapter.newData = ArrayList();
                }
                mAdapter.addData(data);
                // A short page is taken as the last one: if the page size were 10, a page of seven
                // items would end load-more.
                if (data.size < DEFAULT_PAGE_SIZE) {
                    mAdapter.loadMoreEnd(); //数据全部加载完毕
                }

            } else {
                // A failure with nothing on screen and no refresh running gets the full error
                // view; otherwise the shown items stay and only the load-more footer reports the
                // failure.
                if (!mRefreshLayout.isRefreshing && mAdapter.data.size == 0) {
                    mEasyStatusView.error()
                } else {
                    mAdapter.loadMoreFail()
                }
            }
        })
        mRefreshLayout.autoRefresh(0)
        mRefreshLayout?.finishRefresh(10, true);
    }

    /**
     * Records the requested page and passes it with the current keyword, so paging and search
     * always go to the view model together.
     */
    override fun loadData(page: Int) {
        currentPage = page
        mViewModel?.loadData(currentPage, currentKeyword)
    }

    /**
     * Resets to the first page and re-enables load-more, which an earlier loadMoreEnd may have
     * turned off.
     */
    override fun onRefresh(refreshlayout: RefreshLayout) {
        DEFAULT_PAGE = 1;
        mFastRefreshLoadDelegate.setLoadMore(isLoadMoreEnable);
        loadData(DEFAULT_PAGE);
    }

    override fun getAdapter(): BaseQuickAdapter<DisasterListInfoEntity, BaseViewHolder> {
        // Keeps the instance so the listData observer can add items and change the load-more
        // state.
        mAdapter = DisatstersListAdapter(requireContext(), null)
        return mAdapter
    }

    override fun onItemClicked(
        adapter: BaseQuickAdapter<DisasterListInfoEntity, BaseViewHolder>?,
        view: View,
        position: Int
    ) {
        super.onItemClicked(adapter, view, position)
        // Items without an id are ignored; the host must be MainActivity, or the cast throws.
        adapter?.getItem(position)?.run {
            id?.let {
                (requireActivity() as MainActivity).changeFragment(2, it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        NewMessagePool.get().unRegisterNewMessageObserver(this)
    }

    /**
     * Compares classes, not instances, with the top of the activity stack, so navigation opens
     * only while an activity of the host's type is in front; carY is passed before carX.
     */
    override fun onCarLocationChange(data: EventEntity.MessageDetailEvent) {
        if (requireActivity().javaClass == FastStackUtil.getInstance().current.javaClass && !StringUtils.isEmpty(data.carY.toString())) {
            NavActivity.startNavActivity(
                FastStackUtil.getInstance().current,
                data.carY,
                data.carX
            )
        }
    }

    override fun onNewDisasterMessage(data: EventEntity.MessageDetailEvent) {
        super.onNewDisasterMessage(data)
        // Uses the same host-type check, then opens the handling screen with request code 1 and
        // passes zqId under the key jqid.
        if (requireActivity().javaClass == FastStackUtil.getInstance().current.javaClass) {
            startActivityForResult(
                Intent(
                    mContext,
                    HandleDisasterActivity::class.java
                ).putExtra("jqid", data.zqId), 1
            )
        }
    }

    override fun onRefreshList() {
        super<NewMessagePool.NewMessageObserverObserver>.onRefreshList()
        // Starts the refresh layout's refresh, the same path as a pull-down; the keyword watcher
        // also uses this.
        mRefreshLayout.autoRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from the screen opened in onNewDisasterMessage reloads the list, whatever its
        // result code.
        if (requestCode == 1) {
            mRefreshLayout.autoRefresh()
        }
    }

}
