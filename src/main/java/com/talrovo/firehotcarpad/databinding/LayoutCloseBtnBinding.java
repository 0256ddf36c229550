/*
 * Binds a layout whose root element is itself the rounded close button, so there are no child
 * lookups.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class LayoutCloseBtnBinding implements ViewBinding {
  @NonNull
  private final RadiusTextView rootView;

  @NonNull
  public final RadiusTextView rtvClose;

  private LayoutCloseBtnBinding(@NonNull RadiusTextView rootView,
      @NonNull RadiusTextView rtvClose) {
    this.rootView = rootView;
    this.rtvClose = rtvClose;
  }

  @Override
  @NonNull
  public RadiusTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloseBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloseBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_close_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloseBtnBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException named rootView instead of failing later on
    // the cast or constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rtvClose is the root under a second name; both fields refer to the same view, so a listener
    // or text set through either applies to both.
    RadiusTextView rtvClose = (RadiusTextView) rootView;

    return new LayoutCloseBtnBinding((RadiusTextView) rootView, rtvClose);
  }
}
