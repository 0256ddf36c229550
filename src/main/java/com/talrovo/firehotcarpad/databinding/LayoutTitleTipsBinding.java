/*
 * Binds layout_title_tips, a LinearLayout root with one TextView, to a typed holder. Both inflate
 * overloads end in bind, which looks the TextView up by ID and builds the holder only if it is
 * found.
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

public final class LayoutTitleTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTips;

  private LayoutTitleTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTips) {
    this.rootView = rootView;
    this.titleTips = titleTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only the inflater's layout params. Attaching is done by addView below, and
    // a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_title_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleTipsBinding bind(@NonNull View rootView) {
    // Any required view that is missing jumps to the error below with its ID.
    int id;
    missingId: {
      id = R.id.titleTips;
      TextView titleTips = rootView.findViewById(id);
      if (titleTips == null) {
        break missingId;
      }

      // The only failure points are a missing titleTips, which breaks to the error below, and this
      // cast, which throws ClassCastException if the root is not a LinearLayout.
      return new LayoutTitleTipsBinding((LinearLayout) rootView, titleTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
