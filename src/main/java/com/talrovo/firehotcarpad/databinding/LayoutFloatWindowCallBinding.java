/*
 * Holds typed references to the views of the floating call window layout, so callers reach each
 * view through a field instead of looking it up again. An instance comes from inflate, which
 * inflates R.layout.layout_float_window_call and passes the result to bind, or from calling bind
 * on a tree that is already inflated. bind looks up each child id with findViewById in a fixed
 * order and stops at the first one it cannot find, throwing a NullPointerException that names that
 * id. The root must be a RelativeLayout, and it is stored twice: once as rootView and once as
 * rlRoot, which refer to the same object.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrovo.firehotcarpad.R;

/**
 * Every public field is final and non-null once bind returns, so callers never need null checks on
 * them.
 */
public final class LayoutFloatWindowCallBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; it is the same object as rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLocalCamera;

  @NonNull
  public final FrameLayout flRemoteCamera;

  @NonNull
  public final ImageView ivAcceptcall;

  @NonNull
  public final ImageView ivCallVoice;

  @NonNull
  public final ImageView ivCallVoiceZoomIn;

  @NonNull
  public final ImageView ivCallWaiting;

  @NonNull
  public final ImageView ivHangupactivecall;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final ImageView ivZoomScale;

  @NonNull
  public final LinearLayout llCallAnswer;

  @NonNull
  public final LinearLayout llCallVideo;

  @NonNull
  public final LinearLayout llCallVoice;

  @NonNull
  public final LinearLayout llCallVoiceZoomIn;

  @NonNull
  public final LinearLayout llCallVoiceZoomOut;

  @NonNull
  public final LinearLayout llCallWaiting;

  /**
   * Not found by id: bind casts the root itself into this field, so it aliases rootView.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlScaleZoomContent;

  @NonNull
  public final TextView tvCallName;

  @NonNull
  public final TextView tvCallTime;

  @NonNull
  public final TextView tvCallTip;

  @NonNull
  public final TextView tvCallVoiceName;

  @NonNull
  public final TextView tvCallVoiceTime;

  @NonNull
  public final TextView tvCallVoiceTip;

  @NonNull
  public final TextView tvCallWaitingName;

  @NonNull
  public final TextView tvCallWaitingTip;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null before calling it.
   */
  private LayoutFloatWindowCallBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flLocalCamera, @NonNull FrameLayout flRemoteCamera,
      @NonNull ImageView ivAcceptcall, @NonNull ImageView ivCallVoice,
      @NonNull ImageView ivCallVoiceZoomIn, @NonNull ImageView ivCallWaiting,
      @NonNull ImageView ivHangupactivecall, @NonNull ImageView ivSwitchCamera,
      @NonNull ImageView ivZoomScale, @NonNull LinearLayout llCallAnswer,
      @NonNull LinearLayout llCallVideo, @NonNull LinearLayout llCallVoice,
      @NonNull LinearLayout llCallVoiceZoomIn, @NonNull LinearLayout llCallVoiceZoomOut,
      @NonNull LinearLayout llCallWaiting, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlScaleZoomContent, @NonNull TextView tvCallName,
      @NonNull TextView tvCallTime, @NonNull TextView tvCallTip, @NonNull TextView tvCallVoiceName,
      @NonNull TextView tvCallVoiceTime, @NonNull TextView tvCallVoiceTip,
      @NonNull TextView tvCallWaitingName, @NonNull TextView tvCallWaitingTip) {
    this.rootView = rootView;
    this.flLocalCamera = flLocalCamera;
    this.flRemoteCamera = flRemoteCamera;
    this.ivAcceptcall = ivAcceptcall;
    this.ivCallVoice = ivCallVoice;
    this.ivCallVoiceZoomIn = ivCallVoiceZoomIn;
    this.ivCallWaiting = ivCallWaiting;
    this.ivHangupactivecall = ivHangupactivecall;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivZoomScale = ivZoomScale;
    this.llCallAnswer = llCallAnswer;
    this.llCallVideo = llCallVideo;
    this.llCallVoice = llCallVoice;
    this.llCallVoiceZoomIn = llCallVoiceZoomIn;
    this.llCallVoiceZoomOut = llCallVoiceZoomOut;
    this.llCallWaiting = llCallWaiting;
    this.rlRoot = rlRoot;
    this.rlScaleZoomContent = rlScaleZoomContent;
    this.tvCallName = tvCallName;
    this.tvCallTime = tvCallTime;
    this.tvCallTip = tvCallTip;
    this.tvCallVoiceName = tvCallVoiceName;
    this.tvCallVoiceTime = tvCallVoiceTime;
    this.tvCallVoiceTip = tvCallVoiceTip;
    this.tvCallWaitingName = tvCallWaitingName;
    this.tvCallWaitingTip = tvCallWaitingTip;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the layout params written on the root in XML are not resolved
   * against a parent, and the caller must attach the returned root itself.
   */
  @NonNull
  public static LayoutFloatWindowCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatWindowCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because LayoutInflater would
    // otherwise return the parent, and bind needs the layout's own root; the parent is still
    // passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.layout_float_window_call, parent, false);
    // A caller that passes true here must also pass a non-null parent, because the view is added
    // to parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatWindowCallBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below with its id.
    int id;
    // A successful pass returns from inside the block and skips the code after it. Lookups run in
    // this fixed order, so if several views are missing only the first is reported: for example,
    // with both fl_local_camera and tv_call_tip absent, the message names fl_local_camera.
    missingId: {
      id = R.id.fl_local_camera;
      FrameLayout flLocalCamera = rootView.findViewById(id);
      if (flLocalCamera == null) {
        break missingId;
      }

      id = R.id.fl_remote_camera;
      FrameLayout flRemoteCamera = rootView.findViewById(id);
      if (flRemoteCamera == null) {
        break missingId;
      }

      id = R.id.iv_acceptcall;
      ImageView ivAcceptcall = rootView.findViewById(id);
      if (ivAcceptcall == null) {
        break missingId;
      }

      id = R.id.iv_call_voice;
      ImageView ivCallVoice = rootView.findViewById(id);
      if (ivCallVoice == null) {
        break missingId;
      }

      id = R.id.iv_call_voice_zoom_in;
      ImageView ivCallVoiceZoomIn = rootView.findViewById(id);
      if (ivCallVoiceZoomIn == null) {
        break missingId;
      }

      id = R.id.iv_call_waiting;
      ImageView ivCallWaiting = rootView.findViewById(id);
      if (ivCallWaiting == null) {
        break missingId;
      }

      id = R.id.iv_hangupactivecall;
      ImageView ivHangupactivecall = rootView.findViewById(id);
      if (ivHangupactivecall == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = rootView.findViewById(id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.iv_zoom_scale;
      ImageView ivZoomScale = rootView.findViewById(id);
      if (ivZoomScale == null) {
        break missingId;
      }

      id = R.id.ll_call_answer;
      LinearLayout llCallAnswer = rootView.findViewById(id);
      if (llCallAnswer == null) {
        break missingId;
      }

      id = R.id.ll_call_video;
      LinearLayout llCallVideo = rootView.findViewById(id);
      if (llCallVideo == null) {
        break missingId;
      }

      id = R.id.ll_call_voice;
      LinearLayout llCallVoice = rootView.findViewById(id);
      if (llCallVoice == null) {
        break missingId;
      }

      id = R.id.ll_call_voice_zoom_in;
      LinearLayout llCallVoiceZoomIn = rootView.findViewById(id);
      if (llCallVoiceZoomIn == null) {
        break missingId;
      }

      id = R.id.ll_call_voice_zoom_out;
      LinearLayout llCallVoiceZoomOut = rootView.findViewById(id);
      if (llCallVoiceZoomOut == null) {
        break missingId;
      }

      id = R.id.ll_call_waiting;
      LinearLayout llCallWaiting = rootView.findViewById(id);
      if (llCallWaiting == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root is used as it is. id is left unchanged
      // here, and a root that is not a RelativeLayout throws ClassCastException at this cast.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_scale_zoom_content;
      RelativeLayout rlScaleZoomContent = rootView.findViewById(id);
      if (rlScaleZoomContent == null) {
        break missingId;
      }

      id = R.id.tv_call_name;
      TextView tvCallName = rootView.findViewById(id);
      if (tvCallName == null) {
        break missingId;
      }

      id = R.id.tv_call_time;
      TextView tvCallTime = rootView.findViewById(id);
      if (tvCallTime == null) {
        break missingId;
      }

      id = R.id.tv_call_tip;
      TextView tvCallTip = rootView.findViewById(id);
      if (tvCallTip == null) {
        break missingId;
      }

      id = R.id.tv_call_voice_name;
      TextView tvCallVoiceName = rootView.findViewById(id);
      if (tvCallVoiceName == null) {
        break missingId;
      }

      id = R.id.tv_call_voice_time;
      TextView tvCallVoiceTime = rootView.findViewById(id);
      if (tvCallVoiceTime == null) {
        break missingId;
      }

      id = R.id.tv_call_voice_tip;
      TextView tvCallVoiceTip = rootView.findViewById(id);
      if (tvCallVoiceTip == null) {
        break missingId;
      }

      id = R.id.tv_call_waiting_name;
      TextView tvCallWaitingName = rootView.findViewById(id);
      if (tvCallWaitingName == null) {
        break missingId;
      }

      id = R.id.tv_call_waiting_tip;
      TextView tvCallWaitingTip = rootView.findViewById(id);
      if (tvCallWaitingTip == null) {
        break missingId;
      }

      // Runs only when all the lookups above succeeded, so none of the arguments is null.
      return new LayoutFloatWindowCallBinding((RelativeLayout) rootView, flLocalCamera,
          flRemoteCamera, ivAcceptcall, ivCallVoice, ivCallVoiceZoomIn, ivCallWaiting,
          ivHangupactivecall, ivSwitchCamera, ivZoomScale, llCallAnswer, llCallVideo, llCallVoice,
          llCallVoiceZoomIn, llCallVoiceZoomOut, llCallWaiting, rlRoot, rlScaleZoomContent,
          tvCallName, tvCallTime, tvCallTip, tvCallVoiceName, tvCallVoiceTime, tvCallVoiceTip,
          tvCallWaitingName, tvCallWaitingTip);
    }
    // Reached only through a break; id still holds the lookup that failed, and getResourceName
    // turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
