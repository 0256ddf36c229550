/*
 * Inflates the fragment_disaster_info layout and binds twenty child views under a LinearLayout
 * root: image views, text views, two LinearLayout rows, a RadiusRelativeLayout and a
 * RadiusTextView. Each inflate path funnels into bind, which fetches the children one by one in a
 * fixed order and stops at the first one it cannot find. Callers then set content through the
 * public final fields, which are never reassigned after construction. tvName and tvTime are looked
 * up through ids from another module's R class, while every other id comes from this module's R.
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

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

/**
 * Holds references that stay valid only as long as the inflated view tree they came from; a new
 * inflate or bind call yields a separate instance.
 */
public final class FragmentDisasterInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivJigou;

  @NonNull
  public final ImageView ivPersonCount;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivTime;

  /**
   * Typed as a LinearLayout, so the view with id ll_person_count must be a LinearLayout or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llPersonCount;

  @NonNull
  public final LinearLayout llSafetyTips;

  @NonNull
  public final TextView messageItemAudioDuration;

  /**
   * Typed as a plain ImageView, so only ImageView methods are available through this field without
   * a further cast.
   */
  @NonNull
  public final ImageView messageItemAudioPlayingAnimation;

  @NonNull
  public final RadiusRelativeLayout relativeLayout;

  /**
   * Bound as a RadiusTextView, which is not the same type as the plain TextView fields around it.
   */
  @NonNull
  public final RadiusTextView rtvZt;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvJigou;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPersonCount;

  @NonNull
  public final TextView tvPersonCountTips;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSafetyTips;

  @NonNull
  public final TextView tvTime;

  private FragmentDisasterInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddress,
      @NonNull ImageView ivIcon, @NonNull ImageView ivJigou, @NonNull ImageView ivPersonCount,
      @NonNull ImageView ivPhone, @NonNull ImageView ivTime, @NonNull LinearLayout llPersonCount,
      @NonNull LinearLayout llSafetyTips, @NonNull TextView messageItemAudioDuration,
      @NonNull ImageView messageItemAudioPlayingAnimation,
      @NonNull RadiusRelativeLayout relativeLayout, @NonNull RadiusTextView rtvZt,
      @NonNull TextView tvAddress, @NonNull TextView tvJigou, @NonNull TextView tvName,
      @NonNull TextView tvPersonCount, @NonNull TextView tvPersonCountTips,
      @NonNull TextView tvPhone, @NonNull TextView tvSafetyTips, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAddress = ivAddress;
    this.ivIcon = ivIcon;
    this.ivJigou = ivJigou;
    this.ivPersonCount = ivPersonCount;
    this.ivPhone = ivPhone;
    this.ivTime = ivTime;
    this.llPersonCount = llPersonCount;
    this.llSafetyTips = llSafetyTips;
    this.messageItemAudioDuration = messageItemAudioDuration;
    this.messageItemAudioPlayingAnimation = messageItemAudioPlayingAnimation;
    this.relativeLayout = relativeLayout;
    this.rtvZt = rtvZt;
    this.tvAddress = tvAddress;
    this.tvJigou = tvJigou;
    this.tvName = tvName;
    this.tvPersonCount = tvPersonCount;
    this.tvPersonCountTips = tvPersonCountTips;
    this.tvPhone = tvPhone;
    this.tvSafetyTips = tvSafetyTips;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisasterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisasterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater apply the root's layout_ attributes. The false flag makes
    // inflate return the layout root rather than the parent, and bind relies on that.
    View root = inflater.inflate(R.layout.fragment_disaster_info, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisasterInfoBinding bind(@NonNull View rootView) {
    int id;
    // The twenty lookups run in field order. Because id is overwritten before each findViewById, a
    // break leaves it naming the failed lookup; if tv_phone is absent, the throw below reports the
    // tv_phone id.
    missingId: {
      id = R.id.iv_address;
      ImageView ivAddress = rootView.findViewById(id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_jigou;
      ImageView ivJigou = rootView.findViewById(id);
      if (ivJigou == null) {
        break missingId;
      }

      id = R.id.iv_person_count;
      ImageView ivPersonCount = rootView.findViewById(id);
      if (ivPersonCount == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = rootView.findViewById(id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.ll_person_count;
      LinearLayout llPersonCount = rootView.findViewById(id);
      if (llPersonCount == null) {
        break missingId;
      }

      id = R.id.ll_safety_tips;
      LinearLayout llSafetyTips = rootView.findViewById(id);
      if (llSafetyTips == null) {
        break missingId;
      }

      id = R.id.message_item_audio_duration;
      TextView messageItemAudioDuration = rootView.findViewById(id);
      if (messageItemAudioDuration == null) {
        break missingId;
      }

      id = R.id.message_item_audio_playing_animation;
      ImageView messageItemAudioPlayingAnimation = rootView.findViewById(id);
      if (messageItemAudioPlayingAnimation == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RadiusRelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rtv_zt;
      RadiusTextView rtvZt = rootView.findViewById(id);
      if (rtvZt == null) {
        break missingId;
      }

      // findViewById searches the root and all of its descendants, so these views may sit at any
      // depth under the root, not only as direct children.
      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_jigou;
      TextView tvJigou = rootView.findViewById(id);
      if (tvJigou == null) {
        break missingId;
      }

      // This id comes from the com.talrovo.vehicleterminal R class, not this module's, so the view
      // must carry that package's tv_name id to be found.
      id = com.talrovo.vehicleterminal.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_person_count;
      TextView tvPersonCount = rootView.findViewById(id);
      if (tvPersonCount == null) {
        break missingId;
      }

      id = R.id.tv_person_count_tips;
      TextView tvPersonCountTips = rootView.findViewById(id);
      if (tvPersonCountTips == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_safety_tips;
      TextView tvSafetyTips = rootView.findViewById(id);
      if (tvSafetyTips == null) {
        break missingId;
      }

      // Like tv_name, tv_time resolves through com.talrovo.vehicleterminal.R; renaming or moving that
      // id breaks this lookup at runtime with the exception below.
      id = com.talrovo.vehicleterminal.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The constructor arguments follow the same order as the constructor parameters. Reordering
      // either one without the other would put views into the wrong fields wherever the types
      // still match.
      return new FragmentDisasterInfoBinding((LinearLayout) rootView, ivAddress, ivIcon, ivJigou,
          ivPersonCount, ivPhone, ivTime, llPersonCount, llSafetyTips, messageItemAudioDuration,
          messageItemAudioPlayingAnimation, relativeLayout, rtvZt, tvAddress, tvJigou, tvName,
          tvPersonCount, tvPersonCountTips, tvPhone, tvSafetyTips, tvTime);
    }
    // For the two ids taken from the other R class, the resource name carries that module's
    // package prefix rather than this one's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
