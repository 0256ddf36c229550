/*
 * Inflates the fragment_layout_title_disaster_list layout and wraps only its LinearLayout root,
 * with no child views bound. Both inflate overloads lead to bind, which checks the root for null
 * and casts it.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrovo.firehotcarpad.R;

public final class FragmentLayoutTitleDisasterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentLayoutTitleDisasterListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutTitleDisasterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutTitleDisasterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view equal to the layout root, which bind wraps.
    View root = inflater.inflate(R.layout.fragment_layout_title_disaster_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutTitleDisasterListBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, and since casting null succeeds in Java, this explicit
    // check is what stops a null root from producing a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new FragmentLayoutTitleDisasterListBinding((LinearLayout) rootView);
  }
}
