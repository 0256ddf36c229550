/*
 * Hosts a collapsible side panel over the map and switches among four child fragments that share
 * one container, showing one at a time. In initView, a click listener on ll_expand_collapse flips
 * the content's visibility and the label, keeping the current state as a Boolean tag on the
 * clicked view. initView then adds all four children to fl_operation in a single transaction and
 * hides all but the content fragment. changeContentFragment later swaps which child is visible
 * with hide and show, so the others stay added. It relies on initView having assigned the lateinit
 * child fields.
 */
package com.talrovo.firehotcarpad.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.aries.library.fast.basis.BasisFragment
import com.talrovo.firehotcarpad.R

class RightOperationInMapFragment : BasisFragment() {


    private var tvExpandCollapse: TextView? = null
    private var llExpandContent: LinearLayout? = null

    override fun getContentLayout(): Int {
        return R.layout.fragment_right_operation_in_map
    }

    override fun initView(savedInstanceState: Bundle?) {
        tvExpandCollapse = findViewById(R.id.tv_expand_collapse)
        llExpandContent = findViewById(R.id.ll_expand_content)
        // The tag on this view is the only record of the expanded state; true means expanded.
        findViewById<LinearLayout>(R.id.ll_expand_collapse)?.setOnClickListener {
            // A missing tag counts as expanded, so the first click collapses
            if (it.tag == null || it.tag as Boolean) {
                // The embedded newline splits the label onto two lines.
                tvExpandCollapse?.text = "展\n开"
                llExpandContent?.visibility = View.GONE
                it.tag = false

            } else {
                tvExpandCollapse?.text = "收\n起"
                llExpandContent?.visibility = View.VISIBLE
                it.tag = true

            }
        }
        // The panel starts collapsed, and the tag is set to false so the first click takes the
        // expand branch.
        tvExpandCollapse?.text = "展\n开"
        llExpandContent?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_expand_collapse)?.tag = false

        rightOperationContentFragment = RightOperationContentFragment.newInstance()
        disasterInfoDetailsTabsFragment = DisasterInfoDetailsTabsFragment.newInstance()
        waterSourceFragment = WaterSourceFragment.newInstance(2)
        locationForMapFragment = LocationForMapFragment.newInstance()
        // commitNow applies the transaction synchronously, so all four children are added before
        // changeContentFragment runs its own transactions on them.
        childFragmentManager.beginTransaction().add(
            R.id.fl_operation,
            rightOperationContentFragment,
            "0"
        )
            .add(R.id.fl_operation, disasterInfoDetailsTabsFragment, "1")
            .add(R.id.fl_operation, waterSourceFragment, "2")
            .add(R.id.fl_operation, locationForMapFragment, "3")
            .hide(disasterInfoDetailsTabsFragment)
            .hide(waterSourceFragment)
            .hide(locationForMapFragment)
            .show(rightOperationContentFragment)
            .commitNow()
        changeContentFragment(0)

    }

    /**
     * These are assigned only in initView, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rightOperationContentFragment: RightOperationContentFragment
    lateinit var disasterInfoDetailsTabsFragment: DisasterInfoDetailsTabsFragment
    lateinit var locationForMapFragment: LocationForMapFragment
    lateinit var waterSourceFragment: WaterSourceFragment

    /**
     * 右侧内容Fragment切换事件
     */
    fun changeContentFragment(index: Int) {
        // Index 1 shows the disaster details tabs, 2 the water source and 3 the location fragment.
        // Any other value, such as 0, -1 or 7, falls to else and shows the content fragment. Each
        // branch hides the other three, so exactly one child stays visible.
        when (index) {
            1 -> {
                childFragmentManager
                    .beginTransaction()
                    .hide(waterSourceFragment)
                    .hide(locationForMapFragment)
                    .hide(rightOperationContentFragment)
                    .show(disasterInfoDetailsTabsFragment)
                    .commitNow()
            }
            2 -> {
                childFragmentManager
                    .beginTransaction()
                    .hide(disasterInfoDetailsTabsFragment)
                    .hide(locationForMapFragment)
                    .hide(rightOperationContentFragment)
                    .show(waterSourceFragment)
                    .commitNow()
            }
            3 -> {
                childFragmentManager.beginTransaction()
                    .hide(disasterInfoDetailsTabsFragment)
                    .hide(waterSourceFragment)
                    .hide(rightOperationContentFragment).show(locationForMapFragment)
                    .commitNow()
            }
            else -> {
                childFragmentManager.beginTransaction()
                    .hide(disasterInfoDetailsTabsFragment)
                    .hide(waterSourceFragment)
                    .hide(locationForMapFragment)
                    .show(rightOperationContentFragment)
                    .commitNow()
            }
        }

    }

    companion object {

        /**
         * Takes no arguments and sets no Bundle.
         */
        fun newInstance(): RightOperationInMapFragment {
            return RightOperationInMapFragment()
        }
    }
}
