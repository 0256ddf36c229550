/*
 * Binds the activity_nav view tree to a LinearLayout root and one AMapNaviView. Both inflate
 * overloads end in bind, which throws NullPointerException naming the id when that view is
 * missing.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.navi.AMapNaviView;
import com.talrovo.firehotcarpad.R;

public final class ActivityNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AMapNaviView navView;

  private ActivityNavBinding(@NonNull LinearLayout rootView, @NonNull AMapNaviView navView) {
    this.rootView = rootView;
    this.navView = navView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavBinding bind(@NonNull View rootView) {
    // The layout comes from this package's R but the view id from com.talrovo.vehicleterminal.R,
    // so the layout must carry that id.
    int id = com.talrovo.vehicleterminal.R.id.navView;
    AMapNaviView navView = (AMapNaviView) rootView.findViewById(id);
    if (navView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to LinearLayout, which must be the layout's top-level view.
    return new ActivityNavBinding((LinearLayout) rootView, navView);
  }
}
