/*
 * Binds the views of the pop_play_layout resource: a LinearLayout root holding four ImageViews, a
 * DragProgress and three TextViews. Callers either inflate the layout through one of the inflate
 * overloads, which always end in bind, or pass an already inflated root straight to bind. bind
 * looks up each child by id in a fixed order. It either returns an object whose fields are all
 * non-null or throws before any object exists, so holders of a binding need no null checks on its
 * fields.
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
import com.talrovo.firehotcarpad.widget.DragProgress;

public final class PopPlayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final DragProgress progressBar;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind is the only way to build one, and every argument has already passed its null
   * check.
   */
  private PopPlayLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivNext, @NonNull ImageView ivPlay, @NonNull ImageView ivPrevious,
      @NonNull DragProgress progressBar, @NonNull TextView tvCurrent, @NonNull TextView tvLength,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPrevious = ivPrevious;
    this.progressBar = progressBar;
    this.tvCurrent = tvCurrent;
    this.tvLength = tvLength;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no LayoutParams for the root, so the layout_
    // attributes on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies
    // LayoutParams here and the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.pop_play_layout, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPlayLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that lookup's id. It
    // skips the constructor call and falls through to the error below.
    missingId: {
      id = com.talrovo.vehicleterminal.R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.iv_next;
      ImageView ivNext = (ImageView) rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.iv_play;
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.iv_previous;
      ImageView ivPrevious = (ImageView) rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.progress_bar;
      DragProgress progressBar = (DragProgress) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.tv_current;
      TextView tvCurrent = (TextView) rootView.findViewById(id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.tv_length;
      TextView tvLength = (TextView) rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new PopPlayLayoutBinding((LinearLayout) rootView, ivClose, ivNext, ivPlay, ivPrevious,
          progressBar, tvCurrent, tvLength, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
