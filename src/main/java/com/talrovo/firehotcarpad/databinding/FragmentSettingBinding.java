/*
 * Gives typed, non-null handles to the views of the fragment_setting layout so callers avoid
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind finds
 * each required child by id and either returns a binding holding all of them or throws naming the
 * first one absent. The root must be a LinearLayout, and every bound view is a final field, so a
 * binding keeps pointing at the one tree it was built from.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusEditText retPansAccount;

  @NonNull
  public final RadiusEditText retPansPassword;

  @NonNull
  public final RadiusTextView rtvLogout;

  @NonNull
  public final TextView tvDeptName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RadiusTextView tvPnasClear;

  @NonNull
  public final TextView tvPnasGroup;

  @NonNull
  public final RadiusTextView tvPnasLogin;

  @NonNull
  public final TextView tvPnasUser;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, and only after each child lookup returned non-null.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusEditText retPansAccount, @NonNull RadiusEditText retPansPassword,
      @NonNull RadiusTextView rtvLogout, @NonNull TextView tvDeptName, @NonNull TextView tvName,
      @NonNull RadiusTextView tvPnasClear, @NonNull TextView tvPnasGroup,
      @NonNull RadiusTextView tvPnasLogin, @NonNull TextView tvPnasUser,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.retPansAccount = retPansAccount;
    this.retPansPassword = retPansPassword;
    this.rtvLogout = rtvLogout;
    this.tvDeptName = tvDeptName;
    this.tvName = tvName;
    this.tvPnasClear = tvPnasClear;
    this.tvPnasGroup = tvPnasGroup;
    this.tvPnasLogin = tvPnasLogin;
    this.tvPnasUser = tvPnasUser;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent's type without adding the view; attachment, if requested, happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    // For example, if only ret_pans_password is absent, the ret_pans_account lookup succeeds, id
    // is set to R.id.ret_pans_password, the null check breaks out, and the exception names that
    // entry.
    int id;
    // Each lookup breaks out of this labeled block on the first null, so later ids are not
    // searched and the constructor is reached only when all ten children exist.
    missingId: {
      id = R.id.ret_pans_account;
      RadiusEditText retPansAccount = rootView.findViewById(id);
      if (retPansAccount == null) {
        break missingId;
      }

      id = R.id.ret_pans_password;
      RadiusEditText retPansPassword = rootView.findViewById(id);
      if (retPansPassword == null) {
        break missingId;
      }

      id = R.id.rtv_logout;
      RadiusTextView rtvLogout = rootView.findViewById(id);
      if (rtvLogout == null) {
        break missingId;
      }

      id = R.id.tv_dept_name;
      TextView tvDeptName = rootView.findViewById(id);
      if (tvDeptName == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pnas_clear;
      RadiusTextView tvPnasClear = rootView.findViewById(id);
      if (tvPnasClear == null) {
        break missingId;
      }

      id = R.id.tv_pnas_group;
      TextView tvPnasGroup = rootView.findViewById(id);
      if (tvPnasGroup == null) {
        break missingId;
      }

      id = R.id.tv_pnas_login;
      RadiusTextView tvPnasLogin = rootView.findViewById(id);
      if (tvPnasLogin == null) {
        break missingId;
      }

      id = R.id.tv_pnas_user;
      TextView tvPnasUser = rootView.findViewById(id);
      if (tvPnasUser == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // every child was found.
      return new FragmentSettingBinding((LinearLayout) rootView, retPansAccount, retPansPassword,
          rtvLogout, tvDeptName, tvName, tvPnasClear, tvPnasGroup, tvPnasLogin, tvPnasUser,
          tvVersion);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
