/*
 * Binds the activity_car_config view tree to typed fields: a LinearLayout root holding an
 * ImageView, five RadiusTextViews, a RecyclerView, three CSIISpinner widgets, a TitleBarView and a
 * TextView. Either inflate overload ends in bind, which checks the twelve views one at a time in a
 * fixed order and throws NullPointerException naming the first that is missing. Only when all are
 * found is the private constructor called, so no field of a returned binding is null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.widget.CSIISpinner;

public final class ActivityCarConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final RadiusTextView rtvDadui;

  @NonNull
  public final RadiusTextView rtvSure;

  @NonNull
  public final RadiusTextView rtvTitle;

  @NonNull
  public final RadiusTextView rtvZhidui;

  @NonNull
  public final RadiusTextView rtvZhongdui;

  @NonNull
  public final RecyclerView rvContentFastLib1;

  @NonNull
  public final CSIISpinner spDadui;

  @NonNull
  public final CSIISpinner spZhidui;

  @NonNull
  public final CSIISpinner spZhongdui;

  @NonNull
  public final TitleBarView titleBarHeadFastLib;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views exactly as bind found them. The parameter order must match the call in bind,
   * because several parameters share the RadiusTextView or CSIISpinner type and a swap would still
   * compile.
   */
  private ActivityCarConfigBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFinish,
      @NonNull RadiusTextView rtvDadui, @NonNull RadiusTextView rtvSure,
      @NonNull RadiusTextView rtvTitle, @NonNull RadiusTextView rtvZhidui,
      @NonNull RadiusTextView rtvZhongdui, @NonNull RecyclerView rvContentFastLib1,
      @NonNull CSIISpinner spDadui, @NonNull CSIISpinner spZhidui, @NonNull CSIISpinner spZhongdui,
      @NonNull TitleBarView titleBarHeadFastLib, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.rtvDadui = rtvDadui;
    this.rtvSure = rtvSure;
    this.rtvTitle = rtvTitle;
    this.rtvZhidui = rtvZhidui;
    this.rtvZhongdui = rtvZhongdui;
    this.rvContentFastLib1 = rvContentFastLib1;
    this.spDadui = spDadui;
    this.spZhidui = spZhidui;
    this.spZhongdui = spZhongdui;
    this.titleBarHeadFastLib = titleBarHeadFastLib;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and added afterwards when attachToParent is true. In
    // that case parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.activity_car_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarConfigBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Ids are taken from two R classes, this package's and com.talrovo.vehicleterminal; each view's
      // id must exist in the class used here.
      id = com.talrovo.vehicleterminal.R.id.iv_finish;
      // findViewById returns a View, so if a view with this id exists but is of another class, the
      // cast throws ClassCastException instead of reaching the missing-view message.
      ImageView ivFinish = (ImageView) rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.rtv_dadui;
      RadiusTextView rtvDadui = (RadiusTextView) rootView.findViewById(id);
      if (rtvDadui == null) {
        break missingId;
      }

      id = R.id.rtv_sure;
      RadiusTextView rtvSure = (RadiusTextView) rootView.findViewById(id);
      if (rtvSure == null) {
        break missingId;
      }

      id = R.id.rtv_title;
      RadiusTextView rtvTitle = (RadiusTextView) rootView.findViewById(id);
      if (rtvTitle == null) {
        break missingId;
      }

      id = R.id.rtv_zhidui;
      RadiusTextView rtvZhidui = (RadiusTextView) rootView.findViewById(id);
      if (rtvZhidui == null) {
        break missingId;
      }

      id = R.id.rtv_zhongdui;
      RadiusTextView rtvZhongdui = (RadiusTextView) rootView.findViewById(id);
      if (rtvZhongdui == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.rv_contentFastLib1;
      RecyclerView rvContentFastLib1 = (RecyclerView) rootView.findViewById(id);
      if (rvContentFastLib1 == null) {
        break missingId;
      }

      // The three spinners are looked up in the order dadui, zhidui, zhongdui. If more than one is
      // absent, only the first in this order is reported.
      id = com.talrovo.vehicleterminal.R.id.sp_dadui;
      CSIISpinner spDadui = (CSIISpinner) rootView.findViewById(id);
      if (spDadui == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.sp_zhidui;
      CSIISpinner spZhidui = (CSIISpinner) rootView.findViewById(id);
      if (spZhidui == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.sp_zhongdui;
      CSIISpinner spZhongdui = (CSIISpinner) rootView.findViewById(id);
      if (spZhongdui == null) {
        break missingId;
      }

      id = R.id.titleBar_headFastLib;
      TitleBarView titleBarHeadFastLib = (TitleBarView) rootView.findViewById(id);
      if (titleBarHeadFastLib == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root is cast to LinearLayout, which
      // must be the layout's top-level view type.
      return new ActivityCarConfigBinding((LinearLayout) rootView, ivFinish, rtvDadui, rtvSure,
          rtvTitle, rtvZhidui, rtvZhongdui, rvContentFastLib1, spDadui, spZhidui, spZhongdui,
          titleBarHeadFastLib, tvTitle);
    }
    // Worked case: if rtv_title is absent, id still holds R.id.rtv_title when the block is left.
    // The message then ends with that view's full resource name, and the views after it are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
