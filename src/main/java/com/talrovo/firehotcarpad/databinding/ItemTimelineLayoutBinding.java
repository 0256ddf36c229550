/*
 * Binds the item_timeline_layout layout: a RelativeLayout root with fifteen child views, namely
 * three ImageViews, three RelativeLayouts, two LinearLayouts, five TextViews, one RadiusTextView
 * and one plain View. inflate builds the tree and passes its root to bind. bind resolves all
 * fifteen IDs in field order and throws a NullPointerException naming the first one absent. The
 * binding is built only after every lookup succeeds, so a partly bound object never exists.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class ItemTimelineLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final RelativeLayout layoutAudio;

  @NonNull
  public final LinearLayout layoutFile;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final RelativeLayout layoutVideo;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Declared as a plain View, so the layout may use any view type under the space ID; only View
   * methods are available without a cast.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvImg;

  /**
   * RadiusTextView comes from the com.aries.ui radius view library. The lookup assigns it without
   * a cast, so the view under tv_info must be that type or a subclass, or a ClassCastException
   * follows.
   */
  @NonNull
  public final RadiusTextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideo;

  /**
   * Parameters are positional and several share a type. Swapping two TextView or RelativeLayout
   * arguments here or in the call at the end of bind would compile yet wire the wrong views.
   */
  private ItemTimelineLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAudio,
      @NonNull ImageView ivImg, @NonNull ImageView ivVideo, @NonNull RelativeLayout layoutAudio,
      @NonNull LinearLayout layoutFile, @NonNull RelativeLayout layoutImage,
      @NonNull RelativeLayout layoutVideo, @NonNull LinearLayout llTitle, @NonNull View space,
      @NonNull TextView tvAudio, @NonNull TextView tvDate, @NonNull TextView tvImg,
      @NonNull RadiusTextView tvInfo, @NonNull TextView tvTitle, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.ivImg = ivImg;
    this.ivVideo = ivVideo;
    this.layoutAudio = layoutAudio;
    this.layoutFile = layoutFile;
    this.layoutImage = layoutImage;
    this.layoutVideo = layoutVideo;
    this.llTitle = llTitle;
    this.space = space;
    this.tvAudio = tvAudio;
    this.tvDate = tvDate;
    this.tvImg = tvImg;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root without attaching it. The attach, when requested,
    // is the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_timeline_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run top to bottom and stop at the first miss, so with several views missing only the
    // earliest in this order is reported. For example, if both iv_img and tv_date are absent, the
    // message names iv_img.
    missingId: {
      id = R.id.ivAudio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.layout_audio;
      RelativeLayout layoutAudio = rootView.findViewById(id);
      if (layoutAudio == null) {
        break missingId;
      }

      id = R.id.layout_file;
      LinearLayout layoutFile = rootView.findViewById(id);
      if (layoutFile == null) {
        break missingId;
      }

      id = R.id.layout_image;
      RelativeLayout layoutImage = rootView.findViewById(id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_video;
      RelativeLayout layoutVideo = rootView.findViewById(id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = rootView.findViewById(id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_img;
      TextView tvImg = rootView.findViewById(id);
      if (tvImg == null) {
        break missingId;
      }

      id = R.id.tv_info;
      RadiusTextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      // All fifteen children are non-null at this point; the root cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new ItemTimelineLayoutBinding((RelativeLayout) rootView, ivAudio, ivImg, ivVideo,
          layoutAudio, layoutFile, layoutImage, layoutVideo, llTitle, space, tvAudio, tvDate, tvImg,
          tvInfo, tvTitle, tvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
