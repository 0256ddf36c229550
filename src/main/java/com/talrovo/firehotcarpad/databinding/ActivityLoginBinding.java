/*
 * Binds the activity_login view tree to typed fields: a LinearLayout root with a CheckBox, an
 * ImageView, an inner LinearLayout, two RadiusTextViews, a RadiusEditText, a RadiusLinearLayout
 * and three TextViews. Both inflate overloads end in bind. bind looks up the ten views in a fixed
 * order, mixing ids from this package's R and from com.talrovo.vehicleterminal.R, and throws
 * NullPointerException naming the first one missing. A binding is built only when every lookup
 * succeeds.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbLogin;

  @NonNull
  public final ImageView imgZi;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final RadiusTextView retDept;

  @NonNull
  public final RadiusEditText retPassword;

  @NonNull
  public final RadiusLinearLayout rllContent;

  @NonNull
  public final RadiusTextView trvLogin;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Argument order must match the call in bind. retDept and trvLogin share a type, as do the three
   * TextViews, so a swap would compile and wire fields to the wrong views.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbLogin,
      @NonNull ImageView imgZi, @NonNull LinearLayout llInput, @NonNull RadiusTextView retDept,
      @NonNull RadiusEditText retPassword, @NonNull RadiusLinearLayout rllContent,
      @NonNull RadiusTextView trvLogin, @NonNull TextView tvSet, @NonNull TextView tvTitle,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.cbLogin = cbLogin;
    this.imgZi = imgZi;
    this.llInput = llInput;
    this.retDept = retDept;
    this.retPassword = retPassword;
    this.rllContent = rllContent;
    this.trvLogin = trvLogin;
    this.tvSet = tvSet;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both cb_login and tv_version are absent, the
      // block is left at cb_login and the message names only that one.
      id = com.talrovo.vehicleterminal.R.id.cb_login;
      CheckBox cbLogin = (CheckBox) rootView.findViewById(id);
      if (cbLogin == null) {
        break missingId;
      }

      id = R.id.img_zi;
      ImageView imgZi = (ImageView) rootView.findViewById(id);
      if (imgZi == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = (LinearLayout) rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.ret_dept;
      RadiusTextView retDept = (RadiusTextView) rootView.findViewById(id);
      if (retDept == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.ret_password;
      // A view under this id that is not a RadiusEditText makes the cast throw ClassCastException
      // rather than the missing-view error.
      RadiusEditText retPassword = (RadiusEditText) rootView.findViewById(id);
      if (retPassword == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.rll_content;
      RadiusLinearLayout rllContent = (RadiusLinearLayout) rootView.findViewById(id);
      if (rllContent == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.trv_login;
      RadiusTextView trvLogin = (RadiusTextView) rootView.findViewById(id);
      if (trvLogin == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.tv_set;
      TextView tvSet = (TextView) rootView.findViewById(id);
      if (tvSet == null) {
        break missingId;
      }

      // tv_title here resolves through this package's R, while the neighbouring ids use the
      // com.talrovo.vehicleterminal R class; each id must exist in the class named.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.tv_version;
      TextView tvVersion = (TextView) rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, cbLogin, imgZi, llInput, retDept,
          retPassword, rllContent, trvLogin, tvSet, tvTitle, tvVersion);
    }
    // Reached only through a break, so id holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
