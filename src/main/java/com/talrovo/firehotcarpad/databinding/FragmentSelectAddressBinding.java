/*
 * Wraps the fragment_select_address layout and exposes its views as final fields: a map view, a
 * search field, a location button, two RecyclerViews, a plan-type label, a navigation button and a
 * plain background View. inflate builds the view tree and calls bind. bind checks eight ids in a
 * fixed order and builds the instance, or throws an exception naming the first id it found absent.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class FragmentSelectAddressBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Kept as a plain View with no cast in bind, so a view of any class under bg_view is accepted.
     */
    @NonNull
    public final View bgView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final RadiusRelativeLayout myLocation;

    @NonNull
    public final RadiusEditText retSearch;

    /**
     * The second RecyclerView. It comes from the route_info id, while list comes from the list id,
     * so the two fields never refer to the same view unless the layout reuses an id.
     */
    @NonNull
    public final RecyclerView routeInfo;

    @NonNull
    public final RadiusTextView rtvPlanType;

    @NonNull
    public final RadiusTextView stvNav;

    /**
     * Private, so instances come only from bind once all eight lookups have returned non-null
     * views.
     */
    private FragmentSelectAddressBinding(@NonNull RelativeLayout rootView, @NonNull View bgView,
            @NonNull RecyclerView list, @NonNull MapView mapView,
            @NonNull RadiusRelativeLayout myLocation, @NonNull RadiusEditText retSearch,
            @NonNull RecyclerView routeInfo, @NonNull RadiusTextView rtvPlanType,
            @NonNull RadiusTextView stvNav) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.list = list;
        this.mapView = mapView;
        this.myLocation = myLocation;
        this.retSearch = retSearch;
        this.routeInfo = routeInfo;
        this.rtvPlanType = rtvPlanType;
        this.stvNav = stvNav;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. A given parent only supplies layout params, and the manual
        // addView below attaches the root once. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_select_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectAddressBinding bind(@NonNull View rootView) {
        // id tracks the last id searched for, and the first null lookup breaks out of the labeled
        // block. If retSearch is absent, id is R.id.retSearch at the break, and route_info,
        // rtv_plan_type and stv_nav are never searched.
        int id;
        missingId: {
            id = R.id.bg_view;
            View bgView = rootView.findViewById(id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = (RecyclerView) rootView.findViewById(id);
            if (list == null) {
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

            id = R.id.retSearch;
            RadiusEditText retSearch = (RadiusEditText) rootView.findViewById(id);
            if (retSearch == null) {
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

            id = R.id.stv_nav;
            RadiusTextView stvNav = (RadiusTextView) rootView.findViewById(id);
            if (stvNav == null) {
                break missingId;
            }

            // Arguments must follow the constructor's order. list and routeInfo are both
            // RecyclerView, and rtvPlanType and stvNav are both RadiusTextView, so swapping either
            // pair would compile but bind the wrong views.
            return new FragmentSelectAddressBinding((RelativeLayout) rootView, bgView, list, mapView, myLocation, retSearch, routeInfo, rtvPlanType, stvNav);
        }
        // Reached only through a break. The message carries the package:type/entry name of the id
        // that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
