/*
 * Inflates the fragment_disaster_operation layout, whose root is a RelativeLayout, and binds three
 * FrameLayout containers: fl_navi, fl_operation_content and rl_bottom_car_status. The inflate
 * overloads feed bind, which looks up the three ids in that order. It throws NullPointerException
 * naming the first id it cannot find.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrovo.firehotcarpad.R;

public final class FragmentDisasterOperationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flNavi;

  @NonNull
  public final FrameLayout flOperationContent;

  /**
   * Despite its rl prefix, this field is a FrameLayout, and bind assigns the looked-up view to
   * that type.
   */
  @NonNull
  public final FrameLayout rlBottomCarStatus;

  /**
   * Private; bind calls it only after all three containers have been found non-null.
   */
  private FragmentDisasterOperationBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flNavi, @NonNull FrameLayout flOperationContent,
      @NonNull FrameLayout rlBottomCarStatus) {
    this.rootView = rootView;
    this.flNavi = flNavi;
    this.flOperationContent = flOperationContent;
    this.rlBottomCarStatus = rlBottomCarStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisasterOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisasterOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root; attachment, if
    // asked for, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_disaster_operation, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisasterOperationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_navi;
      FrameLayout flNavi = rootView.findViewById(id);
      if (flNavi == null) {
        break missingId;
      }

      id = R.id.fl_operation_content;
      FrameLayout flOperationContent = rootView.findViewById(id);
      if (flOperationContent == null) {
        break missingId;
      }

      id = R.id.rl_bottom_car_status;
      // If the view with this id is not a FrameLayout, the assignment throws ClassCastException
      // rather than reaching the missing-id path.
      FrameLayout rlBottomCarStatus = rootView.findViewById(id);
      if (rlBottomCarStatus == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root is cast to RelativeLayout, so this layout's root
      // must be a RelativeLayout.
      return new FragmentDisasterOperationBinding((RelativeLayout) rootView, flNavi,
          flOperationContent, rlBottomCarStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
