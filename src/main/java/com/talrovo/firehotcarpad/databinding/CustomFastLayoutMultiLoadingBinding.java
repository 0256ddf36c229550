/*
 * Binds the custom_fast_layout_multi_loading layout: a LinearLayout root that is also exposed as
 * l_layout_loadingMulti, plus a ProgressBar and a TextView found by ID. The inflate overloads
 * inflate the layout and delegate to bind. bind throws a NullPointerException naming the first
 * missing child; the root itself is never reported missing.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrovo.firehotcarpad.R;

/**
 * A view binding class for the layout 'custom_fast_layout_multi_loading.xml'.
 */
public final class CustomFastLayoutMultiLoadingBinding implements ViewBinding {
  /**
   * The root view
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view for the ID: l_layout_loadingMulti
   */
  @NonNull
  public final LinearLayout lLayoutLoadingMulti;

  /**
   * The view for the ID: pb_loadingMulti
   */
  @NonNull
  public final ProgressBar pbLoadingMulti;

  /**
   * The view for the ID: tv_loadingMulti
   */
  @NonNull
  public final TextView tvLoadingMulti;

  /**
   * Private; bind is the only caller, and it passes the root twice, once as rootView and once as
   * lLayoutLoadingMulti.
   */
  private CustomFastLayoutMultiLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lLayoutLoadingMulti, @NonNull ProgressBar pbLoadingMulti,
      @NonNull TextView tvLoadingMulti) {
    this.rootView = rootView;
    this.lLayoutLoadingMulti = lLayoutLoadingMulti;
    this.pbLoadingMulti = pbLoadingMulti;
    this.tvLoadingMulti = tvLoadingMulti;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFastLayoutMultiLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFastLayoutMultiLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing attachToParent as true needs a non-null
    // parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.custom_fast_layout_multi_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFastLayoutMultiLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // l_layout_loadingMulti is the root view itself, so it is cast rather than searched and
      // cannot cause a break. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout lLayoutLoadingMulti = (LinearLayout) rootView;

      // The ID is assigned before each lookup so that a failed lookup leaves it pointing at the
      // missing view.
      id = R.id.pb_loadingMulti;
      ProgressBar pbLoadingMulti = rootView.findViewById(id);
      if (pbLoadingMulti == null) {
        break missingId;
      }

      id = R.id.tv_loadingMulti;
      TextView tvLoadingMulti = rootView.findViewById(id);
      if (tvLoadingMulti == null) {
        break missingId;
      }

      return new CustomFastLayoutMultiLoadingBinding((LinearLayout) rootView, lLayoutLoadingMulti,
          pbLoadingMulti, tvLoadingMulti);
    }
    // For example, if pb_loadingMulti is present but tv_loadingMulti is not, id holds
    // R.id.tv_loadingMulti when the block is left, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
