/*
 * Binds the activity_new_nav view tree to typed fields: a LinearLayout root with an AMapNaviView
 * and six RadiusTextViews. Both inflate overloads end in bind, which looks up the seven views in a
 * fixed order and throws NullPointerException naming the first missing id. The private constructor
 * runs only after all seven are found.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.navi.AMapNaviView;
import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class ActivityNewNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AMapNaviView navView;

  @NonNull
  public final RadiusTextView rtvBePresent;

  @NonNull
  public final RadiusTextView rtvCamp;

  @NonNull
  public final RadiusTextView rtvDisasterPointNav;

  @NonNull
  public final RadiusTextView rtvRescue;

  @NonNull
  public final RadiusTextView rtvReturnTeam;

  @NonNull
  public final RadiusTextView rtvSourceWater;

  /**
   * The six RadiusTextView parameters share one type, so their order must match the call in bind
   * exactly; a swap would compile and wire each field to another view.
   */
  private ActivityNewNavBinding(@NonNull LinearLayout rootView, @NonNull AMapNaviView navView,
      @NonNull RadiusTextView rtvBePresent, @NonNull RadiusTextView rtvCamp,
      @NonNull RadiusTextView rtvDisasterPointNav, @NonNull RadiusTextView rtvRescue,
      @NonNull RadiusTextView rtvReturnTeam, @NonNull RadiusTextView rtvSourceWater) {
    this.rootView = rootView;
    this.navView = navView;
    this.rtvBePresent = rtvBePresent;
    this.rtvCamp = rtvCamp;
    this.rtvDisasterPointNav = rtvDisasterPointNav;
    this.rtvRescue = rtvRescue;
    this.rtvReturnTeam = rtvReturnTeam;
    this.rtvSourceWater = rtvSourceWater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by an explicit addView after a detached inflate; passing true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.activity_new_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewNavBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Every id here comes from the com.talrovo.vehicleterminal R class.
      id = com.talrovo.vehicleterminal.R.id.navView;
      // A view under this id that is of another class throws ClassCastException here, not the
      // missing-view error below.
      AMapNaviView navView = (AMapNaviView) rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      // Worked case: if the map view is present but rtv_be_present is absent, the block is left
      // here with id set to rtv_be_present. The message names that view, and the five later
      // lookups are skipped.
      id = com.talrovo.vehicleterminal.R.id.rtv_be_present;
      RadiusTextView rtvBePresent = (RadiusTextView) rootView.findViewById(id);
      if (rtvBePresent == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.rtv_camp;
      RadiusTextView rtvCamp = (RadiusTextView) rootView.findViewById(id);
      if (rtvCamp == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.rtv_disaster_point_nav;
      RadiusTextView rtvDisasterPointNav = (RadiusTextView) rootView.findViewById(id);
      if (rtvDisasterPointNav == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.rtv_rescue;
      RadiusTextView rtvRescue = (RadiusTextView) rootView.findViewById(id);
      if (rtvRescue == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.rtv_return_team;
      RadiusTextView rtvReturnTeam = (RadiusTextView) rootView.findViewById(id);
      if (rtvReturnTeam == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.rtv_source_water;
      RadiusTextView rtvSourceWater = (RadiusTextView) rootView.findViewById(id);
      if (rtvSourceWater == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another top-level type fails with
      // ClassCastException.
      return new ActivityNewNavBinding((LinearLayout) rootView, navView, rtvBePresent, rtvCamp,
          rtvDisasterPointNav, rtvRescue, rtvReturnTeam, rtvSourceWater);
    }
    // Resolves the last id tried to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
