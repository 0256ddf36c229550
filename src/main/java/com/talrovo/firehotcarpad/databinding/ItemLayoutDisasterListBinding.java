/*
 * Binds the seven views of item_layout_disaster_list, a RelativeLayout row with three ImageViews
 * and four TextViews. inflate loads the layout, attaches it only on request, and passes the root
 * to bind. bind resolves each id in a fixed order and either returns a complete holder or throws,
 * naming the first id not found.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrovo.firehotcarpad.R;

public final class ItemLayoutDisasterListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final TextView rtvZt;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemLayoutDisasterListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAddress, @NonNull ImageView ivIcon, @NonNull ImageView ivTime,
      @NonNull TextView rtvZt, @NonNull TextView tvAddress, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAddress = ivAddress;
    this.ivIcon = ivIcon;
    this.ivTime = ivTime;
    this.rtvZt = rtvZt;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutDisasterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutDisasterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives correct layout params without adding the view; the add is a
    // separate step below.
    View root = inflater.inflate(R.layout.item_layout_disaster_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutDisasterListBinding bind(@NonNull View rootView) {
    // id is set before every lookup so that, after a break, it identifies the view whose lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.iv_address;
      ImageView ivAddress = rootView.findViewById(id);
      if (ivAddress == null) {
        break missingId;
      }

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
      // Here rtvZt is a plain TextView, so findViewById's generic result is cast to TextView on
      // assignment; a view of an unrelated type at rtv_zt would throw ClassCastException rather
      // than break.
      TextView rtvZt = rootView.findViewById(id);
      if (rtvZt == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      // tv_name and tv_time are taken from com.talrovo.vehicleterminal.R, not this package's R.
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

      // The root cast to RelativeLayout is unchecked, so a different root type fails with
      // ClassCastException, not the missing-view message.
      return new ItemLayoutDisasterListBinding((RelativeLayout) rootView, ivAddress, ivIcon, ivTime,
          rtvZt, tvAddress, tvName, tvTime);
    }
    // Example: if the first five lookups succeed and tv_name is missing, id holds that id, and the
    // message reports its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
