/*
 * Wraps the fragment_navi layout and exposes its views as final fields: a navigation view, lane
 * and next-turn views, an end-of-navigation container, one ImageView and seven TextViews. inflate
 * builds the view tree and delegates to bind. bind checks twelve ids in a fixed order and either
 * constructs the instance or throws an exception naming the first id it could not find.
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

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.NextTurnTipView;
import com.talrovo.firehotcarpad.R;

public final class FragmentNaviBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final DriveWayView driveWayView;

    @NonNull
    public final ImageView ivSh;

    @NonNull
    public final LinearLayout llFinishNav;

    /**
     * Typed as the navigation SDK's AMapNaviView. The layout must hold that class, or a subclass,
     * under the navView id, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final AMapNaviView navView;

    @NonNull
    public final NextTurnTipView nextTurnTipView;

    @NonNull
    public final TextView tvHldsl;

    @NonNull
    public final TextView tvLkjl;

    @NonNull
    public final TextView tvLkmc;

    @NonNull
    public final TextView tvSh;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvSylc;

    @NonNull
    public final TextView tvYjddsj;

    /**
     * Private, so instances come only from bind after all twelve views have been found.
     */
    private FragmentNaviBinding(@NonNull RelativeLayout rootView, @NonNull DriveWayView driveWayView,
            @NonNull ImageView ivSh, @NonNull LinearLayout llFinishNav,
            @NonNull AMapNaviView navView, @NonNull NextTurnTipView nextTurnTipView,
            @NonNull TextView tvHldsl, @NonNull TextView tvLkjl, @NonNull TextView tvLkmc,
            @NonNull TextView tvSh, @NonNull TextView tvSpeed, @NonNull TextView tvSylc,
            @NonNull TextView tvYjddsj) {
        this.rootView = rootView;
        this.driveWayView = driveWayView;
        this.ivSh = ivSh;
        this.llFinishNav = llFinishNav;
        this.navView = navView;
        this.nextTurnTipView = nextTurnTipView;
        this.tvHldsl = tvHldsl;
        this.tvLkjl = tvLkjl;
        this.tvLkmc = tvLkmc;
        this.tvSh = tvSh;
        this.tvSpeed = tvSpeed;
        this.tvSylc = tvSylc;
        this.tvYjddsj = tvYjddsj;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNaviBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root detached and without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNaviBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. A given parent only supplies layout params, and the root
        // is added by hand below so it is added exactly once. attachToParent true with a null
        // parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.fragment_navi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNaviBinding bind(@NonNull View rootView) {
        // id holds the last id tried, and each null lookup breaks out of the labeled block. If
        // tv_speed is missing, id is R.id.tv_speed at the break, and tv_sylc and tv_yjddsj are
        // never searched.
        int id;
        missingId: {
            id = R.id.driveWayView;
            // The result is cast without a type check. A view present under the id but of another
            // class throws ClassCastException instead of the missing-id exception.
            DriveWayView driveWayView = (DriveWayView) rootView.findViewById(id);
            if (driveWayView == null) {
                break missingId;
            }

            id = R.id.iv_sh;
            ImageView ivSh = (ImageView) rootView.findViewById(id);
            if (ivSh == null) {
                break missingId;
            }

            id = R.id.ll_finish_nav;
            LinearLayout llFinishNav = (LinearLayout) rootView.findViewById(id);
            if (llFinishNav == null) {
                break missingId;
            }

            // navView alone takes its id from com.talrovo.vehicleterminal.R. Every other id in this
            // binding comes from the imported R.
            id = com.talrovo.vehicleterminal.R.id.navView;
            AMapNaviView navView = (AMapNaviView) rootView.findViewById(id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.nextTurnTipView;
            NextTurnTipView nextTurnTipView = (NextTurnTipView) rootView.findViewById(id);
            if (nextTurnTipView == null) {
                break missingId;
            }

            id = R.id.tv_hldsl;
            TextView tvHldsl = (TextView) rootView.findViewById(id);
            if (tvHldsl == null) {
                break missingId;
            }

            id = R.id.tv_lkjl;
            TextView tvLkjl = (TextView) rootView.findViewById(id);
            if (tvLkjl == null) {
                break missingId;
            }

            id = R.id.tv_lkmc;
            TextView tvLkmc = (TextView) rootView.findViewById(id);
            if (tvLkmc == null) {
                break missingId;
            }

            id = R.id.tv_sh;
            TextView tvSh = (TextView) rootView.findViewById(id);
            if (tvSh == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView tvSpeed = (TextView) rootView.findViewById(id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tv_sylc;
            TextView tvSylc = (TextView) rootView.findViewById(id);
            if (tvSylc == null) {
                break missingId;
            }

            id = R.id.tv_yjddsj;
            TextView tvYjddsj = (TextView) rootView.findViewById(id);
            if (tvYjddsj == null) {
                break missingId;
            }

            // Arguments must match the constructor's parameter order. Seven TextView parameters
            // sit side by side, so swapping any two would compile but attach text to the wrong
            // views.
            return new FragmentNaviBinding((RelativeLayout) rootView, driveWayView, ivSh,
                    llFinishNav, navView, nextTurnTipView, tvHldsl, tvLkjl, tvLkmc, tvSh, tvSpeed,
                    tvSylc, tvYjddsj);
        }
        // Reached only through a break. getResourceName converts the id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
