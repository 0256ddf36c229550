/*
 * Builds a three-page tab screen on BaseTabsFragment with the bottom container hidden. The pages
 * are disaster info, water sources and free documents. A FloatWindow view is tied to the pages: it
 * is shown only on page index 2, and clicking it opens the add-document dialog with jqid and
 * templates from the activity-scoped HandleDisasterViewModel. Selecting tab 0 or 1 dispatches
 * MARKER_HINT or MARKER_SHOW for around-water markers through MapOperationEventPool. The zqid
 * argument is read before the base view setup.
 */
package com.talrovo.firehotcarpad.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.aries.library.fast.manager.LoggerManager
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.model.HandleDisasterViewModel
import com.talrovo.firehotcarpad.utils.AlertDialogUtil
import com.talrovo.firehotcarpad.utils.MarkerToMapType
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.yhao.floatwindow.FloatWindow
import unnamed.MapOperationEventPool

class HandlerOperationFragment : BaseTabsFragment() {
    private var zqid = ""

    companion object {
        /**
         * Stores zqid under the key "zqid", which beforeInitView reads back.
         */
        fun newInstance(zqid: String): HandlerOperationFragment {
            val handlerOperationFragment = HandlerOperationFragment()
            val args = Bundle()
            args.putString("zqid", zqid)
            handlerOperationFragment.arguments = args
            return handlerOperationFragment
        }
    }

    override fun beforeInitView() {
        // Read before super.beforeInitView. If the argument is absent, toString on the null result
        // gives the text "null", not an empty string.
        zqid = arguments?.getString("zqid").toString()
        super.beforeInitView()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        bottomContainer.visibility = View.GONE

        val floatingView = FloatWindow.get().view
        val disasterModule =
            ViewModelProviders.of(requireActivity()).get(HandleDisasterViewModel::class.java)
        floatingView.setOnClickListener {
            // 添加文书
            AlertDialogUtil.addDisasterDocument(
                requireActivity() as RxAppCompatActivity, disasterModule.jqid, disasterModule.getTemplates()
            )
        }
        // 监听标注点隐藏，显示事件
        val tabLayout: SlidingTabLayout? = tabLayoutSliding
        // 监听滑动事件，展示隐藏标注点
        tabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                LoggerManager.e("tabLayoutSliding: onTabSelect:$position")
                // Reselecting a tab, or selecting any tab other than 0 or 1, sends no dispatch.
                when (position) {
                    0 -> {
                        MapOperationEventPool.get().sendAroundWaterMakersDispatch(
                            null, MarkerToMapType.MARKER_HINT
                        )
                    }
                    1 -> {
                        MapOperationEventPool.get().sendAroundWaterMakersDispatch(
                            null, MarkerToMapType.MARKER_SHOW
                        )
                    }
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })

    }

    override fun getTabTitles(): List<String> {
        return mContext.resources.getStringArray(R.array.arrays_title).toList()
    }


    /**
     * Page order matters: onPageChange and onResume treat index 2, FreeDocumentFragment, as the
     * page that keeps the floating window.
     */
    override fun getFragments(): MutableList<Fragment> {
        val list = mutableListOf<Fragment>()
        list += DisasterInfoFragment.newInstance()
        list += WaterSourceFragment.newInstance(2)
        list += FreeDocumentFragment()
        return list
    }

    override fun onPageChange(index: Int) {
        if (index == 2) {
            // 悬浮窗显示
            FloatWindow.get().show()
        } else {
            // 隐藏显示。
            FloatWindow.get().hide()
        }

    }

    override fun onResume() {
        super.onResume()
        // 不在文书页时隐藏悬浮窗
        if (FloatWindow.get().isShowing && currentIndex != 2) {
            FloatWindow.get().hide()
        }
    }

}
