/*
 * Binds fragment_bottom_operation_in_map, a LinearLayout root containing a RadiusRelativeLayout
 * rrlStatus and a TextView tvStatus. inflate builds the tree and, if asked, attaches it before
 * calling bind. bind checks both ids and either returns the holder or throws NullPointerException
 * naming the absent one.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.talrovo.firehotcarpad.R;

public final class FragmentBottomOperationInMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusRelativeLayout rrlStatus;

  @NonNull
  public final TextView tvStatus;

  private FragmentBottomOperationInMapBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusRelativeLayout rrlStatus, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.rrlStatus = rrlStatus;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomOperationInMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomOperationInMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_operation_in_map, parent, false);
    // A null parent with attachToParent true throws NullPointerException at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomOperationInMapBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    missingId: {
      // rrl_status is checked before tv_status, so when neither exists the message names
      // rrl_status.
      id = R.id.rrl_status;
      RadiusRelativeLayout rrlStatus = rootView.findViewById(id);
      if (rrlStatus == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentBottomOperationInMapBinding((LinearLayout) rootView, rrlStatus, tvStatus);
    }
    // At this point id holds the value whose lookup failed, which is why it is assigned before
    // each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
