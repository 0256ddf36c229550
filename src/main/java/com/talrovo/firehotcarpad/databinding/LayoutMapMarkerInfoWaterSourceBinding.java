/*
 * Binds layout_map_marker_info_water_source, whose LinearLayout root is exposed as fourteen typed
 * fields plus rootView. The fields are one ImageView, three LinearLayouts (one of them the root
 * again, as llRoot), two RadiusTextViews, one plain TextView and seven SuperTextViews. bind looks
 * up thirteen children by ID in a fixed order and throws on the first miss, naming it; otherwise
 * it passes everything to the private constructor. inflate inflates detached, attaches by hand if
 * asked, and then calls bind.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class LayoutMapMarkerInfoWaterSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCar;

  @NonNull
  public final LinearLayout llImg;

  /**
   * Same object as rootView; bind fills it from the root, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RadiusTextView nav;

  @NonNull
  public final RadiusTextView rtvZlsy;

  @NonNull
  public final SuperTextView stLl;

  /**
   * Typed as a plain TextView, unlike the SuperTextView fields next to it, so only TextView
   * members are reachable through it.
   */
  @NonNull
  public final TextView stvAddress;

  @NonNull
  public final SuperTextView stvGetType;

  @NonNull
  public final SuperTextView stvGj;

  @NonNull
  public final SuperTextView stvName;

  @NonNull
  public final SuperTextView stvSourceState;

  @NonNull
  public final SuperTextView stvSourceType;

  @NonNull
  public final SuperTextView stvSy;

  /**
   * Argument order must match the call in bind exactly. stvGetType through stvSy are six adjacent
   * SuperTextView parameters, so a swap there would compile but attach fields to the wrong views.
   */
  private LayoutMapMarkerInfoWaterSourceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llCar, @NonNull LinearLayout llImg,
      @NonNull LinearLayout llRoot, @NonNull RadiusTextView nav, @NonNull RadiusTextView rtvZlsy,
      @NonNull SuperTextView stLl, @NonNull TextView stvAddress, @NonNull SuperTextView stvGetType,
      @NonNull SuperTextView stvGj, @NonNull SuperTextView stvName,
      @NonNull SuperTextView stvSourceState, @NonNull SuperTextView stvSourceType,
      @NonNull SuperTextView stvSy) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llCar = llCar;
    this.llImg = llImg;
    this.llRoot = llRoot;
    this.nav = nav;
    this.rtvZlsy = rtvZlsy;
    this.stLl = stLl;
    this.stvAddress = stvAddress;
    this.stvGetType = stvGetType;
    this.stvGj = stvGj;
    this.stvName = stvName;
    this.stvSourceState = stvSourceState;
    this.stvSourceType = stvSourceType;
    this.stvSy = stvSy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapMarkerInfoWaterSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapMarkerInfoWaterSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater and the view is added by hand below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_map_marker_info_water_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapMarkerInfoWaterSourceBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the ID that was just looked up. For example, with st_ll
    // missing, the first five lookups and the root cast pass, and the message names st_ll.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_car;
      LinearLayout llCar = rootView.findViewById(id);
      if (llCar == null) {
        break missingId;
      }

      id = R.id.ll_img;
      LinearLayout llImg = rootView.findViewById(id);
      if (llImg == null) {
        break missingId;
      }

      // Taken from the root by cast, so there is no null check and id keeps its previous value. A
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.nav;
      // findViewById is generic and the cast happens on assignment, so a view of another class
      // under R.id.nav throws ClassCastException instead of breaking to the missing-ID message.
      RadiusTextView nav = rootView.findViewById(id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.rtv_zlsy;
      RadiusTextView rtvZlsy = rootView.findViewById(id);
      if (rtvZlsy == null) {
        break missingId;
      }

      id = R.id.st_ll;
      SuperTextView stLl = rootView.findViewById(id);
      if (stLl == null) {
        break missingId;
      }

      id = R.id.stvAddress;
      TextView stvAddress = rootView.findViewById(id);
      if (stvAddress == null) {
        break missingId;
      }

      id = R.id.stvGetType;
      SuperTextView stvGetType = rootView.findViewById(id);
      if (stvGetType == null) {
        break missingId;
      }

      id = R.id.stv_gj;
      SuperTextView stvGj = rootView.findViewById(id);
      if (stvGj == null) {
        break missingId;
      }

      id = R.id.stvName;
      SuperTextView stvName = rootView.findViewById(id);
      if (stvName == null) {
        break missingId;
      }

      id = R.id.stvSourceState;
      SuperTextView stvSourceState = rootView.findViewById(id);
      if (stvSourceState == null) {
        break missingId;
      }

      id = R.id.stvSourceType;
      SuperTextView stvSourceType = rootView.findViewById(id);
      if (stvSourceType == null) {
        break missingId;
      }

      id = R.id.stv_sy;
      SuperTextView stvSy = rootView.findViewById(id);
      if (stvSy == null) {
        break missingId;
      }

      // Only reached once all thirteen lookups are non-null.
      return new LayoutMapMarkerInfoWaterSourceBinding((LinearLayout) rootView, ivClose, llCar,
          llImg, llRoot, nav, rtvZlsy, stLl, stvAddress, stvGetType, stvGj, stvName, stvSourceState,
          stvSourceType, stvSy);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
