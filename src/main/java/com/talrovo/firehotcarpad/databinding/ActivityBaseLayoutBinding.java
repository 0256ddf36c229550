/*
 * Binds the activity_base_layout view tree to typed fields: a LinearLayout root and three
 * FrameLayout containers found by id. Both inflate overloads end in bind, which looks up each
 * container in turn and throws NullPointerException naming the first id it cannot find. Any
 * binding it returns therefore has every field set.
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

public final class ActivityBaseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout mainBottomContainer;

  @NonNull
  public final FrameLayout rightContainer;

  /**
   * Private, so bind is the only way to build an instance, and its null checks always run first.
   */
  private ActivityBaseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout leftContainer, @NonNull FrameLayout mainBottomContainer,
      @NonNull FrameLayout rightContainer) {
    this.rootView = rootView;
    this.leftContainer = leftContainer;
    this.mainBottomContainer = mainBottomContainer;
    this.rightContainer = rightContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when asked to attach, then adds the root by hand,
    // while parent still supplies layout parameters. If attachToParent is true and parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout.activity_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.leftContainer;
      FrameLayout leftContainer = (FrameLayout) rootView.findViewById(id);
      if (leftContainer == null) {
        break missingId;
      }

      // This id comes from the com.talrovo.vehicleterminal R class, not this package's R, so the
      // layout must use that resource.
      id = com.talrovo.vehicleterminal.R.id.mainBottomContainer;
      FrameLayout mainBottomContainer = (FrameLayout) rootView.findViewById(id);
      if (mainBottomContainer == null) {
        break missingId;
      }

      id = R.id.rightContainer;
      FrameLayout rightContainer = (FrameLayout) rootView.findViewById(id);
      if (rightContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top view is another type fails here
      // with ClassCastException.
      return new ActivityBaseLayoutBinding((LinearLayout) rootView, leftContainer,
          mainBottomContainer, rightContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
