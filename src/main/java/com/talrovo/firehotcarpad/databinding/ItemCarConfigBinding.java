/*
 * Binds the item_car_config layout, whose root is a RadiusLinearLayout containing one
 * SuperTextView. inflate builds the tree, and bind resolves stv_detail. bind returns the binding,
 * or throws with that id's resource name when the view is missing.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.talrovo.firehotcarpad.R;

public final class ItemCarConfigBinding implements ViewBinding {
  @NonNull
  private final RadiusLinearLayout rootView;

  @NonNull
  public final SuperTextView stvDetail;

  private ItemCarConfigBinding(@NonNull RadiusLinearLayout rootView,
      @NonNull SuperTextView stvDetail) {
    this.rootView = rootView;
    this.stvDetail = stvDetail;
  }

  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching; addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_car_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stv_detail;
      SuperTextView stvDetail = rootView.findViewById(id);
      if (stvDetail == null) {
        break missingId;
      }

      // Needs the root to be a RadiusLinearLayout; otherwise the cast throws even though the child
      // was found.
      return new ItemCarConfigBinding((RadiusLinearLayout) rootView, stvDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
