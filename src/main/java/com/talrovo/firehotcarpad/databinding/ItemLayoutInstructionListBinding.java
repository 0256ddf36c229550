/*
 * Binds item_layout_instruction_list, a ConstraintLayout row exposing the root again as container,
 * plus two ImageViews, a RadiusTextView and two TextViews. inflate loads the layout, attaches it
 * only on request, then calls bind. bind returns a full holder only if every lookup succeeds, and
 * otherwise throws with the missing id's name.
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

import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class ItemLayoutInstructionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final RadiusTextView rtvZt;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemLayoutInstructionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivIcon, @NonNull ImageView ivTime,
      @NonNull RadiusTextView rtvZt, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.ivTime = ivTime;
    this.rtvZt = rtvZt;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutInstructionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutInstructionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while the view stays detached; the optional add below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_instruction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutInstructionListBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the error after the block names exactly
    // the view not found.
    int id;
    missingId: {
      // container is just the root cast to ConstraintLayout, so container and getRoot return the
      // same object. The cast runs before any lookup and outside the null checks, so a
      // non-ConstraintLayout root fails with ClassCastException rather than the missing-view
      // message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = rootView.findViewById(id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.rtv_zt;
      RadiusTextView rtvZt = rootView.findViewById(id);
      if (rtvZt == null) {
        break missingId;
      }

      // These two ids come from com.talrovo.vehicleterminal.R instead of this package's R.
      id = com.talrovo.vehicleterminal.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemLayoutInstructionListBinding((ConstraintLayout) rootView, container, ivIcon,
          ivTime, rtvZt, tvName, tvTime);
    }
    // Example: if iv_icon resolves but iv_time does not, id is R.id.iv_time when the block exits,
    // and getResourceName puts that view's name into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
