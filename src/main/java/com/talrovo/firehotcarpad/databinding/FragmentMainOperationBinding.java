/*
 * Wraps the fragment_main_operation layout so callers reach two ImageViews, a RecyclerView and two
 * RadiusLinearLayouts through final fields instead of doing their own lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up five ids in a fixed order and
 * either builds the instance or throws an exception naming the first id it did not find.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.talrovo.firehotcarpad.R;

public final class FragmentMainOperationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivTest;

    @NonNull
    public final ImageView ivZxhj;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RadiusLinearLayout rllXg1;

    @NonNull
    public final RadiusLinearLayout rllXg2;

    private FragmentMainOperationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTest,
            @NonNull ImageView ivZxhj, @NonNull RecyclerView recyclerView,
            @NonNull RadiusLinearLayout rllXg1, @NonNull RadiusLinearLayout rllXg2) {
        this.rootView = rootView;
        this.ivTest = ivTest;
        this.ivZxhj = ivZxhj;
        this.recyclerView = recyclerView;
        this.rllXg1 = rllXg1;
        this.rllXg2 = rllXg2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainOperationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root detached and without layout
        // params from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainOperationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A given parent only supplies layout params, and the
        // root is added by hand below so it is added once. When attachToParent is true, parent
        // must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_main_operation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainOperationBinding bind(@NonNull View rootView) {
        // id always holds the last id searched for. The first null lookup breaks out of the
        // labeled block, so afterwards id names the missing view. For example, if iv_test is found
        // but iv_zxhj is not, id is still R.id.iv_zxhj and the later ids are never searched.
        int id;
        missingId: {
            id = R.id.iv_test;
            ImageView ivTest = (ImageView) rootView.findViewById(id);
            if (ivTest == null) {
                break missingId;
            }

            id = R.id.iv_zxhj;
            ImageView ivZxhj = (ImageView) rootView.findViewById(id);
            if (ivZxhj == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // These two ids come from com.talrovo.vehicleterminal.R, not the imported R. The layout
            // must still hold views under exactly those ids, or bind throws here.
            id = com.talrovo.vehicleterminal.R.id.rll_xg_1;
            RadiusLinearLayout rllXg1 = (RadiusLinearLayout) rootView.findViewById(id);
            if (rllXg1 == null) {
                break missingId;
            }

            id = com.talrovo.vehicleterminal.R.id.rll_xg_2;
            RadiusLinearLayout rllXg2 = (RadiusLinearLayout) rootView.findViewById(id);
            if (rllXg2 == null) {
                break missingId;
            }

            return new FragmentMainOperationBinding((RelativeLayout) rootView, ivTest, ivZxhj,
                    recyclerView, rllXg1, rllXg2);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
