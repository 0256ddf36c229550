package com.talrovo.firehotcarpad.moudle

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.aries.ui.view.title.TitleBarView
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.fragment.FunctionButtonFragment
import com.talrovo.firehotcarpad.fragment.HandlerOperationFragment
import com.talrovo.firehotcarpad.fragment.MapFragment1
import com.talrovo.firehotcarpad.model.HandleDisasterViewModel

/**
 * 警情处置: the incident's tabs on the left, its map on the right and the action buttons below,
 * for the incident given by the extra "jqid".
 */
class HandleDisasterActivity : BaseActivity() {

    private var titleBar: TitleBarView? = null

    override fun getContentLayout(): Int {
        return R.layout.activity_handle_disaster
    }

    override fun setTitleBarView(titleBar: TitleBarView) {
        this.titleBar = titleBar
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty id rather than null; the fragments and view model get
        // it unchanged.
        val jqid = intent.getStringExtra("jqid") ?: ""
        // The view model is scoped to this activity, so fragments asking for it with the activity
        // get this instance and its id.
        val handleViewModel = ViewModelProviders.of(this).get(HandleDisasterViewModel::class.java)
        handleViewModel.jqid = jqid

        leftFragment = HandlerOperationFragment.newInstance(jqid)
        mapFragment = MapFragment1.newInstance()
        // The button bar reports the incident's address once its details are loaded.
        bottomFragment = FunctionButtonFragment.newInstance(jqid) { address ->
            titleBar?.setTitleMainText(address)
        }
        // commitNow adds the fragments synchronously, before the template and detail loads below
        // start.
        supportFragmentManager.beginTransaction()
            .replace(R.id.leftContainer, leftFragment)
            .replace(R.id.rightContainer, mapFragment)
            .replace(R.id.mainBottomContainer, bottomFragment)
            .commitNow()
        // The return-request and document dialogs offer the unit's templates.
        handleViewModel.getTemplate()
        handleViewModel.loadDisasterDetail(jqid)
    }
}
