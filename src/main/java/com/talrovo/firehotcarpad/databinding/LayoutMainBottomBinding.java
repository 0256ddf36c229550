/*
 * Gives typed access to the layout_main_bottom layout: its LinearLayout root and the RecyclerView
 * rv_car_zt. inflate builds the tree and passes it to bind, which looks up only rv_car_zt and
 * throws a NullPointerException naming it if it is absent. The root is stored both as rootView and
 * as rgChooseCar1, so those two fields hold the same object.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrovo.firehotcarpad.R;

public final class LayoutMainBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind fills this field with the root itself.
   */
  @NonNull
  public final LinearLayout rgChooseCar1;

  @NonNull
  public final RecyclerView rvCarZt;

  private LayoutMainBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rgChooseCar1, @NonNull RecyclerView rvCarZt) {
    this.rootView = rootView;
    this.rgChooseCar1 = rgChooseCar1;
    this.rvCarZt = rvCarZt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; when attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.layout_main_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainBottomBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      // Taken from the root by cast rather than by id, so there is no null check; a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout rgChooseCar1 = (LinearLayout) rootView;

      // This is the only assignment to id, so any exception thrown below always names rv_car_zt.
      id = R.id.rv_car_zt;
      RecyclerView rvCarZt = rootView.findViewById(id);
      if (rvCarZt == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as rgChooseCar1.
      return new LayoutMainBottomBinding((LinearLayout) rootView, rgChooseCar1, rvCarZt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
