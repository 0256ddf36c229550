/*
 * Binds dialog_select_nav_type, whose RadiusRelativeLayout root contains four RadiusCheckBox views
 * and a SuperTextView named stvClose. inflate turns that layout into views, optionally adds them
 * to a parent, and hands the root to bind. bind resolves the five children and constructs the
 * holder only when all are found. Unlike the dialog bindings that draw ids from
 * com.talrovo.vehicleterminal, every id here comes from this module's R.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.aries.ui.view.radius.RadiusCheckBox;
import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.talrovo.firehotcarpad.R;

public final class DialogSelectNavTypeBinding implements ViewBinding {
  @NonNull
  private final RadiusRelativeLayout rootView;

  /**
   * The binding only exposes the four check boxes; it neither reads nor sets any checked state
   * itself.
   */
  @NonNull
  public final RadiusCheckBox rcbAvoidCharges;

  @NonNull
  public final RadiusCheckBox rcbAvoidCongestion;

  @NonNull
  public final RadiusCheckBox rcbNoHighSpeed;

  @NonNull
  public final RadiusCheckBox rcbSmartRecom;

  @NonNull
  public final SuperTextView stvClose;

  private DialogSelectNavTypeBinding(@NonNull RadiusRelativeLayout rootView,
      @NonNull RadiusCheckBox rcbAvoidCharges, @NonNull RadiusCheckBox rcbAvoidCongestion,
      @NonNull RadiusCheckBox rcbNoHighSpeed, @NonNull RadiusCheckBox rcbSmartRecom,
      @NonNull SuperTextView stvClose) {
    this.rootView = rootView;
    this.rcbAvoidCharges = rcbAvoidCharges;
    this.rcbAvoidCongestion = rcbAvoidCongestion;
    this.rcbNoHighSpeed = rcbNoHighSpeed;
    this.rcbSmartRecom = rcbSmartRecom;
    this.stvClose = stvClose;
  }

  @Override
  @NonNull
  public RadiusRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectNavTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so it is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectNavTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_nav_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectNavTypeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    missingId: {
      // Checks start with rcbAvoidCharges, so a layout lacking all five views reports that id.
      id = R.id.rcbAvoidCharges;
      RadiusCheckBox rcbAvoidCharges = rootView.findViewById(id);
      if (rcbAvoidCharges == null) {
        break missingId;
      }

      id = R.id.rcbAvoidCongestion;
      RadiusCheckBox rcbAvoidCongestion = rootView.findViewById(id);
      if (rcbAvoidCongestion == null) {
        break missingId;
      }

      id = R.id.rcbNoHighSpeed;
      RadiusCheckBox rcbNoHighSpeed = rootView.findViewById(id);
      if (rcbNoHighSpeed == null) {
        break missingId;
      }

      id = R.id.rcbSmartRecom;
      RadiusCheckBox rcbSmartRecom = rootView.findViewById(id);
      if (rcbSmartRecom == null) {
        break missingId;
      }

      id = R.id.stvClose;
      // findViewById's generic return type lets this assignment compile, but a view with this id
      // of another class would throw ClassCastException at this line instead of producing the
      // missing-view error.
      SuperTextView stvClose = rootView.findViewById(id);
      if (stvClose == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so none of the constructor arguments is null.
      return new DialogSelectNavTypeBinding((RadiusRelativeLayout) rootView, rcbAvoidCharges,
          rcbAvoidCongestion, rcbNoHighSpeed, rcbSmartRecom, stvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
