/*
 * Wraps layout_tab_sliding, whose root view is itself the SlidingTabLayout, so the holder exposes
 * that one view twice: through getRoot() and as tabLayoutSliding. inflate builds the view and
 * hands it to bind, which does no ID lookup.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrovo.firehotcarpad.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class LayoutTabSlidingBinding implements ViewBinding {
  @NonNull
  private final SlidingTabLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayoutSliding;

  private LayoutTabSlidingBinding(@NonNull SlidingTabLayout rootView,
      @NonNull SlidingTabLayout tabLayoutSliding) {
    this.rootView = rootView;
    this.tabLayoutSliding = tabLayoutSliding;
  }

  @Override
  @NonNull
  public SlidingTabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabSlidingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabSlidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tab_sliding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabSlidingBinding bind(@NonNull View rootView) {
    // With no child lookup there is no missing-ID error. The only checks are this null test and
    // the cast below, which throws ClassCastException for a root of another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tabLayoutSliding and rootView are the same object, so changes made through either one affect
    // the single view.
    SlidingTabLayout tabLayoutSliding = (SlidingTabLayout) rootView;

    return new LayoutTabSlidingBinding((SlidingTabLayout) rootView, tabLayoutSliding);
  }
}
