package com.aries.library.fast.basis;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for FastLib's BasisFragment: an androidx Fragment built through hooks. Its view is
 * inflated from getContentLayout; once the view exists (onViewCreated) it calls beforeInitView,
 * initView and loadData, in that order. mContext is the activity it is attached to.
 */
public abstract class BasisFragment extends Fragment {

    protected Activity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        beforeInitView();
        initView(savedInstanceState);
        loadData();
    }

    /**
     * The view with the id in this fragment's view, or null (also when there is no view).
     */
    public <T extends View> T findViewById(int viewId) {
        View view = getView();
        return view == null ? null : view.findViewById(viewId);
    }

    public abstract int getContentLayout();

    public void beforeInitView() {
    }

    public abstract void initView(Bundle savedInstanceState);

    public void loadData() {
    }
}
