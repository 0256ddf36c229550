/*
 * Shows a horizontal row of six action items and sends each tap either to another screen through
 * MainActivity.changeFragment or to a confirm dialog that asks FunctionViewModel to change the car
 * status. The result of that request comes back on requestStatusLiveData, which initData observes.
 * On success, initData refreshes the car state and offers to open screen 3. A
 * HandleDisasterViewModel fetched from the activity fills lastHjZqId, which the iv_zxhj button
 * needs before it can open screen 2. A 500 ms RxJava ticker swaps the colors of two layouts until
 * onDestroy disposes it and unregisters the car state observer.
 */
package com.talrovo.firehotcarpad.fragment

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.library.fast.basis.BasisFragment
import com.aries.library.fast.util.ToastUtil
import com.aries.ui.view.radius.RadiusLinearLayout
import com.bumptech.glide.Glide
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.CarCurrentDetailEntity
import com.talrovo.firehotcarpad.entity.FunEntity
import com.talrovo.firehotcarpad.model.FunctionViewModel
import com.talrovo.firehotcarpad.model.HandleDisasterViewModel
import com.talrovo.firehotcarpad.moudle.MainActivity
import com.talrovo.firehotcarpad.utils.AlertDialogUtil
import com.talrovo.firehotcarpad.utils.CommonUtils
import com.talrovo.firehotcarpad.utils.LocationType
import com.talrovo.firehotcarpad.utils.SpannableStringUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import unnamed.CarStatePool

class MainOperationFragment : BasisFragment(), CarStatePool.CarStateChangeObserver {
    var mAdapter: MainOperationAdapter? = null
    var disposable: Disposable? = null
    lateinit var functionViewModel: FunctionViewModel
    lateinit var handleViewModel: HandleDisasterViewModel
    /**
     * Holds the id of the first entry of the latest disaster list. It stays empty until a list
     * with an id arrives, and a later empty list or null id leaves the old value in place.
     */
    var lastHjZqId = ""


    override fun onCarStateChange(entity: CarCurrentDetailEntity) {
        // while tempFlagXz is set, car state changes do not touch the list
        if (tempFlagXz) return


        mAdapter?.run {
            // Item 0 is enabled only when entity.clxx.jqid is non-empty. A null clxx or jqid makes
            // the safe-call chain yield null, the elvis turns that into true, and the negation
            // gives false.
            getItem(0)?.enable = !(entity.clxx?.jqid?.isNullOrEmpty()?:true)
        }
        mAdapter?.notifyDataSetChanged()
    }
    val tempFlagXz = true

    companion object {
        fun newInstance(): MainOperationFragment {
            return MainOperationFragment()
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_main_operation
    }

    override fun initView(savedInstanceState: Bundle?) {
        CarStatePool.get().registerCarStateObserver(this)


        (findViewById(R.id.iv_test) as ImageView?)?.setOnClickListener {
            var imgUrl = "https://images.example:10000/app-files/upload/sample-image.jpeg"
            Glide.with(requireContext()).load(imgUrl).into(it as ImageView)
        }

        (findViewById(R.id.iv_zxhj) as ImageView?)?.setOnClickListener {
            // Blocks opening screen 2 without a disaster id, which is the case until the
            // disasterListData observer in initData has stored one.
            if (lastHjZqId.isNullOrEmpty()){
                ToastUtil.show("暂未获取到最新火警")
                return@setOnClickListener
            }
            (requireActivity() as MainActivity).changeFragment(2,lastHjZqId)
        }

        // Order matters: the click handler below maps positions 0, 1 and 2 and the last index to
        // fixed screens, so reordering, adding or removing entries changes what each item does.
        val dataList = arrayListOf<FunEntity>()
        dataList.add(
            FunEntity(
                "处警",
                R.drawable.ic_main_operation_cj,
                true,
                false,
                LocationType.CAR_AWAIT_ORDERS
            )
        )
        dataList.add(
            FunEntity(
                "通讯",
                R.drawable.ic_main_operation_tx,
                true,
                false,
                LocationType.CAR_DRILL
            )
        )
        dataList.add(
            FunEntity(
                "地图",
                R.drawable.ic_main_operation_dt,
                true,
                false,
                LocationType.CAR_DRILL
            )
        )
        dataList.add(
            FunEntity(
                "训练",
                R.drawable.ic_main_operation_xl,
                true,
                false,
                LocationType.CAR_TRAIN
            )
        )
        dataList.add(
            FunEntity(
                "加油",
                R.drawable.ic_main_operation_jy,
                true,
                false,
                LocationType.CAR_FUEL_FILL
            )
        )
        dataList.add(
            FunEntity(
                "更多",
                R.drawable.ic_main_operation_qt,
                true,
                false,
                LocationType.CAR_OTHER
            )
        )
        mAdapter = MainOperationAdapter(dataList)
        var recyclerView = findViewById(R.id.recyclerView) as RecyclerView?
        recyclerView?.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        recyclerView?.adapter = mAdapter
        // The list is filled before the adapter is attached, so this refresh just redraws all six
        // items.
        mAdapter!!.notifyDataSetChanged()

        mAdapter!!.setOnItemClickListener { _, _, position ->
            val entity = mAdapter?.getItem(position) ?: return@setOnItemClickListener
            // With six items size is 5, so position 5 opens screen 4 and positions 3 and 4 fall
            // through to else. The when branches are checked top-down, so with three or fewer
            // items the last index would be caught by an earlier fixed branch first.
            val size = mAdapter!!.itemCount - 1
            when (position) {
                0 -> {
                    (requireActivity() as MainActivity).changeFragment(1)
                }
                1 -> {
                    (requireActivity() as MainActivity).changeFragment(6)
                }
                2 -> {
                    (requireActivity() as MainActivity).changeFragment(3)
                }
                size -> {
                    (requireActivity() as MainActivity).changeFragment(4)
                }
                else -> {
                    // Builds the question from the item's title and highlights that title in the
                    // mainText color through SpannableStringUtil.first.
                    var title = "确定将车辆状态设置为"
                    var content = entity.title
                    var msg = "$title$content？"
                    var ssu = SpannableStringUtil(requireContext(), msg)
                    var spannableString = ssu.first(content).textColor(R.color.mainText)
                    AlertDialogUtil.alertTips(
                        requireContext(),
                        resources.getString(R.string.tips),
                        "",
                        {}, {
                            // Only the confirm callback sends the request. Its result is not
                            // returned here but arrives on requestStatusLiveData, which initData
                            // observes.
                            functionViewModel.changeCarStatus("", "", entity.btnCommand.flag, false, mContext)
                        }, "取消", "确定", spannableString
                    )
                }

            }
        }

        // The ticker's disposable is kept in a field so that onDestroy can stop it.
        setDtxg(0)
        initData()
    }

    private fun setDtxg(type: Int) {
        // subscribeOn(io) keeps the interval's timing off the main thread, and
        // observeOn(mainThread) is needed because the subscriber changes views.
        disposable = Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // On the first tick the tag is null, so the first branch is skipped, false is
                // stored and rll_xg_2 gets the bright color. On the next tick the tag is false, so
                // true is stored and rll_xg_1 gets the bright color, giving a full cycle every
                // second. view!! throws once the fragment's view is gone, and the catch keeps that
                // exception from reaching the subscriber, which has no error handler.
                try {
                    // swap the highlight between the two layouts on every tick
                    if (view!!.findViewById<RadiusLinearLayout>(R.id.rll_xg_1)?.tag != null && !(view!!.findViewById<RadiusLinearLayout>(
                            R.id.rll_xg_1
                        )?.tag as Boolean)

                    ) {
                        view!!.findViewById<RadiusLinearLayout>(R.id.rll_xg_1)?.tag = true
                        view!!.findViewById<RadiusLinearLayout>(R.id.rll_xg_1).delegate.setBackgroundColor(
                            Color.parseColor(
                                "#346CC9"
                            )
                        )
                        view!!.findViewById<RadiusLinearLayout>(R.id.rll_xg_2).delegate.setBackgroundColor(
                            Color.parseColor(
                                "#2D4174"
                            )
                        )
                        return@subscribe
                    }
                    view!!.findViewById<RadiusLinearLayout>(R.id.rll_xg_1)?.tag = false
                    view!!.findViewById<RadiusLinearLayout>(R.id.rll_xg_1).delegate.setBackgroundColor(
                        Color.parseColor("#2D4174")
                    )
                    view!!.findViewById<RadiusLinearLayout>(R.id.rll_xg_2).delegate.setBackgroundColor(
                        Color.parseColor("#346CC9")
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
    }

    private fun initData() {
        // Scoped to this fragment, so each fragment instance gets its own FunctionViewModel and
        // requestStatusLiveData.
        functionViewModel = ViewModelProvider(this).get(FunctionViewModel::class.java)

        functionViewModel.apply {
            // Observing with viewLifecycleOwner ties delivery of request results to the lifecycle
            // of the fragment's view.
            requestStatusLiveData.observe(viewLifecycleOwner, Observer {

                // Only code 500 counts as failure, and every other code takes the success path.
                if (it.code == 500) {
                    ToastUtil.show("操作失败")
                } else {
                    // Requests the car state from CarStatePool again after a successful change.
                    CarStatePool.get().getCarState(true)

                    var title = "车辆状态已成功切换为"
                    // A null data gives an empty lookup key, and a lookup with no match leaves
                    // content empty, so the message then names no status.
                    var content = CommonUtils.getClztBuyClztCode(it.data?.toString() ?: "")?.desc ?: ""
                    var msg = "$title$content，是否开启地图导航？"
                    var ssu = SpannableStringUtil(requireContext(), msg)
                    var spannableString = ssu.first(content).textColor(R.color.mainText)

                    AlertDialogUtil.showNewWarnDialog(
                        requireContext(),
                        resources.getString(R.string.tips), "",
                        spannableString, "暂不导航", "开启导航",
                        {

                        }, {
                            (requireActivity() as MainActivity).changeFragment(3)
                        })
                }
            })
        }


        // Scoped to the activity, so any other fragment that fetches HandleDisasterViewModel from
        // the same activity shares this instance and its disasterListData.
        handleViewModel = ViewModelProvider(requireActivity()).get(HandleDisasterViewModel::class.java)

        handleViewModel.apply {
            disasterListData.observe(viewLifecycleOwner) {
                it.data?.firstOrNull()?.id?.let { it1 -> lastHjZqId = it1 }
            }

        }

        // Runs after the observer is registered, so the list it loads reaches lastHjZqId.
        handleViewModel.loadDisasterListData()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup happens in onDestroy, not onDestroyView. Between the two, ticks still run
        // against a null view and end in the catch block in setDtxg.
        CarStatePool.get().unRegisterCarStateObserver(this)
        disposable?.dispose()
        disposable = null
    }

    private fun showDialog() {
    }
}
