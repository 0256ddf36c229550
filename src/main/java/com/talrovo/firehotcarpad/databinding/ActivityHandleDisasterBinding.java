/*
 * Binds the activity_handle_disaster view tree to typed fields. It exposes the same three
 * FrameLayout containers under a LinearLayout root as the base layout binding, but inflates its
 * own layout resource. bind finds the containers in the order left, bottom, right and throws
 * NullPointerException naming the first missing one, so a returned binding has no null field.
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

public final class ActivityHandleDisasterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout mainBottomContainer;

  @NonNull
  public final FrameLayout rightContainer;

  private ActivityHandleDisasterBinding(@NonNull LinearLayout rootView,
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
  public static ActivityHandleDisasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandleDisasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after a detached inflate; passing true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.activity_handle_disaster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHandleDisasterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.leftContainer;
      FrameLayout leftContainer = (FrameLayout) rootView.findViewById(id);
      if (leftContainer == null) {
        break missingId;
      }

      // The bottom container's id comes from the com.talrovo.vehicleterminal R class, while the
      // other two use this package's R. The layout must carry that resource's id, or this lookup
      // returns null.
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

      // The root is cast to LinearLayout; a different top-level type throws ClassCastException.
      return new ActivityHandleDisasterBinding((LinearLayout) rootView, leftContainer,
          mainBottomContainer, rightContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
