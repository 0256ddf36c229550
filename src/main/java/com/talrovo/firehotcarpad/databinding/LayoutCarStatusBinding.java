/*
 * Binds the car-status layout, which shows GPS, duration, latitude, longitude and speed text, to
 * five typed TextView fields. inflate creates the tree under an optional parent, and bind locates
 * each child by id, throwing a NullPointerException that names the first id it cannot find. The
 * returned object keeps the root LinearLayout and the children for the caller to fill with values.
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

public final class LayoutCarStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gps;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLat;

  @NonNull
  public final TextView tvLon;

  @NonNull
  public final TextView tvSpeed;

  private LayoutCarStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView gps,
      @NonNull TextView tvDuration, @NonNull TextView tvLat, @NonNull TextView tvLon,
      @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.gps = gps;
    this.tvDuration = tvDuration;
    this.tvLat = tvLat;
    this.tvLon = tvLon;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is returned detached,
    // so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from this module's R, but the view ids below come from
    // com.talrovo.vehicleterminal.R, so both resource sets must agree on these ids.
    View root = inflater.inflate(R.layout.layout_car_status, parent, false);
    // The view is added only after inflation with attachToRoot false, so inflate keeps returning
    // the layout root and bind runs on the same view whether it was attached or not.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its id.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so if gps and tvSpeed are both
      // absent the error names only gps.
      id = com.talrovo.vehicleterminal.R.id.gps;
      TextView gps = (TextView) rootView.findViewById(id);
      if (gps == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.tvDuration;
      TextView tvDuration = (TextView) rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.tvLat;
      TextView tvLat = (TextView) rootView.findViewById(id);
      if (tvLat == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.tvLon;
      TextView tvLon = (TextView) rootView.findViewById(id);
      if (tvLon == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.tvSpeed;
      TextView tvSpeed = (TextView) rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element has another type fails
      // here with ClassCastException rather than with the missing-view message.
      return new LayoutCarStatusBinding((LinearLayout) rootView, gps, tvDuration, tvLat, tvLon,
          tvSpeed);
    }
    // If tvLat is missing, id equals com.talrovo.vehicleterminal.R.id.tvLat here, and
    // getResourceName resolves it through the root's Resources, so that id must exist in those
    // resources for the name lookup to succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
