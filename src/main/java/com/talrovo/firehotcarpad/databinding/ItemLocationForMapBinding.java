/*
 * Binds item_location_for_map, a ConstraintLayout row that exposes its root again as container,
 * along with the ivNav ImageView and three TextViews. inflate loads the layout, attaches it only
 * on request, and passes it to bind. bind either returns a holder with every view present or
 * throws, naming the first id that could not be found.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrovo.firehotcarpad.R;

public final class ItemLocationForMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivNav;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  private ItemLocationForMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivNav, @NonNull TextView tvAddress,
      @NonNull TextView tvDistance, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.container = container;
    this.ivNav = ivNav;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationForMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationForMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attaching happens below on request with a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_location_for_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationForMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup and without a check, so container is the same object as
      // getRoot, and a root of another type throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in the order ivNav, tv_address, tvDistance, tv_name, and the first null ends
      // the block with id set to that view's id.
      id = R.id.ivNav;
      ImageView ivNav = rootView.findViewById(id);
      if (ivNav == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      // tv_name comes from com.talrovo.vehicleterminal.R.
      id = com.talrovo.vehicleterminal.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemLocationForMapBinding((ConstraintLayout) rootView, container, ivNav, tvAddress,
          tvDistance, tvName);
    }
    // Example: with ivNav and tv_address present but tvDistance absent, the message ends with
    // tvDistance's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
