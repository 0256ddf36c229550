/*
 * Wraps item_feed_back_tag, whose root is a RadioButton. Unlike the other radio-button holders
 * here, it exposes no named field, so callers reach the button only through getRoot.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrovo.firehotcarpad.R;

public final class ItemFeedBackTagBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private ItemFeedBackTagBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBackTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBackTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_feed_back_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBackTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout root is not a RadioButton; no child
    // lookups are needed.
    return new ItemFeedBackTagBinding((RadioButton) rootView);
  }
}
