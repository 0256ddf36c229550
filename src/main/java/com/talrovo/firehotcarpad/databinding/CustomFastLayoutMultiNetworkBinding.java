/*
 * Binds the custom_fast_layout_multi_network layout, a LinearLayout root holding an ImageView and
 * a TextView, to typed final fields. Both inflate overloads finish in bind, which searches the two
 * children in order. bind builds the binding when both are found and otherwise throws a
 * NullPointerException naming the one it could not find.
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
 * A view binding class for the layout 'custom_fast_layout_multi_network.xml'.
 */
public final class CustomFastLayoutMultiNetworkBinding implements ViewBinding {
  /**
   * The root view
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view for the ID: iv_networkMulti
   */
  @NonNull
  public final ImageView ivNetworkMulti;

  /**
   * The view for the ID: tv_networkMulti
   */
  @NonNull
  public final TextView tvNetworkMulti;

  /**
   * Private; instances exist only after bind has found both children.
   */
  private CustomFastLayoutMultiNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNetworkMulti, @NonNull TextView tvNetworkMulti) {
    this.rootView = rootView;
    this.ivNetworkMulti = ivNetworkMulti;
    this.tvNetworkMulti = tvNetworkMulti;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFastLayoutMultiNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFastLayoutMultiNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params. With
    // attachToParent true, a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.custom_fast_layout_multi_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFastLayoutMultiNetworkBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so after a break it identifies which lookup failed.
    int id;
    missingId: {
      id = R.id.iv_networkMulti;
      ImageView ivNetworkMulti = rootView.findViewById(id);
      if (ivNetworkMulti == null) {
        break missingId;
      }

      id = R.id.tv_networkMulti;
      TextView tvNetworkMulti = rootView.findViewById(id);
      if (tvNetworkMulti == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new CustomFastLayoutMultiNetworkBinding((LinearLayout) rootView, ivNetworkMulti,
          tvNetworkMulti);
    }
    // If iv_networkMulti is missing, the block is left before tv_networkMulti is searched, and the
    // message names iv_networkMulti.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
