package com.aries.library.fast.module.activity;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aries.library.fast.R;
import com.aries.library.fast.basis.BasisActivity;
import com.aries.ui.view.title.TitleBarView;

/**
 * Stand-in for FastLib's FastTitleActivity: a BasisActivity with a TitleBarView (id
 * titleBar_headFastLib) above its content. The bar is the layout's own when the layout has one
 * with that id, else a new one put above the layout. As soon as the content is set, before
 * beforeInitView, the bar goes to beforeSetTitleBar and then to setTitleBar.
 */
public abstract class FastTitleActivity extends BasisActivity {

    protected TitleBarView mTitleBar;

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        getLayoutInflater().inflate(layoutResID, root, true);
        mTitleBar = root.findViewById(R.id.titleBar_headFastLib);
        if (mTitleBar == null) {
            mTitleBar = new TitleBarView(this);
            mTitleBar.setId(R.id.titleBar_headFastLib);
            root.addView(mTitleBar, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        super.setContentView(root);
        beforeSetTitleBar(mTitleBar);
        setTitleBar(mTitleBar);
    }

    public void beforeSetTitleBar(TitleBarView titleBar) {
    }

    public abstract void setTitleBar(TitleBarView titleBar);
}
