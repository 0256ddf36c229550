/*
 * Looks up the twelve views of item_disaster_list inside its RadiusRelativeLayout root and keeps
 * them as final fields for one row. inflate loads the layout without attaching it, adds it to the
 * parent only on request, then calls bind; bind can also be called on a view that is already
 * inflated. Every lookup must succeed or bind throws, so a returned holder never has a null field.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class ItemDisasterListBinding implements ViewBinding {
  @NonNull
  private final RadiusRelativeLayout rootView;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivAjlx;

  @NonNull
  public final ImageView ivJigou;

  @NonNull
  public final ImageView ivNumberBg;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final RadiusRelativeLayout rtvFire;

  @NonNull
  public final RadiusTextView rtvZt;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvJigou;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  private ItemDisasterListBinding(@NonNull RadiusRelativeLayout rootView,
      @NonNull ImageView ivAddress, @NonNull ImageView ivAjlx, @NonNull ImageView ivJigou,
      @NonNull ImageView ivNumberBg, @NonNull ImageView ivTime,
      @NonNull RadiusRelativeLayout rtvFire, @NonNull RadiusTextView rtvZt,
      @NonNull TextView tvAddress, @NonNull TextView tvJigou, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAddress = ivAddress;
    this.ivAjlx = ivAjlx;
    this.ivJigou = ivJigou;
    this.ivNumberBg = ivNumberBg;
    this.ivTime = ivTime;
    this.rtvFire = rtvFire;
    this.rtvZt = rtvZt;
    this.tvAddress = tvAddress;
    this.tvJigou = tvJigou;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RadiusRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisasterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisasterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from the parent while leaving the add
    // to the explicit step below.
    View root = inflater.inflate(R.layout.item_disaster_list, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so a caller that asks to attach must pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisasterListBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still holds the id of the view
    // that was not found, which the error message below reports.
    int id;
    // The labeled block gives one exit for all failures: any null lookup breaks out to the throw
    // after it, while full success returns from inside the block.
    missingId: {
      id = R.id.iv_address;
      ImageView ivAddress = rootView.findViewById(id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_ajlx;
      ImageView ivAjlx = rootView.findViewById(id);
      if (ivAjlx == null) {
        break missingId;
      }

      id = R.id.iv_jigou;
      ImageView ivJigou = rootView.findViewById(id);
      if (ivJigou == null) {
        break missingId;
      }

      id = R.id.iv_number_bg;
      ImageView ivNumberBg = rootView.findViewById(id);
      if (ivNumberBg == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = rootView.findViewById(id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.rtv_fire;
      RadiusRelativeLayout rtvFire = rootView.findViewById(id);
      if (rtvFire == null) {
        break missingId;
      }

      id = R.id.rtv_zt;
      RadiusTextView rtvZt = rootView.findViewById(id);
      if (rtvZt == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_jigou;
      TextView tvJigou = rootView.findViewById(id);
      if (tvJigou == null) {
        break missingId;
      }

      // tv_name and tv_time resolve through com.talrovo.vehicleterminal.R rather than this package's
      // R, so these two ids follow that class.
      id = com.talrovo.vehicleterminal.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast of the root to RadiusRelativeLayout sits outside the null checks, so a root of
      // another type raises ClassCastException instead of the missing-view message.
      return new ItemDisasterListBinding((RadiusRelativeLayout) rootView, ivAddress, ivAjlx,
          ivJigou, ivNumberBg, ivTime, rtvFire, rtvZt, tvAddress, tvJigou, tvName, tvNum, tvTime);
    }
    // Example: if iv_address and iv_ajlx resolve but iv_jigou does not, id still holds
    // R.id.iv_jigou. getResourceName turns it into its package:type/name string, and that string
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
