/*
 * Shows eight fixed vehicle states in a horizontally scrolling two-row grid. Tapping one asks for
 * confirmation, then calls FunctionViewModel.changeCarStatus with that state's flag. The result
 * comes back through requestStatusLiveData, which initView observes with the view lifecycle. A
 * code of 500 shows a failure toast. Any other code refreshes CarStatePool; await-orders and scrap
 * just show a success toast, while other states offer navigation, which switches MainActivity to
 * fragment index 3.
 */
package com.talrovo.firehotcarpad.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.library.fast.FastConfig
import com.aries.library.fast.basis.BasisFragment
import com.aries.library.fast.util.ToastUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.model.FunctionViewModel
import com.talrovo.firehotcarpad.moudle.MainActivity
import com.talrovo.firehotcarpad.utils.AlertDialogUtil
import com.talrovo.firehotcarpad.utils.CommonUtils
import com.talrovo.firehotcarpad.utils.LocationType
import com.talrovo.firehotcarpad.utils.SpannableStringUtil
import com.marno.easystatelibrary.EasyStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.util.ArrayList
import unnamed.CarStatePool

class CarStatusModifyFragment : BasisFragment() {
    private val mAdapter by lazy {
        object : BaseQuickAdapter<LocationType, BaseViewHolder>(R.layout.item_car_status_modify) {
            override fun convert(helper: BaseViewHolder?, item: LocationType?) {
                // Both parameters are forced non-null, so a null item throws. The description is
                // padded with one space on each side.
                helper!!.setText(R.id.tv_title, " ${item!!.desc} ")
            }
        }
    }
    private lateinit var mEasyStatusView: EasyStatusView
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var functionViewModel:FunctionViewModel
    companion object{
        fun newInstance():CarStatusModifyFragment{
            return CarStatusModifyFragment()
        }
    }
    override fun getContentLayout(): Int = R.layout.fragment_car_status_modify

    override fun initView(savedInstanceState: Bundle?) {
        mEasyStatusView = findViewById<EasyStatusView>(R.id.easyStatusView)!!
        mRefreshLayout = findViewById<SmartRefreshLayout>(R.id.smartLayout)!!
        // Pull-to-refresh is turned off, yet a header is still attached below.
        mRefreshLayout.setEnableRefresh(false)
        mRecyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        mRefreshLayout.setRefreshHeader(FastConfig.getInstance(requireContext()).defaultRefreshHeader.createRefreshHeader(requireContext(),mRefreshLayout))
        // Span count 2 with HORIZONTAL orientation fills two rows and scrolls sideways, so the
        // eight states form four columns.
        mRecyclerView.layoutManager = GridLayoutManager(mContext,2,RecyclerView.HORIZONTAL,false)
        mRecyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val clzt = mAdapter.getItem(position)
            clzt?.run {
                val content = "确定将车辆状态设置为${clzt.desc}？"
                // Only the second callback does work; the first is empty, so the other choice just
                // closes the dialog.
                AlertDialogUtil.alertTips(requireContext(),resources.getString(R.string.tips),"",{},{
                    // functionViewModel is a lateinit assigned later in initView; this lambda
                    // reads it only when a click happens, after initView has finished.
                    functionViewModel.changeCarStatus("","",clzt.flag,false,mContext)
                },"取消","确定", SpannableStringUtil(requireContext(),content).first(clzt.desc).textColor(R.color.mainText))
            }

        }
        // The order of these additions sets the order of the cells in the grid.
        mAdapter.setNewData(ArrayList<LocationType>().apply {
            add(LocationType.CAR_DRILL)
            add(LocationType.CAR_ACCEPTANCE_CHECK)
            add(LocationType.CAR_MAINTAIN)
            add(LocationType.CAR_SCRAP)
            add(LocationType.CAR_REPAIR)
            add(LocationType.CAR_TEST_RUN)
            add(LocationType.CAR_OFFICIAL_BUSINESS)
            add(LocationType.CAR_AWAIT_ORDERS)
        })
        functionViewModel = ViewModelProvider(this)[FunctionViewModel::class.java]
        functionViewModel.requestStatusLiveData.observe(viewLifecycleOwner){
            if (it.code == 500){
                ToastUtil.show("操作失败")
            }else{
                // This runs on every non-500 response, before the new state is checked.
                CarStatePool.get().getCarState(true)
                // If data is null, clzt becomes an empty string.
                val clzt = it.data?.toString() ?: ""
                if (clzt == LocationType.CAR_AWAIT_ORDERS.flag || clzt == LocationType.CAR_SCRAP.flag){
                    ToastUtil.show("操作成功")
                }else{
                    // If no LocationType matches the code, the highlighted text is empty.
                    val highlightContent = CommonUtils.getClztBuyClztCode(clzt)?.desc ?: ""
                    val content = "车辆状态已成功切换为${highlightContent}，是否开启地图导航？"
                    // The navigate action casts the host activity to MainActivity, so hosting this
                    // fragment anywhere else throws ClassCastException when that button is
                    // pressed.
                    AlertDialogUtil.showNewWarnDialog(requireContext(),resources.getString(R.string.tips),"",SpannableStringUtil(requireContext(),content).first(highlightContent).textColor(R.color.mainText),"暂不导航","开启导航",{},{
                        (requireActivity() as MainActivity).changeFragment(3)
                    })
                }
            }

        }
    }
}
