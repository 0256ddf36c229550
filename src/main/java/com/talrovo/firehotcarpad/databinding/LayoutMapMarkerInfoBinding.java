/*
 * Binds layout_map_marker_info to typed fields: two ImageViews, two TextViews and the LinearLayout
 * root, which is stored twice, as rootView and as llRoot. bind checks four child IDs in order and
 * breaks out at the first one not found, so that the thrown message names it. inflate always
 * inflates detached and then routes through bind.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrovo.firehotcarpad.R;

public final class LayoutMapMarkerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ImageView nav;

  @NonNull
  public final TextView rtvContent;

  @NonNull
  public final TextView rtvTitle;

  /**
   * bind passes the same object for rootView and llRoot.
   */
  private LayoutMapMarkerInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llRoot, @NonNull ImageView nav, @NonNull TextView rtvContent,
      @NonNull TextView rtvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llRoot = llRoot;
    this.nav = nav;
    this.rtvContent = rtvContent;
    this.rtvTitle = rtvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapMarkerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapMarkerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added by hand only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_map_marker_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapMarkerInfoBinding bind(@NonNull View rootView) {
    int id;
    // For example, if nav is absent, ivClose passes, the root cast runs, and id is R.id.nav at the
    // break, so rtv_content and rtv_title are never looked up.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // llRoot is the root itself, taken by cast instead of by lookup, so it needs no null check
      // and leaves id untouched. A root that is not a LinearLayout throws ClassCastException here,
      // before the remaining lookups.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.nav;
      ImageView nav = rootView.findViewById(id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.rtv_content;
      TextView rtvContent = rootView.findViewById(id);
      if (rtvContent == null) {
        break missingId;
      }

      id = R.id.rtv_title;
      TextView rtvTitle = rootView.findViewById(id);
      if (rtvTitle == null) {
        break missingId;
      }

      return new LayoutMapMarkerInfoBinding((LinearLayout) rootView, ivClose, llRoot, nav,
          rtvContent, rtvTitle);
    }
    // Only reached through a break, so id always holds the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
