/*
 * Exposes the two TextViews of the item_outpower layout and its LinearLayout root as fields.
 * inflate builds the layout and calls bind. bind checks tv_car_name first and tv_person_count
 * second, stops at the first that is absent and throws a NullPointerException carrying that ID's
 * resource name.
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

public final class ItemOutpowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCarName;

  @NonNull
  public final TextView tvPersonCount;

  private ItemOutpowerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCarName,
      @NonNull TextView tvPersonCount) {
    this.rootView = rootView;
    this.tvCarName = tvCarName;
    this.tvPersonCount = tvPersonCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutpowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutpowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When attachToParent is true the root is
    // added to parent afterwards, with layout params from parent already applied by the inflater.
    View root = inflater.inflate(R.layout.item_outpower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutpowerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break skips the return and lands on the throw; the only normal exit is
    // the return at the end of the block.
    missingId: {
      id = R.id.tv_car_name;
      TextView tvCarName = rootView.findViewById(id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tv_person_count;
      TextView tvPersonCount = rootView.findViewById(id);
      if (tvPersonCount == null) {
        break missingId;
      }

      return new ItemOutpowerBinding((LinearLayout) rootView, tvCarName, tvPersonCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
