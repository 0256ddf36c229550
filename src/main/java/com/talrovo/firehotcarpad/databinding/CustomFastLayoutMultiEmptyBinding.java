/*
 * Binds the custom_fast_layout_multi_empty layout, a LinearLayout root that holds an ImageView and
 * a TextView, both found by ID in bind. Either inflate overload inflates the layout and passes it
 * to bind, which throws a NullPointerException naming the first view it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.talrovo.firehotcarpad.R;

/**
 * A view binding class for the layout 'custom_fast_layout_multi_empty.xml'.
 */
public final class CustomFastLayoutMultiEmptyBinding implements ViewBinding {
  /**
   * The root view
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view for the ID: iv_emptyMulti
   */
  @NonNull
  public final ImageView ivEmptyMulti;

  /**
   * The view for the ID: tv_emptyMulti
   */
  @NonNull
  public final TextView tvEmptyMulti;

  /**
   * Private; instances come only from bind, after both lookups have succeeded.
   */
  private CustomFastLayoutMultiEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmptyMulti, @NonNull TextView tvEmptyMulti) {
    this.rootView = rootView;
    this.ivEmptyMulti = ivEmptyMulti;
    this.tvEmptyMulti = tvEmptyMulti;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFastLayoutMultiEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFastLayoutMultiEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true with a null parent fails at addView. The inflater itself is
    // always told not to attach.
    View root = inflater.inflate(R.layout.custom_fast_layout_multi_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFastLayoutMultiEmptyBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it names the view that was missing. If
    // iv_emptyMulti is absent, tv_emptyMulti is never searched and the message names
    // iv_emptyMulti.
    int id;
    missingId: {
      id = R.id.iv_emptyMulti;
      ImageView ivEmptyMulti = rootView.findViewById(id);
      if (ivEmptyMulti == null) {
        break missingId;
      }

      id = R.id.tv_emptyMulti;
      TextView tvEmptyMulti = rootView.findViewById(id);
      if (tvEmptyMulti == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CustomFastLayoutMultiEmptyBinding((LinearLayout) rootView, ivEmptyMulti,
          tvEmptyMulti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
