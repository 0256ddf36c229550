/*
 * Gives typed access to the item_map_nav layout: a LinearLayout root and three TextViews. inflate
 * creates the view tree from this module's layout and passes its root to bind. bind fetches the
 * children in a fixed order and throws a NullPointerException naming the first ID it cannot find,
 * so the three public fields are never null.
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

import com.talrovo.firehotcarpad.R;

public final class ItemMapNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLabels;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvTime;

  private ItemMapNavBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLabels,
      @NonNull TextView tvLength, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvLabels = tvLabels;
    this.tvLength = tvLength;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapNavBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater makes no layout params for the root and nothing is attached; the
    // caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_map_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapNavBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // These IDs come from the com.talrovo.vehicleterminal R class, not this module's R, so the
      // layout must use IDs from that package.
      id = com.talrovo.vehicleterminal.R.id.tv_labels;
      TextView tvLabels = rootView.findViewById(id);
      if (tvLabels == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.tv_length;
      TextView tvLength = rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type makes bind throw
      // ClassCastException even when all three children exist.
      return new ItemMapNavBinding((LinearLayout) rootView, tvLabels, tvLength, tvTime);
    }
    // getResourceName renders the failing ID as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
