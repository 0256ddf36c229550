/*
 * Inflates the fragment_function_button layout and binds a HandleView (hvDisaterState) and a
 * RecyclerView (rvContentFastLib) under a LinearLayout root. The inflate overloads delegate to
 * bind, which finds hv_disater_state first and then rv_contentFastLib. A binding is created only
 * when both exist; otherwise the first missing id is reported in a NullPointerException.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.widget.HandleView;

public final class FragmentFunctionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own HandleView widget, so the view with hv_disater_state must be that class
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HandleView hvDisaterState;

  @NonNull
  public final RecyclerView rvContentFastLib;

  /**
   * Private; reached only from bind after both views are found.
   */
  private FragmentFunctionButtonBinding(@NonNull LinearLayout rootView,
      @NonNull HandleView hvDisaterState, @NonNull RecyclerView rvContentFastLib) {
    this.rootView = rootView;
    this.hvDisaterState = hvDisaterState;
    this.rvContentFastLib = rvContentFastLib;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFunctionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunctionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_function_button, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFunctionButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hv_disater_state;
      HandleView hvDisaterState = rootView.findViewById(id);
      if (hvDisaterState == null) {
        break missingId;
      }

      id = R.id.rv_contentFastLib;
      RecyclerView rvContentFastLib = rootView.findViewById(id);
      if (rvContentFastLib == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentFunctionButtonBinding((LinearLayout) rootView, hvDisaterState,
          rvContentFastLib);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
