/*
 * A tab host that reads a zqid argument and builds its pages from it. A non-blank zqid gives a
 * single WaterSourceFragment of type 1; a blank one gives types 1 and 2. Titles always come from
 * the arrays_title resource.
 */
package com.talrovo.firehotcarpad.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.utils.StringUtils

class WaterTabFragment : WaterBaseTabsFragment() {
    private var zqid: String = ""
    override fun getTabTitles(): MutableList<String> {
        return mContext.resources.getStringArray(R.array.arrays_title).toMutableList()
    }

    override fun getFragments(): MutableList<Fragment> {
        // zqid holds whatever beforeInitView stored, so this branch reflects the argument only if
        // the base calls getFragments after that step.
        return if (!StringUtils.isEmpty(zqid)) {
            mutableListOf(WaterSourceFragment.newInstance(1))
        } else
            mutableListOf(WaterSourceFragment.newInstance(1), WaterSourceFragment.newInstance(2))
    }

    companion object {
        /**
         * Store zqid in the arguments Bundle instead of a constructor, so the value is restored
         * when the system recreates the fragment.
         */
        fun newInstance(zqid: String): WaterTabFragment {
            val args = Bundle()
            args.putString("zqid", zqid)
            val fragment = WaterTabFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun beforeInitView() {
        // Assigned before super.beforeInitView() so later base-class setup sees the passed value.
        // If the argument is absent, toString() on null gives the text "null", which is not blank.
        zqid = arguments?.getString("zqid").toString()
        super.beforeInitView()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

}
