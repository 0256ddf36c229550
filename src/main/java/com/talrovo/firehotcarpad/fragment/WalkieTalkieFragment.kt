/*
 * Shows the user's walkie-talkie channels in a two-row grid that scrolls sideways, can be filtered
 * from a search box and grows page by page. Search edits and load-more both call
 * WalkieTalkieViewModel.loadData with a page number and the current box text. A single listData
 * observer then replaces or appends the adapter data depending on the shared pageIndex. Tapping a
 * channel passes its pdh to PnasManager.setStandbyGroup and marks it as the only selected item,
 * which the adapter draws with a different background.
 */
package com.talrovo.firehotcarpad.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.library.fast.FastConfig
import com.aries.library.fast.basis.BasisFragment
import com.aries.library.fast.util.ToastUtil
import com.aries.ui.view.radius.RadiusEditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.WalkieTalkieInfo
import com.talrovo.firehotcarpad.model.WalkieTalkieViewModel
import com.talrovo.firehotcarpad.utils.InputSoftUtils
import com.talrovo.pnas.PnasManager
import com.marno.easystatelibrary.EasyStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import kotlinx.coroutines.Job

class WalkieTalkieFragment : BasisFragment() {

    companion object {
        fun newInstance(): WalkieTalkieFragment {
            return WalkieTalkieFragment()
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_walkie_talkie
    }

    private lateinit var mRetSearch: RadiusEditText
    private lateinit var mEasyStatusView: EasyStatusView
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mRecyclerView: RecyclerView

    private lateinit var mViewModel: WalkieTalkieViewModel
    /**
     * Shared by the listeners and the listData observer. Each caller sets it before calling
     * loadData, because the observer reads it when the result arrives to choose between replacing
     * and appending.
     */
    private var pageIndex = 1

    /**
     * initData runs last and is the only place that assigns the lateinit mViewModel, so none of
     * the listeners set up here may fire before it has run.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mRetSearch = findViewById(R.id.retSearch)
        mEasyStatusView = findViewById(R.id.easyStatusView)
        mRefreshLayout = findViewById(R.id.smartLayout)
        // Pull-to-refresh is switched off, so load-more and search edits are what normally trigger
        // a request from this layout.
        mRefreshLayout.setEnableRefresh(false)
        mRecyclerView = findViewById(R.id.recyclerView)

        val watcher = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Every edit reruns the query from page 1 with the new text, so an empty box
                // reloads the unfiltered list; pageIndex is reset here as well.
                pageIndex = 1
                mViewModel.loadData(1, s.toString())
            }
        }

        mRetSearch.addTextChangedListener(watcher)

        mRefreshLayout.setRefreshHeader(FastConfig.getInstance(requireContext()).defaultRefreshHeader.createRefreshHeader(requireContext(), mRefreshLayout))
        mRefreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                pageIndex = 1
                mViewModel.loadData(pageIndex, mRetSearch.text.toString())
            }

            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                // Incremented before the request so the observer sees a value above 1 and appends;
                // for example, the first load-more asks for page 2.
                pageIndex++
                mViewModel.loadData(pageIndex, mRetSearch.text.toString())
            }
        })

        // With 2 spans in horizontal orientation, each column holds two items: five items fill
        // columns as 0–1, 2–3, then 4 alone.
        mRecyclerView.layoutManager = GridLayoutManager(mContext, 2, RecyclerView.HORIZONTAL, false)
        mRecyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // A null pdh is sent as an empty string. Selection is then moved so that exactly one
            // item in the adapter's data has isSelected set.
            if (item != null) {
                //切换对讲频道
                PnasManager.setStandbyGroup(item.pdh ?: "")

                adapter.data?.forEach { datum ->
                    (datum as WalkieTalkieInfo).isSelected = false
                }
                item.isSelected = true
                // Redraws every row rather than only the clicked one, because the previously
                // selected row also has to lose its highlighted background in convert.
                mAdapter.notifyDataSetChanged()
            }
        }


        initData()
    }

    private fun initData() {
        mViewModel = ViewModelProviders.of(this).get(WalkieTalkieViewModel::class.java)
        PnasManager.getMyGroupList()
        mViewModel.loadData(1, "")
        // observeForever is not tied to the fragment lifecycle, so this observer keeps receiving
        // results after the view is gone. Both success and failure stop the refresh and load-more
        // animations first.
        mViewModel.listData.observeForever {
            mRefreshLayout.finishRefresh()
            mRefreshLayout.finishLoadmore()
            if (it.isSuccess) {
                // Page 1 replaces the whole list with setNewData; later load-more pages are
                // appended.
                if (pageIndex > 1) {
                    it.data?.let { list -> mAdapter.addData(list) }
                } else {
                    mAdapter.setNewData(it.data)
                }
            } else {
                //失败
                ToastUtil.show("对讲频道获取失败")
            }
        }
    }

    /**
     * Lazy, so the adapter is built on its first use in initView even though it is declared
     * further down.
     */
    private val mAdapter by lazy {
        WalkieTalkieAdapter(R.layout.item_walkie_talkie)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener {
            //点击空白处隐藏键盘
            InputSoftUtils.hideInput(requireContext(), mRetSearch)
        }
    }

    private var job: Job? = null
    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }

    private inner class WalkieTalkieAdapter(layoutId: Int) :
        BaseQuickAdapter<WalkieTalkieInfo, BaseViewHolder>(layoutId) {
        override fun convert(helper: BaseViewHolder, item: WalkieTalkieInfo) {
            helper.setText(R.id.tv_title, " ${item.pdh} ")
            helper.setText(R.id.tv_content, " ${item.dept_name} ")

            // isSelected is compared with true, so a null value draws the default background just
            // like false.
            val llContent = helper.getView<View>(R.id.ll_content) as LinearLayout
            llContent.background =
                if (item.isSelected == true) resources.getDrawable(R.drawable.bg_item_default_selected) else resources.getDrawable(R.drawable.bg_item_default)
        }
    }
}
