/*
 * Binds layout_water_select, a RadiusLinearLayout root with two RadiusTextViews, to a typed
 * holder. Both inflate methods produce the tree and call bind, which finds rtv_my then rtv_zq and
 * either returns the holder or throws naming the first one missing.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class LayoutWaterSelectBinding implements ViewBinding {
  @NonNull
  private final RadiusLinearLayout rootView;

  @NonNull
  public final RadiusTextView rtvMy;

  @NonNull
  public final RadiusTextView rtvZq;

  private LayoutWaterSelectBinding(@NonNull RadiusLinearLayout rootView,
      @NonNull RadiusTextView rtvMy, @NonNull RadiusTextView rtvZq) {
    this.rootView = rootView;
    this.rtvMy = rtvMy;
    this.rtvZq = rtvZq;
  }

  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaterSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWaterSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but never attaches. The explicit addView does that only when
    // attachToParent is true, so a null parent with true fails there.
    View root = inflater.inflate(R.layout.layout_water_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaterSelectBinding bind(@NonNull View rootView) {
    // Any required view that is missing jumps to the error below with its ID.
    int id;
    missingId: {
      id = R.id.rtv_my;
      RadiusTextView rtvMy = rootView.findViewById(id);
      if (rtvMy == null) {
        break missingId;
      }

      id = R.id.rtv_zq;
      RadiusTextView rtvZq = rootView.findViewById(id);
      if (rtvZq == null) {
        break missingId;
      }

      // The root is cast after both lookups succeed. A root of another type throws
      // ClassCastException rather than the missing-view error.
      return new LayoutWaterSelectBinding((RadiusLinearLayout) rootView, rtvMy, rtvZq);
    }
    // This is reached only through a break, so id holds the ID of rtv_my or rtv_zq, whichever
    // lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
