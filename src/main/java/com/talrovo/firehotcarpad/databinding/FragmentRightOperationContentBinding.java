/*
 * Wraps the fragment_right_operation_content layout, whose root is a LinearLayout. It exposes a
 * QR-code image, three RelativeLayout rows, an address text and the root itself as final fields.
 * inflate builds the view tree and calls bind. bind searches five ids in order, reuses the root
 * for the menu field, and throws an exception naming the first id it did not find.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrovo.firehotcarpad.R;

public final class FragmentRightOperationContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivQrcode;

    @NonNull
    public final RelativeLayout llJqxxInfo;

    @NonNull
    public final RelativeLayout llJqxxLocation;

    /**
     * The same object that getRoot returns, so changes through either reference act on one view.
     */
    @NonNull
    public final LinearLayout llJqxxMenu;

    @NonNull
    public final RelativeLayout llJqxxWaterSource;

    @NonNull
    public final TextView tvAddress;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private FragmentRightOperationContentBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivQrcode, @NonNull RelativeLayout llJqxxInfo,
            @NonNull RelativeLayout llJqxxLocation, @NonNull LinearLayout llJqxxMenu,
            @NonNull RelativeLayout llJqxxWaterSource, @NonNull TextView tvAddress) {
        this.rootView = rootView;
        this.ivQrcode = ivQrcode;
        this.llJqxxInfo = llJqxxInfo;
        this.llJqxxLocation = llJqxxLocation;
        this.llJqxxMenu = llJqxxMenu;
        this.llJqxxWaterSource = llJqxxWaterSource;
        this.tvAddress = tvAddress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRightOperationContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRightOperationContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. A given parent only supplies layout params, and the manual
        // addView below attaches the root once. parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_right_operation_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRightOperationContentBinding bind(@NonNull View rootView) {
        // id keeps the last id searched for, so after a break it names the missing view. For
        // example, if ll_jqxx_location is absent, id is R.id.ll_jqxx_location and tv_address is
        // never searched.
        int id;
        missingId: {
            id = R.id.iv_qrcode;
            ImageView ivQrcode = (ImageView) rootView.findViewById(id);
            if (ivQrcode == null) {
                break missingId;
            }

            id = R.id.ll_jqxx_info;
            RelativeLayout llJqxxInfo = (RelativeLayout) rootView.findViewById(id);
            if (llJqxxInfo == null) {
                break missingId;
            }

            id = R.id.ll_jqxx_location;
            RelativeLayout llJqxxLocation = (RelativeLayout) rootView.findViewById(id);
            if (llJqxxLocation == null) {
                break missingId;
            }

            // The menu container is the root view itself
            LinearLayout llJqxxMenu = (LinearLayout) rootView;

            // The cast of the root above does no lookup, so that step can never raise the
            // missing-id exception, only a ClassCastException.
            id = R.id.ll_jqxx_water_source;
            RelativeLayout llJqxxWaterSource = (RelativeLayout) rootView.findViewById(id);
            if (llJqxxWaterSource == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = (TextView) rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }

            return new FragmentRightOperationContentBinding((LinearLayout) rootView, ivQrcode, llJqxxInfo, llJqxxLocation, llJqxxMenu, llJqxxWaterSource, tvAddress);
        }
        // Reached only through a break. The message ends with the package:type/entry name of the
        // missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
