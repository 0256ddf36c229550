package com.aries.library.fast.manager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

/**
 * Stand-in for FastLib's TabLayoutManager: fills a ViewPager with a fragment's pages and ties a
 * SlidingTabLayout's tabs to it.
 */
public class TabLayoutManager {

    private static final TabLayoutManager INSTANCE = new TabLayoutManager();

    public static TabLayoutManager getInstance() {
        return INSTANCE;
    }

    /**
     * The pages are the fragments, held by the host fragment's child fragment manager and titled
     * in the same order (titles beyond the pages are not used). Without a pager nothing is done;
     * without a tab layout there are no tabs.
     */
    @SuppressWarnings("deprecation")
    public void setSlidingTabData(Fragment fragment, SlidingTabLayout tabLayout, ViewPager viewPager,
                                  List<String> titles, List<? extends Fragment> fragments) {
        if (viewPager == null) {
            return;
        }
        viewPager.setAdapter(new FragmentPagerAdapter(fragment.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        if (tabLayout != null) {
            // one tab a page, titled as the page
            tabLayout.setViewPager(viewPager);
        }
    }
}
