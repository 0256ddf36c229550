/*
 * Shows a list of DisasterInfoEntity.CarData rows that OutPowerViewModel loads for the current
 * zqId. The id comes from the activity-scoped HandleDisasterViewModel. Each new id is stored and
 * starts a load. Pull-to-refresh and NewMessagePool notifications reload with the stored id, and
 * do nothing until an id has arrived. Every result comes back through requestStatusLiveData, which
 * moves the status view between loading, error, empty and content and fills the adapter. The pool
 * observer registered in initView is removed in onDestroy.
 */
package com.talrovo.firehotcarpad.fragment

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.library.fast.basis.BasisFragment
import com.aries.library.fast.util.SizeUtil
import com.aries.library.fast.util.ToastUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.DisasterInfoEntity
import com.talrovo.firehotcarpad.model.HandleDisasterViewModel
import com.talrovo.firehotcarpad.model.OutPowerViewModel
import com.talrovo.firehotcarpad.widget.TimelineDecoration
import com.marno.easystatelibrary.EasyStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import unnamed.NewMessagePool

class OutPowerFragment : BasisFragment(), NewMessagePool.NewMessageObserverObserver {
    companion object {
        fun newInstance(): OutPowerFragment {
            return OutPowerFragment()
        }
    }

    /**
     * Set only by the disasterInfo observer; while it is null, refresh and new-message reloads
     * request nothing.
     */
    private var zqId: String? = null

    private lateinit var viewModel: OutPowerViewModel
    private lateinit var easyStatusView: EasyStatusView
    private lateinit var smartRefreshLayout: SmartRefreshLayout

    override fun getContentLayout(): Int {
        return R.layout.fragment_free_document
    }

    /**
     * A null clmc or cphm is shown as an empty string.
     */
    private val mAdapter: BaseQuickAdapter<DisasterInfoEntity.CarData, BaseViewHolder> =
        object : BaseQuickAdapter<DisasterInfoEntity.CarData, BaseViewHolder>(R.layout.item_outpower) {
            override fun convert(helper: BaseViewHolder, item: DisasterInfoEntity.CarData) {
                helper.setText(R.id.tv_car_name, item.clmc ?: "")
                helper.setText(R.id.tv_person_count, item.cphm ?: "")
            }
        }

    override fun initView(savedInstanceState: Bundle?) {

        // The three apply blocks run in order on the same RecyclerView, and if rvList is not found
        // the ?. chain skips all of them.
        findViewById<RecyclerView>(R.id.rvList)?.apply {
            layoutManager = LinearLayoutManager(context)
        }?.apply {
            // Sizes are converted from dp with SizeUtil, and the !! throws if ic_item_selected
            // cannot be resolved.
            addItemDecoration(
                TimelineDecoration(
                    SizeUtil.dp2px(40f),
                    SizeUtil.dp2px(12f),
                    mDrawableSelected = ContextCompat.getDrawable(requireContext(), R.drawable.ic_item_selected)!!,
                    mSelectedSize = SizeUtil.dp2px(24f),
                    1
                )
            )
        }?.apply {
            adapter = mAdapter
        }

        easyStatusView = findViewById(R.id.easyStatus)

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout)
        smartRefreshLayout.setOnRefreshListener {
            zqId?.let { id ->
                viewModel.getOutPowerList(id)

            }
        }

        NewMessagePool.get().registerNewMessageObserver(this)

        // Must be assigned before the disasterInfo observer below is attached, because that
        // observer calls getOutPowerList as soon as it fires.
        viewModel = ViewModelProvider(this).get(OutPowerViewModel::class.java)
        easyStatusView.loading()
        // Each result ends any pull-refresh and resets the view to content before choosing a
        // state; for example, a code of 200 with an empty list ends on empty.
        viewModel.requestStatusLiveData.observeForever { it ->
            smartRefreshLayout.finishRefresh()
            easyStatusView.content()
            // Only code 500 counts as a failure; every other code goes on to the data check.
            if (it.code == 500) {
                ToastUtil.show("时序化数据请求失败")
                easyStatusView.error()
            } else {
                if (it.data.isNullOrEmpty()) {
                    easyStatusView.empty()
                } else {
                    // setNewData replaces the whole list rather than appending, so each reload
                    // shows only the latest result.
                    mAdapter.setNewData(it.data)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }


        // Scoped to the activity, so RightOperationContentFragment receives the same disasterInfo.
        val handleViewModel = ViewModelProviders.of(requireActivity()).get(HandleDisasterViewModel::class.java)
        handleViewModel.disasterInfo.observe(this, Observer {
            // A null zqxx or id leaves the previous zqId and the list unchanged.
            it.zqxx?.apply {
                this.id?.let { id ->
                    zqId = id
                    viewModel.getOutPowerList(id)
                }
            }
        })
    }

    /**
     * Called by NewMessagePool; it reloads with the id already stored.
     */
    override fun onReceiveFireDocument() {
        zqId?.let {
            viewModel.getOutPowerList(it)

        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // After this call the pool no longer calls back into the destroyed fragment.
        NewMessagePool.get().unRegisterNewMessageObserver(this)
    }


}
