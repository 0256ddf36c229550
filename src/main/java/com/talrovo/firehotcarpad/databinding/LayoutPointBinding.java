/*
 * Typed holder for layout_point: a RelativeLayout root holding iconPonit and textPonit. inflate
 * inflates the tree detached and hands it to bind. bind finds the two children by ID and throws,
 * naming the ID, if either is absent; otherwise it returns a holder whose fields are all non-null.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrovo.firehotcarpad.R;

public final class LayoutPointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconPonit;

  @NonNull
  public final TextView textPonit;

  private LayoutPointBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconPonit,
      @NonNull TextView textPonit) {
    this.rootView = rootView;
    this.iconPonit = iconPonit;
    this.textPonit = textPonit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointBinding bind(@NonNull View rootView) {
    int id;
    // If icon_ponit is missing, the break happens before text_ponit is looked up, so only
    // icon_ponit is reported even when both are absent.
    missingId: {
      id = R.id.icon_ponit;
      ImageView iconPonit = rootView.findViewById(id);
      if (iconPonit == null) {
        break missingId;
      }

      id = R.id.text_ponit;
      TextView textPonit = rootView.findViewById(id);
      if (textPonit == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutPointBinding((RelativeLayout) rootView, iconPonit, textPonit);
    }
    // Reached only through a break, so id is the ID of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
