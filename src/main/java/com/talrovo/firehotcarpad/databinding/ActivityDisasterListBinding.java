/*
 * Binds the activity_disaster_list view tree to a LinearLayout root and one FrameLayout container;
 * both inflate overloads end in bind.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrovo.firehotcarpad.R;

public final class ActivityDisasterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private ActivityDisasterListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisasterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisasterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_disaster_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisasterListBinding bind(@NonNull View rootView) {
    // With a single required view, a plain if takes the place of the labelled block used by the
    // multi-view bindings; the error path is the same.
    int id = R.id.fl_container;
    FrameLayout flContainer = (FrameLayout) rootView.findViewById(id);
    if (flContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // getResourceName turns the numeric id into a package:type/name string, so the message shows
      // which view the layout lacks.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout's top view is a LinearLayout; otherwise it throws
    // ClassCastException.
    return new ActivityDisasterListBinding((LinearLayout) rootView, flContainer);
  }
}
