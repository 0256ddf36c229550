/*
 * Wraps the fragment_map layout, which holds a map view, route and navigation controls, zoom and
 * location buttons and an included car-status block, and exposes them as final fields. inflate
 * creates the view tree and hands it to bind. bind checks thirteen ids one after another and wraps
 * the included block in its own LayoutCarStatusBinding. It then builds the instance, or throws an
 * exception naming the first id it found absent.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class FragmentMapBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox cbBiaohui;

    @NonNull
    public final FrameLayout flNavi;

    @NonNull
    public final LinearLayout llLjgh;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final RadiusRelativeLayout myLocation;

    @NonNull
    public final RelativeLayout rlMapTool;

    @NonNull
    public final RecyclerView routeInfo;

    @NonNull
    public final RadiusTextView rtvPlanType;

    /**
     * Unlike every other field, this is a nested binding rather than a view. It is created from
     * the view found under R.id.status, and that block's children are reached through it.
     */
    @NonNull
    public final LayoutCarStatusBinding status;

    @NonNull
    public final RadiusTextView stvFinishNav;

    @NonNull
    public final RadiusTextView stvNav;

    @NonNull
    public final RadiusRelativeLayout zoomIn;

    @NonNull
    public final RadiusRelativeLayout zoomOut;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private FragmentMapBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbBiaohui,
            @NonNull FrameLayout flNavi, @NonNull LinearLayout llLjgh, @NonNull MapView mapView,
            @NonNull RadiusRelativeLayout myLocation, @NonNull RelativeLayout rlMapTool,
            @NonNull RecyclerView routeInfo, @NonNull RadiusTextView rtvPlanType,
            @NonNull LayoutCarStatusBinding status, @NonNull RadiusTextView stvFinishNav,
            @NonNull RadiusTextView stvNav, @NonNull RadiusRelativeLayout zoomIn,
            @NonNull RadiusRelativeLayout zoomOut) {
        this.rootView = rootView;
        this.cbBiaohui = cbBiaohui;
        this.flNavi = flNavi;
        this.llLjgh = llLjgh;
        this.mapView = mapView;
        this.myLocation = myLocation;
        this.rlMapTool = rlMapTool;
        this.routeInfo = routeInfo;
        this.rtvPlanType = rtvPlanType;
        this.status = status;
        this.stvFinishNav = stvFinishNav;
        this.stvNav = stvNav;
        this.zoomIn = zoomIn;
        this.zoomOut = zoomOut;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. A non-null parent only supplies layout params, and
        // attaching happens once by hand below. parent must be non-null when attachToParent is
        // true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMapBinding bind(@NonNull View rootView) {
        // id tracks the last id searched for, and the first null lookup breaks out of the block.
        // If mapView is absent, id is R.id.mapView at the break and myLocation through zoomOut are
        // never searched, so only the first missing view is reported even when several are
        // missing.
        int id;
        missingId: {
            id = R.id.cb_biaohui;
            // Each cast runs on whatever findViewById returns. A view that exists under the id but
            // has another class throws ClassCastException rather than the missing-id exception.
            CheckBox cbBiaohui = (CheckBox) rootView.findViewById(id);
            if (cbBiaohui == null) {
                break missingId;
            }

            id = R.id.fl_navi;
            FrameLayout flNavi = (FrameLayout) rootView.findViewById(id);
            if (flNavi == null) {
                break missingId;
            }

            id = R.id.ll_ljgh;
            LinearLayout llLjgh = (LinearLayout) rootView.findViewById(id);
            if (llLjgh == null) {
                break missingId;
            }

            id = R.id.mapView;
            MapView mapView = (MapView) rootView.findViewById(id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.myLocation;
            RadiusRelativeLayout myLocation = (RadiusRelativeLayout) rootView.findViewById(id);
            if (myLocation == null) {
                break missingId;
            }

            id = R.id.rl_map_tool;
            RelativeLayout rlMapTool = (RelativeLayout) rootView.findViewById(id);
            if (rlMapTool == null) {
                break missingId;
            }

            id = R.id.route_info;
            RecyclerView routeInfo = (RecyclerView) rootView.findViewById(id);
            if (routeInfo == null) {
                break missingId;
            }

            id = R.id.rtv_plan_type;
            RadiusTextView rtvPlanType = (RadiusTextView) rootView.findViewById(id);
            if (rtvPlanType == null) {
                break missingId;
            }

            id = R.id.status;
            // The included block's root is kept as a plain View with no cast. Only its presence is
            // checked here, and its children are left to the nested bind below.
            View status = rootView.findViewById(id);
            if (status == null) {
                break missingId;
            }
            // Runs before the last four ids are checked. Any exception from this call propagates
            // from here, so stv_finish_nav, stv_nav, zoomIn and zoomOut are not searched in that
            // case.
            LayoutCarStatusBinding binding_status = LayoutCarStatusBinding.bind(status);

            id = R.id.stv_finish_nav;
            RadiusTextView stvFinishNav = (RadiusTextView) rootView.findViewById(id);
            if (stvFinishNav == null) {
                break missingId;
            }

            id = R.id.stv_nav;
            RadiusTextView stvNav = (RadiusTextView) rootView.findViewById(id);
            if (stvNav == null) {
                break missingId;
            }

            id = R.id.zoomIn;
            RadiusRelativeLayout zoomIn = (RadiusRelativeLayout) rootView.findViewById(id);
            if (zoomIn == null) {
                break missingId;
            }

            id = R.id.zoomOut;
            RadiusRelativeLayout zoomOut = (RadiusRelativeLayout) rootView.findViewById(id);
            if (zoomOut == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Three RadiusTextView and
            // three RadiusRelativeLayout parameters share types, so swapping two of them would
            // still compile but bind the wrong views.
            return new FragmentMapBinding((RelativeLayout) rootView, cbBiaohui, flNavi, llLjgh,
                    mapView, myLocation, rlMapTool, routeInfo, rtvPlanType, binding_status,
                    stvFinishNav, stvNav, zoomIn, zoomOut);
        }
        // Reached only through a break. The message carries the package:type/entry name that
        // getResourceName returns for the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
