/*
 * Gives typed access to the two SuperTextView children and the RadiusLinearLayout root of
 * layout_main_pop_window. inflate builds the view tree detached and passes it to bind. bind looks
 * up changeClass and then loginOut, and either returns a holder with both set or throws, naming
 * the first ID not found.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.talrovo.firehotcarpad.R;

public final class LayoutMainPopWindowBinding implements ViewBinding {
  @NonNull
  private final RadiusLinearLayout rootView;

  @NonNull
  public final SuperTextView changeClass;

  @NonNull
  public final SuperTextView loginOut;

  private LayoutMainPopWindowBinding(@NonNull RadiusLinearLayout rootView,
      @NonNull SuperTextView changeClass, @NonNull SuperTextView loginOut) {
    this.rootView = rootView;
    this.changeClass = changeClass;
    this.loginOut = loginOut;
  }

  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added by hand only when asked, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainPopWindowBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed. For example, with loginOut absent, changeClass
    // passes and id is R.id.loginOut when the message is built.
    missingId: {
      id = R.id.changeClass;
      SuperTextView changeClass = rootView.findViewById(id);
      if (changeClass == null) {
        break missingId;
      }

      id = R.id.loginOut;
      SuperTextView loginOut = rootView.findViewById(id);
      if (loginOut == null) {
        break missingId;
      }

      // The layout's root must be a RadiusLinearLayout, or this cast throws ClassCastException.
      return new LayoutMainPopWindowBinding((RadiusLinearLayout) rootView, changeClass, loginOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
