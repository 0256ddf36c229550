/*
 * Gives typed access to the views of layout_serach_select: a LinearLayout root holding a
 * RadiusEditText, an ImageView and a cancel TextView. Both inflate overloads delegate to bind,
 * which finds the three children in order and either returns a fully populated holder or throws
 * naming the first missing ID.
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

import com.aries.ui.view.radius.RadiusEditText;
import com.talrovo.firehotcarpad.R;

public final class LayoutSerachSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearchDel;

  @NonNull
  public final RadiusEditText retSearch;

  @NonNull
  public final TextView tvSearchCancel;

  private LayoutSerachSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSearchDel, @NonNull RadiusEditText retSearch,
      @NonNull TextView tvSearchCancel) {
    this.rootView = rootView;
    this.ivSearchDel = ivSearchDel;
    this.retSearch = retSearch;
    this.tvSearchCancel = tvSearchCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSerachSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the returned root is not attached anywhere, and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSerachSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to the inflater, but attach is always false here. The addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_serach_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSerachSelectBinding bind(@NonNull View rootView) {
    // Any required view that is missing jumps to the error below with its ID.
    int id;
    missingId: {
      id = R.id.iv_search_del;
      ImageView ivSearchDel = rootView.findViewById(id);
      if (ivSearchDel == null) {
        break missingId;
      }

      id = R.id.ret_search;
      RadiusEditText retSearch = rootView.findViewById(id);
      if (retSearch == null) {
        break missingId;
      }

      // tv_search_cancel is checked last, so when several views are missing the error names the
      // earliest in this order, iv_search_del first.
      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = rootView.findViewById(id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      return new LayoutSerachSelectBinding((LinearLayout) rootView, ivSearchDel, retSearch,
          tvSearchCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
