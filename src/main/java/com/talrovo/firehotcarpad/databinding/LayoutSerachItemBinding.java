/*
 * Binds layout_serach_item, whose root is a RadiusRelativeLayout, to a holder exposing two
 * ImageViews, a RadiusEditText and a RadiusRelativeLayout found by ID. Inflation and direct
 * binding both end in bind, which resolves the four children in a fixed order and throws on the
 * first one absent, so a constructed instance never holds a null view.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.talrovo.firehotcarpad.R;

public final class LayoutSerachItemBinding implements ViewBinding {
  @NonNull
  private final RadiusRelativeLayout rootView;

  @NonNull
  public final ImageView ivScreen;

  @NonNull
  public final ImageView ivSearchDel;

  @NonNull
  public final RadiusEditText retSearch;

  @NonNull
  public final RadiusRelativeLayout rrlEdit;

  private LayoutSerachItemBinding(@NonNull RadiusRelativeLayout rootView,
      @NonNull ImageView ivScreen, @NonNull ImageView ivSearchDel,
      @NonNull RadiusEditText retSearch, @NonNull RadiusRelativeLayout rrlEdit) {
    this.rootView = rootView;
    this.ivScreen = ivScreen;
    this.ivSearchDel = ivSearchDel;
    this.retSearch = retSearch;
    this.rrlEdit = rrlEdit;
  }

  @Override
  @NonNull
  public RadiusRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSerachItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSerachItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate paths, parent only shapes the layout params here. Attaching happens
    // in the explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_serach_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSerachItemBinding bind(@NonNull View rootView) {
    // Any required view that is missing jumps to the error below with its ID.
    int id;
    missingId: {
      id = R.id.iv_screen;
      ImageView ivScreen = rootView.findViewById(id);
      if (ivScreen == null) {
        break missingId;
      }

      id = R.id.iv_search_del;
      ImageView ivSearchDel = rootView.findViewById(id);
      if (ivSearchDel == null) {
        break missingId;
      }

      // Lookups run in a fixed order. If ret_search is absent, iv_screen and iv_search_del are
      // found first, then the block breaks with id set to R.id.ret_search, and that is the name in
      // the error.
      id = R.id.ret_search;
      RadiusEditText retSearch = rootView.findViewById(id);
      if (retSearch == null) {
        break missingId;
      }

      id = R.id.rrl_edit;
      RadiusRelativeLayout rrlEdit = rootView.findViewById(id);
      if (rrlEdit == null) {
        break missingId;
      }

      // Each findViewById result is assigned to a typed local. A view with the right ID but
      // another class therefore fails with ClassCastException at its lookup rather than with the
      // missing-view error.
      return new LayoutSerachItemBinding((RadiusRelativeLayout) rootView, ivScreen, ivSearchDel,
          retSearch, rrlEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
