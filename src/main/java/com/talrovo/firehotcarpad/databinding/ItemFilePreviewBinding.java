/*
 * Binds item_file_preview, a LinearLayout row that holds a fileName TextView and an ivImage
 * ImageView. inflate loads the layout and attaches it only on request, then bind looks up both
 * views. bind throws rather than return a holder with a missing view.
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

public final class ItemFilePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView ivImage;

  private ItemFilePreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView fileName,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params; the optional
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_file_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilePreviewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, if fileName resolves but ivImage does not,
    // the break leaves id at ivImage's id, and the message names that resource.
    int id;
    missingId: {
      // Both ids come from com.talrovo.vehicleterminal.R, not this package's R.
      id = com.talrovo.vehicleterminal.R.id.fileName;
      TextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so any other root type fails with
      // ClassCastException.
      return new ItemFilePreviewBinding((LinearLayout) rootView, fileName, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
