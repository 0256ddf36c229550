/*
 * Base for fragments that show a sliding tab strip over a ViewPager. initView hands the subclass's
 * titles and fragments to TabLayoutManager, so both lists must be ready when the view is built.
 * Page selections are recorded in currentIndex and then forwarded to the onPageChange hook.
 */
package com.talrovo.firehotcarpad.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.aries.library.fast.basis.BasisFragment
import com.aries.library.fast.manager.TabLayoutManager
import com.talrovo.firehotcarpad.R
import com.flyco.tablayout.SlidingTabLayout

abstract class WaterBaseTabsFragment : BasisFragment() {

    /**
     * Starts at 0 and changes only in onPageSelected. ViewPager does not report the initial page
     * there, so 0 stands for the first tab until the user switches.
     */
    protected var currentIndex: Int = 0
    var tabLayoutSliding: SlidingTabLayout? = null
    override fun getContentLayout(): Int {
        return R.layout.fragment_water_tab
    }


    override fun initView(savedInstanceState: Bundle?) {
        tabLayoutSliding = findViewById(R.id.tabLayout_sliding)
        val vpContent = findViewById<ViewPager>(R.id.vp_contentFastLib)
        tabLayoutSliding?.setTextsize(14f)
        TabLayoutManager.getInstance().setSlidingTabData(this, tabLayoutSliding, vpContent, getTabTitles(), getFragments())
        vpContent?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                currentIndex = position
                onPageChange(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }

    /**
     * Called after currentIndex is updated, so inside an override currentIndex equals index. The
     * default does nothing.
     */
    protected open fun onPageChange(index: Int) {}

    protected abstract fun getTabTitles(): List<String>

    protected abstract fun getFragments(): List<Fragment>
}
