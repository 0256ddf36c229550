/*
 * Gives typed access to the views of the layout_main_header layout. Both inflate overloads inflate
 * the tree detached and then pass it to bind, which looks up ten child views by ID and hands them,
 * with the LinearLayout root, to the private constructor. If any lookup fails, no object is built
 * and the exception names the missing resource. As a result, an existing holder has every field
 * non-null. The fields are final and set once, so the holder never changes after bind returns.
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

public final class LayoutMainHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivSpeechDefult;

  @NonNull
  public final ImageView ivSpeeching;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout rllCarInfo;

  @NonNull
  public final LinearLayout rllWalkieTalkie;

  @NonNull
  public final TextView rtvCarInfo;

  @NonNull
  public final TextView rtvCarState;

  @NonNull
  public final TextView rtvTime;

  @NonNull
  public final TextView rtvWalkieTalkie;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   * Argument order must match the call in bind, since several neighbouring parameters share a type
   * and a swap would still compile.
   */
  private LayoutMainHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHome,
      @NonNull ImageView ivSpeechDefult, @NonNull ImageView ivSpeeching, @NonNull ImageView ivStatus,
      @NonNull LinearLayout rllCarInfo, @NonNull LinearLayout rllWalkieTalkie,
      @NonNull TextView rtvCarInfo, @NonNull TextView rtvCarState, @NonNull TextView rtvTime,
      @NonNull TextView rtvWalkieTalkie) {
    this.rootView = rootView;
    this.ivHome = ivHome;
    this.ivSpeechDefult = ivSpeechDefult;
    this.ivSpeeching = ivSpeeching;
    this.ivStatus = ivStatus;
    this.rllCarInfo = rllCarInfo;
    this.rllWalkieTalkie = rllWalkieTalkie;
    this.rtvCarInfo = rtvCarInfo;
    this.rtvCarState = rtvCarState;
    this.rtvTime = rtvTime;
    this.rtvWalkieTalkie = rtvWalkieTalkie;
  }

  /**
   * Returns the same LinearLayout that bind received, typed narrower than the View the ViewBinding
   * interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, and the view is added by hand below,
    // while a non-null parent still supplies layout params. With attachToParent true the parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the ID that failed, so the
    // code after the block reports exactly that view. Lookups run in the order shown, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.iv_home;
      ImageView ivHome = rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_speech_defult;
      ImageView ivSpeechDefult = rootView.findViewById(id);
      if (ivSpeechDefult == null) {
        break missingId;
      }

      id = R.id.iv_speeching;
      ImageView ivSpeeching = rootView.findViewById(id);
      if (ivSpeeching == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.rll_car_info;
      LinearLayout rllCarInfo = rootView.findViewById(id);
      if (rllCarInfo == null) {
        break missingId;
      }

      id = R.id.rll_walkie_talkie;
      LinearLayout rllWalkieTalkie = rootView.findViewById(id);
      if (rllWalkieTalkie == null) {
        break missingId;
      }

      id = R.id.rtv_car_info;
      TextView rtvCarInfo = rootView.findViewById(id);
      if (rtvCarInfo == null) {
        break missingId;
      }

      id = R.id.rtv_car_state;
      TextView rtvCarState = rootView.findViewById(id);
      if (rtvCarState == null) {
        break missingId;
      }

      id = R.id.rtv_time;
      TextView rtvTime = rootView.findViewById(id);
      if (rtvTime == null) {
        break missingId;
      }

      id = R.id.rtv_walkie_talkie;
      TextView rtvWalkieTalkie = rootView.findViewById(id);
      if (rtvWalkieTalkie == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast requires the layout's root
      // to be a LinearLayout, and any other root type throws ClassCastException here.
      return new LayoutMainHeaderBinding((LinearLayout) rootView, ivHome, ivSpeechDefult,
          ivSpeeching, ivStatus, rllCarInfo, rllWalkieTalkie, rtvCarInfo, rtvCarState, rtvTime,
          rtvWalkieTalkie);
    }
    // Reached only through a break. getResourceName gives the package:type/name form, so if
    // iv_home and rtv_time are both absent, the first check breaks, id is R.id.iv_home, and the
    // message ends in :id/iv_home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
