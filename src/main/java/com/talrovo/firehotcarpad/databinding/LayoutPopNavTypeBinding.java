/*
 * Exposes layout_pop_nav_type as typed fields: four RadiusCheckBoxes, one SuperTextView and the
 * RadiusRelativeLayout root. bind is the only path to an instance. It looks up the five children
 * by ID in order, stops at the first one not found and throws a NullPointerException naming it.
 * inflate puts a detached inflation step in front of bind and attaches the view by hand if asked.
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

public final class LayoutPopNavTypeBinding implements ViewBinding {
  @NonNull
  private final RadiusRelativeLayout rootView;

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

  /**
   * The four RadiusCheckBox parameters are adjacent and share a type, so bind must pass them in
   * exactly this order; a swap would compile but mix up the fields.
   */
  private LayoutPopNavTypeBinding(@NonNull RadiusRelativeLayout rootView,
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
  public static LayoutPopNavTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopNavTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, and addView is called below instead, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pop_nav_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopNavTypeBinding bind(@NonNull View rootView) {
    int id;
    // For example, if rcbNoHighSpeed is missing, the first two lookups pass and id becomes
    // R.id.rcbNoHighSpeed, which is the name reported. rcbSmartRecom and stvClose are then never
    // checked.
    missingId: {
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
      SuperTextView stvClose = rootView.findViewById(id);
      if (stvClose == null) {
        break missingId;
      }

      // Reached only with all five views found. The layout's root must be a RadiusRelativeLayout,
      // or this cast throws ClassCastException.
      return new LayoutPopNavTypeBinding((RadiusRelativeLayout) rootView, rcbAvoidCharges,
          rcbAvoidCongestion, rcbNoHighSpeed, rcbSmartRecom, stvClose);
    }
    // id here always holds the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
