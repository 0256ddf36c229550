/*
 * Builds a tabbed detail panel: a sliding tab strip is bound to a ViewPager holding three child
 * fragments, with tab titles read from a string array resource. TabLayoutManager joins the strip,
 * pager, titles and fragments. A page-change listener keeps currentIndex in step with the shown
 * page. The close button tells the parent fragment to switch its content to index 0.
 */
package com.talrovo.firehotcarpad.fragment

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.aries.library.fast.basis.BasisFragment
import com.aries.library.fast.manager.TabLayoutManager
import com.aries.ui.view.radius.RadiusTextView
import com.talrovo.firehotcarpad.R
import com.flyco.tablayout.SlidingTabLayout

/**
 * @description：警情详情Tabs
 */
class DisasterInfoDetailsTabsFragment : BasisFragment() {

    companion object {
        fun newInstance(): DisasterInfoDetailsTabsFragment {
            val contentFragment = DisasterInfoDetailsTabsFragment()
            return contentFragment
        }
    }

    /**
     * Starts at 0 to match the pager's first page. It changes only when onPageSelected fires.
     */
    protected var currentIndex = 0

    var tabLayoutSliding: SlidingTabLayout?= null

    override fun beforeInitView() {
        super.beforeInitView()
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_disaster_info_details_tabs
    }

    override fun initView(savedInstanceState: Bundle?) {
        val rtvClose = findViewById<RadiusTextView>(R.id.rtv_close)
        rtvClose?.setOnClickListener {
            // The cast throws if this fragment is not hosted inside RightOperationInMapFragment,
            // including when it has no parent.
            val parent = parentFragment as RightOperationInMapFragment
            parent.changeContentFragment(0)
        }

        tabLayoutSliding = findViewById<SlidingTabLayout>(R.id.slidingTabLayout)
        val vpContent = findViewById<ViewPager>(R.id.viewPager)
        tabLayoutSliding?.run {
            setTextsize(14f)
        }

        // Tabs and fragments are paired by position, so this order must follow the order of titles
        // in R.array.arrays_title.
        val fragments = mutableListOf<BasisFragment>(
            DisasterInfoFragment.newInstance(),
            OutPowerFragment.newInstance(),
            FreeDocumentFragment.newInstance()
        )

        TabLayoutManager.getInstance().setSlidingTabData(
            this,
            tabLayoutSliding,
            vpContent,
            mContext.resources.getStringArray(R.array.arrays_title).toList(),
            fragments
        )

        vpContent?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Only a completed selection is tracked. Scroll progress and state callbacks are left
            // empty.
            override fun onPageSelected(position: Int) {
                currentIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }
}
