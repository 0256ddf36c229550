/*
 * Gives typed access to layout_title_tips_nav: a RelativeLayout root with a LinearLayout, a
 * RadiusTextView and two TextViews. Inflation leads into bind, which finds the four children in a
 * fixed order and constructs the holder only when all of them exist. The titleTips lookup uses the
 * same R.id.titleTips as LayoutTitleTipsBinding.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class LayoutTitleTipsNavBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCarState;

  @NonNull
  public final RadiusTextView rtvCarState;

  @NonNull
  public final TextView titleTips;

  @NonNull
  public final TextView titleTipsCar;

  private LayoutTitleTipsNavBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCarState, @NonNull RadiusTextView rtvCarState,
      @NonNull TextView titleTips, @NonNull TextView titleTipsCar) {
    this.rootView = rootView;
    this.llCarState = llCarState;
    this.rtvCarState = rtvCarState;
    this.titleTips = titleTips;
    this.titleTipsCar = titleTipsCar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleTipsNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleTipsNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater with attach false, and the view is added by addView only
    // when attachToParent is true. That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_title_tips_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleTipsNavBinding bind(@NonNull View rootView) {
    // Any required view that is missing jumps to the error below with its ID.
    int id;
    missingId: {
      id = R.id.llCarState;
      LinearLayout llCarState = rootView.findViewById(id);
      if (llCarState == null) {
        break missingId;
      }

      // rtvCarState and llCarState are each looked up from the root separately, and bind does not
      // require one to be inside the other.
      id = R.id.rtvCarState;
      RadiusTextView rtvCarState = rootView.findViewById(id);
      if (rtvCarState == null) {
        break missingId;
      }

      id = R.id.titleTips;
      TextView titleTips = rootView.findViewById(id);
      if (titleTips == null) {
        break missingId;
      }

      id = R.id.titleTipsCar;
      TextView titleTipsCar = rootView.findViewById(id);
      if (titleTipsCar == null) {
        break missingId;
      }

      // Reaching this line means all four lookups passed. For example, with titleTipsCar absent
      // the block breaks with id set to R.id.titleTipsCar, and no holder is built.
      return new LayoutTitleTipsNavBinding((RelativeLayout) rootView, llCarState, rtvCarState,
          titleTips, titleTipsCar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
