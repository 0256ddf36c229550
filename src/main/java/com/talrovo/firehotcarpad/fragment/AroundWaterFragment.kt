/*
 * Shows a paged, refreshable list of water entries near one disaster, fetched by that disaster's
 * id. Nothing is requested until setDisasterInfo stores the disaster and asks for page 0; after
 * that the refresh and load-more triggers go through loadData with their page number. Each answer
 * decides the state of the status view, the refresh layout and the adapter's load-more footer. An
 * empty page ends loading or shows the empty view, a page of rows is appended, and a failure stops
 * the refresh or shows an error.
 */
package com.talrovo.firehotcarpad.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.library.fast.module.fragment.FastRefreshLoadFragment
import com.aries.library.fast.retrofit.FastObserver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.adapter.AroundWaterAdapter
import com.talrovo.firehotcarpad.entity.AroundWaterEntity
import com.talrovo.firehotcarpad.entity.DisasterInfoEntity
import com.talrovo.firehotcarpad.retrofit1.repository.ApiRepository1
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

class AroundWaterFragment : FastRefreshLoadFragment<AroundWaterEntity.DataBeanXX.DataBeanX>() {

    companion object {
        /**
         * Keeps the id in the arguments bundle under the key "id". Android restores fragment
         * arguments when it recreates the fragment.
         */
        fun newInstance(id: String): AroundWaterFragment {
            val fragment = AroundWaterFragment()
            val arguments = Bundle()
            arguments.putString("id", id)
            fragment.arguments = arguments
            return fragment
        }
    }

    private lateinit var mAdapter: AroundWaterAdapter
    /**
     * Stays null until setDisasterInfo runs. While it is null, loadData sends no request, so
     * refresh and load-more do nothing.
     */
    private var disasterEntity: DisasterInfoEntity? = null
    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun getAdapter(): BaseQuickAdapter<AroundWaterEntity.DataBeanXX.DataBeanX, BaseViewHolder> {
        // The adapter starts with no data. It is kept in mAdapter so the response callbacks in
        // loadData can change its rows. Each call builds a new adapter, and mAdapter then points
        // to the newest one.
        mAdapter = AroundWaterAdapter(null)
        return mAdapter
    }

    override fun getContentLayout(): Int {
        return R.layout.fast_layout_multi_status_refresh_recycler
    }

    override fun initView(savedInstanceState: Bundle?) {
        mRecyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
    }

    override fun onItemClicked(
        adapter: BaseQuickAdapter<AroundWaterEntity.DataBeanXX.DataBeanX, BaseViewHolder>?,
        view: View?,
        position: Int
    ) {
    }

    /**
     * This is the public way to start loading: it stores the disaster and then requests the first
     * page.
     */
    fun setDisasterInfo(disasterEntity1: DisasterInfoEntity) {
        this.disasterEntity = disasterEntity1
        loadData(0)
    }

    override fun isRefreshEnable(): Boolean {
        return true
    }

    override fun isLoadMoreEnable(): Boolean {
        return true
    }

    override fun loadData(page1: Int) {
        disasterEntity?.let {
            // Asks for one page of results for the disaster's id. The compose step ends the
            // subscription when the host activity is destroyed, so callbacks stop after that. It
            // also requires mContext to be an RxAppCompatActivity, or the cast fails.
            ApiRepository1.getInstance().getAroundWater(it.getId(), page1)
                .compose((mContext as RxAppCompatActivity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : FastObserver<List<AroundWaterEntity>>() {

                    override fun _onNext(around: List<AroundWaterEntity>) {
                        mEasyStatusView.content()
                        // Only the first element of the response list is read. The rows sit two
                        // levels down, in its data's data.
                        val itemBean = around[0]
                        val data = itemBean.getData()
                        val entity = data.getData()
                        if (entity == null || entity.isEmpty()) {
                            if (mRefreshLayout.isRefreshing && page1 == 0) {
                                mAdapter.setNewData(ArrayList())
                                mRefreshLayout.finishRefresh()
                            }
                            // For an empty answer with no rows yet on the default page, the empty
                            // view is shown. Otherwise the footer is marked as ended, because a
                            // later page that returns nothing means the list is complete.
                            if (page1 == DEFAULT_PAGE && mAdapter.getData().size == 0) {
                                mEasyStatusView.empty()
                            } else {
                                mAdapter.loadMoreEnd()
                            }
                        } else {
                            mAdapter.loadMoreComplete()

                            // On pull-to-refresh of page 0 the old rows are cleared only once an
                            // answer arrived, so a failed refresh keeps the old list.
                            if (mRefreshLayout.isRefreshing && page1 == 0) {
                                mAdapter.setNewData(ArrayList())
                                mRefreshLayout.finishRefresh()
                            }
                            mAdapter.addData(entity)
                            // If a page comes back shorter than DEFAULT_PAGE_SIZE, it is the last
                            // one, so load-more is marked as ended right after adding it.
                            if (entity.size < DEFAULT_PAGE_SIZE) {
                                mAdapter.loadMoreEnd()
                            }
                        }
                    }

                    override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
                        super._onError(errorRes, errorCode, e)
                        e.printStackTrace()
                        // During a refresh, only the spinner is stopped and the rows already shown
                        // stay. Otherwise, with no rows at all, the error view replaces the list;
                        // with some rows, only the load-more footer reports the failure.
                        if (mRefreshLayout.isRefreshing) {
                            mRefreshLayout.finishRefresh()
                        } else {
                            if (mAdapter.getData().size == 0) {
                                mEasyStatusView.error()
                            } else {
                                mAdapter.loadMoreFail()
                            }
                        }
                    }
                })
        }
    }
}
