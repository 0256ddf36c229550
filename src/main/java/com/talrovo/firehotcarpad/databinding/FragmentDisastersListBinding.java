/*
 * Inflates the fragment_disasters_list layout and binds a RadiusEditText (retSearch) and a
 * RadiusTextView (rtvTop) beneath a LinearLayout root. The inflate overloads hand the root to
 * bind, which checks both lookups before it constructs the binding. A missing view stops binding
 * with a NullPointerException that names its resource id.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class FragmentDisastersListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusEditText retSearch;

  @NonNull
  public final RadiusTextView rtvTop;

  /**
   * Private; bind passes it views already checked for null.
   */
  private FragmentDisastersListBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusEditText retSearch, @NonNull RadiusTextView rtvTop) {
    this.rootView = rootView;
    this.retSearch = retSearch;
    this.rtvTop = rtvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisastersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisastersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself, which bind needs for its lookups
    // and cast.
    View root = inflater.inflate(R.layout.fragment_disasters_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisastersListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.retSearch;
      RadiusEditText retSearch = rootView.findViewById(id);
      if (retSearch == null) {
        break missingId;
      }

      // This lookup runs only after retSearch was found, so a failure here always names rtv_top.
      id = R.id.rtv_top;
      RadiusTextView rtvTop = rootView.findViewById(id);
      if (rtvTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentDisastersListBinding((LinearLayout) rootView, retSearch, rtvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
