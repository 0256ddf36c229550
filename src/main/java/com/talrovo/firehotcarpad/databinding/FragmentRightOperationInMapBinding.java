/*
 * Wraps the fragment_right_operation_in_map layout: a LinearLayout root holding a FrameLayout, an
 * expand/collapse row with its label, and a RadiusLinearLayout content area. inflate creates the
 * view tree and calls bind. bind checks four ids in order and either constructs the instance or
 * throws an exception naming the first id it did not find.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.talrovo.firehotcarpad.R;

public final class FragmentRightOperationInMapBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flOperation;

    @NonNull
    public final LinearLayout llExpandCollapse;

    @NonNull
    public final RadiusLinearLayout llExpandContent;

    @NonNull
    public final TextView tvExpandCollapse;

    /**
     * Private, so every instance comes from bind after all four views are confirmed non-null.
     */
    private FragmentRightOperationInMapBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flOperation, @NonNull LinearLayout llExpandCollapse,
            @NonNull RadiusLinearLayout llExpandContent, @NonNull TextView tvExpandCollapse) {
        this.rootView = rootView;
        this.flOperation = flOperation;
        this.llExpandCollapse = llExpandCollapse;
        this.llExpandContent = llExpandContent;
        this.tvExpandCollapse = tvExpandCollapse;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRightOperationInMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRightOperationInMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. The parent, when given, only supplies layout params, and
        // the root is added by hand below. attachToParent true with a null parent throws
        // NullPointerException from addView.
        View root = inflater.inflate(R.layout.fragment_right_operation_in_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRightOperationInMapBinding bind(@NonNull View rootView) {
        // id always holds the id just searched for. If ll_expand_content is missing, the break
        // leaves id as R.id.ll_expand_content and tv_expand_collapse is never searched.
        int id;
        missingId: {
            id = R.id.fl_operation;
            // A view found under the id but of another class throws ClassCastException here rather
            // than the missing-id exception.
            FrameLayout flOperation = (FrameLayout) rootView.findViewById(id);
            if (flOperation == null) {
                break missingId;
            }

            id = R.id.ll_expand_collapse;
            LinearLayout llExpandCollapse = (LinearLayout) rootView.findViewById(id);
            if (llExpandCollapse == null) {
                break missingId;
            }

            id = R.id.ll_expand_content;
            RadiusLinearLayout llExpandContent = (RadiusLinearLayout) rootView.findViewById(id);
            if (llExpandContent == null) {
                break missingId;
            }

            id = R.id.tv_expand_collapse;
            TextView tvExpandCollapse = (TextView) rootView.findViewById(id);
            if (tvExpandCollapse == null) {
                break missingId;
            }

            return new FragmentRightOperationInMapBinding((LinearLayout) rootView, flOperation,
                    llExpandCollapse, llExpandContent, tvExpandCollapse);
        }
        // Reached only through a break. getResourceName supplies the package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
