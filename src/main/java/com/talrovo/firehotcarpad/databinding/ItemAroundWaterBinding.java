/*
 * Binds the item_around_water layout: a ConstraintLayout root with two ImageViews, a LinearLayout,
 * seven RadiusTextViews and three TextViews. inflate builds the tree and calls bind, which
 * resolves the children in field order and throws naming the first id not found. The root is
 * exposed twice, through getRoot and through the public container field, and both refer to the
 * same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class ItemAroundWaterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, obtained by a cast in bind rather than by id, so it cannot be
   * reported missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNav;

  @NonNull
  public final LinearLayout llSyzt;

  @NonNull
  public final RadiusTextView rtvGj;

  @NonNull
  public final RadiusTextView rtvGwxs;

  @NonNull
  public final RadiusTextView rtvKyzt;

  @NonNull
  public final RadiusTextView rtvLl;

  @NonNull
  public final RadiusTextView rtvSy;

  @NonNull
  public final RadiusTextView rtvSyqk;

  @NonNull
  public final RadiusTextView rtvXz;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  /**
   * Private; only bind calls it, after each of the thirteen child lookups returned non-null.
   */
  private ItemAroundWaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivIcon, @NonNull ImageView ivNav,
      @NonNull LinearLayout llSyzt, @NonNull RadiusTextView rtvGj, @NonNull RadiusTextView rtvGwxs,
      @NonNull RadiusTextView rtvKyzt, @NonNull RadiusTextView rtvLl, @NonNull RadiusTextView rtvSy,
      @NonNull RadiusTextView rtvSyqk, @NonNull RadiusTextView rtvXz, @NonNull TextView tvAddress,
      @NonNull TextView tvDistance, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.ivNav = ivNav;
    this.llSyzt = llSyzt;
    this.rtvGj = rtvGj;
    this.rtvGwxs = rtvGwxs;
    this.rtvKyzt = rtvKyzt;
    this.rtvLl = rtvLl;
    this.rtvSy = rtvSy;
    this.rtvSyqk = rtvSyqk;
    this.rtvXz = rtvXz;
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
  public static ItemAroundWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAroundWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params only; when attachToParent is true, parent must be
    // non-null since addView is called on it.
    View root = inflater.inflate(R.layout.item_around_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAroundWaterBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id whose lookup returned null. For example, if only rtv_sy
    // is absent, the seven lookups before it succeed, id becomes R.id.rtv_sy, and the message
    // names it.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException ahead of any missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivNav;
      ImageView ivNav = rootView.findViewById(id);
      if (ivNav == null) {
        break missingId;
      }

      id = R.id.ll_syzt;
      LinearLayout llSyzt = rootView.findViewById(id);
      if (llSyzt == null) {
        break missingId;
      }

      id = R.id.rtv_gj;
      RadiusTextView rtvGj = rootView.findViewById(id);
      if (rtvGj == null) {
        break missingId;
      }

      id = R.id.rtv_gwxs;
      RadiusTextView rtvGwxs = rootView.findViewById(id);
      if (rtvGwxs == null) {
        break missingId;
      }

      id = R.id.rtv_kyzt;
      RadiusTextView rtvKyzt = rootView.findViewById(id);
      if (rtvKyzt == null) {
        break missingId;
      }

      id = R.id.rtv_ll;
      RadiusTextView rtvLl = rootView.findViewById(id);
      if (rtvLl == null) {
        break missingId;
      }

      id = R.id.rtv_sy;
      RadiusTextView rtvSy = rootView.findViewById(id);
      if (rtvSy == null) {
        break missingId;
      }

      id = R.id.rtv_syqk;
      RadiusTextView rtvSyqk = rootView.findViewById(id);
      if (rtvSyqk == null) {
        break missingId;
      }

      id = R.id.rtv_xz;
      RadiusTextView rtvXz = rootView.findViewById(id);
      if (rtvXz == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is passed both as the root and, through
      // the earlier cast, as container.
      return new ItemAroundWaterBinding((ConstraintLayout) rootView, container, ivIcon, ivNav,
          llSyzt, rtvGj, rtvGwxs, rtvKyzt, rtvLl, rtvSy, rtvSyqk, rtvXz, tvAddress, tvDistance,
          tvName);
    }
    // getResourceName gives the readable name of the failing id for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
