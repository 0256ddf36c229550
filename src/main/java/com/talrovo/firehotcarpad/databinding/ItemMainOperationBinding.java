/*
 * Wraps the item_main_operation layout, a RelativeLayout root holding two ImageViews and one
 * TextView, in an object with typed fields. Both inflate overloads end in bind, and bind can also
 * be called directly on a view inflated elsewhere. bind looks each child up by ID and throws a
 * NullPointerException naming the first one absent, so every field is set once an instance exists.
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

public final class ItemMainOperationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivJz;

  @NonNull
  public final TextView rtvTitle;

  private ItemMainOperationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivContent,
      @NonNull ImageView ivJz, @NonNull TextView rtvTitle) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.ivJz = ivJz;
    this.rtvTitle = rtvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainOperationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that was
    // missing. For example, if iv_content is found but iv_jz is not, the message names iv_jz.
    missingId: {
      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_jz;
      ImageView ivJz = rootView.findViewById(id);
      if (ivJz == null) {
        break missingId;
      }

      id = R.id.rtv_title;
      TextView rtvTitle = rootView.findViewById(id);
      if (rtvTitle == null) {
        break missingId;
      }

      return new ItemMainOperationBinding((RelativeLayout) rootView, ivContent, ivJz, rtvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
