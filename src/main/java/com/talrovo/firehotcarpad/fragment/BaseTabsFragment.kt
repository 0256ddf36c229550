/*
 * Builds a tab bar over a view pager from the titles and fragments that subclasses supply, and
 * switches which marker sets the map shows when the user changes page. initView must run first: it
 * finds the views, hands both lists to TabLayoutManager and attaches the page listener. On each
 * page selection the listener stores the index in currentIndex, sends its own show/hide pair
 * through MapOperationEventPool, then calls the onPageChange hook.
 */
package com.talrovo.firehotcarpad.fragment

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.aries.library.fast.basis.BasisFragment
import com.aries.library.fast.manager.TabLayoutManager
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.utils.MarkerToMapType
import com.flyco.tablayout.SlidingTabLayout
import unnamed.MapOperationEventPool

abstract class BaseTabsFragment : BasisFragment() {
    /**
     * Index of the last selected page. It starts at 0 and changes only in onPageSelected.
     */
    protected var currentIndex = 0
    var tabLayoutSliding: SlidingTabLayout? = null

    /**
     * Assigned in initView. Reading it before initView throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var bottomContainer: FrameLayout

    override fun getContentLayout(): Int {
        return R.layout.fragment_main_operation
    }

    override fun initView(savedInstanceState: Bundle?) {
        tabLayoutSliding = findViewById(R.id.tabLayout_sliding)
        val vpContent = findViewById<ViewPager>(R.id.vp_contentFastLib)
        bottomContainer = findViewById(R.id.bottomContainer)

        tabLayoutSliding?.textsize = 14f
        // getTabTitles and getFragments are each called once, here, so subclasses must have both
        // lists ready by the time initView runs.
        TabLayoutManager.getInstance()
            .setSlidingTabData(this, tabLayoutSliding, vpContent, getTabTitles(), getFragments())

        vpContent?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentIndex = position
                // Page 0 hides the around-water markers and shows the disaster markers, and page 1
                // does the reverse. Any other index sends nothing here but still reaches
                // onPageChange.
                when (currentIndex) {
                    0 -> {
                        MapOperationEventPool.get().sendAroundWaterMakersDispatch(null, MarkerToMapType.MARKER_HINT)
                        MapOperationEventPool.get().sendDisasterMakersDispatch(null, MarkerToMapType.MARKER_SHOW, 0)
                    }
                    1 -> {
                        MapOperationEventPool.get().sendAroundWaterMakersDispatch(null, MarkerToMapType.MARKER_SHOW)
                        MapOperationEventPool.get().sendDisasterMakersDispatch(null, MarkerToMapType.MARKER_HINT)
                    }
                }
                // The base onPageChange sends the same pairs again. An override that skips super
                // removes only that second dispatch, not the one above.
                onPageChange(currentIndex)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    protected abstract fun getFragments(): List<Fragment>

    protected abstract fun getTabTitles(): List<String>

    /**
     * Overridable hook called after each page selection with the new index. The base version maps
     * 0 and 1 to the same marker states as the listener.
     */
    open fun onPageChange(index: Int) {
        when (index) {
            0 -> {
                MapOperationEventPool.get().sendAroundWaterMakersDispatch(null, MarkerToMapType.MARKER_HINT)
                MapOperationEventPool.get().sendDisasterMakersDispatch(null, MarkerToMapType.MARKER_SHOW)
            }
            1 -> {
                MapOperationEventPool.get().sendAroundWaterMakersDispatch(null, MarkerToMapType.MARKER_SHOW)
                MapOperationEventPool.get().sendDisasterMakersDispatch(null, MarkerToMapType.MARKER_HINT)
            }
        }
    }
}
