/*
 * Gives typed access to the views of the layout_main_action layout under a RelativeLayout root: a
 * LinearLayout, a RadiusTextView and a TextView. inflate builds the tree and passes it to bind, or
 * bind is used on an existing tree. bind resolves llCarState, rtvCarState and tvCarInfo in that
 * order and throws a NullPointerException naming the first one it does not find.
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

public final class LayoutMainActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCarState;

  /**
   * Declared as the library's RadiusTextView type, so the view in the layout with this id must be
   * that class, or a subclass of it.
   */
  @NonNull
  public final RadiusTextView rtvCarState;

  @NonNull
  public final TextView tvCarInfo;

  private LayoutMainActionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCarState, @NonNull RadiusTextView rtvCarState,
      @NonNull TextView tvCarInfo) {
    this.rootView = rootView;
    this.llCarState = llCarState;
    this.rtvCarState = rtvCarState;
    this.tvCarInfo = tvCarInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind always receives the layout's root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainActionBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below with its id.
    int id;
    // Lookup order decides what is reported: if both llCarState and tvCarInfo are missing, the
    // message names llCarState, because the method stops at the first failure.
    missingId: {
      id = R.id.llCarState;
      LinearLayout llCarState = rootView.findViewById(id);
      if (llCarState == null) {
        break missingId;
      }

      id = R.id.rtvCarState;
      // findViewById is generic, so this assignment casts the result; a view with this id of
      // another class throws ClassCastException rather than the missing-view error.
      RadiusTextView rtvCarState = rootView.findViewById(id);
      if (rtvCarState == null) {
        break missingId;
      }

      id = R.id.tvCarInfo;
      TextView tvCarInfo = rootView.findViewById(id);
      if (tvCarInfo == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; any other root type fails at this cast.
      return new LayoutMainActionBinding((RelativeLayout) rootView, llCarState, rtvCarState,
          tvCarInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
