/*
 * Binds the fragment_walkie_talkie layout to typed fields: a status view, a RecyclerView, a search
 * field and a SmartRefreshLayout under a LinearLayout root. Either inflate overload builds the
 * tree and passes it to bind. bind looks up the four children in field order and fails on the
 * first missing one.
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

import com.aries.ui.view.radius.RadiusEditText;
import com.talrovo.firehotcarpad.R;
import com.marno.easystatelibrary.EasyStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentWalkieTalkieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyStatusView easyStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadiusEditText retSearch;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  private FragmentWalkieTalkieBinding(@NonNull LinearLayout rootView,
      @NonNull EasyStatusView easyStatusView, @NonNull RecyclerView recyclerView,
      @NonNull RadiusEditText retSearch, @NonNull SmartRefreshLayout smartLayout) {
    this.rootView = rootView;
    this.easyStatusView = easyStatusView;
    this.recyclerView = recyclerView;
    this.retSearch = retSearch;
    this.smartLayout = smartLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkieTalkieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkieTalkieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but never attached by the inflater; addView below
    // handles attachment and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_walkie_talkie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkieTalkieBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. If smartLayout is the only view missing, the three
    // earlier lookups succeed and the thrown message names R.id.smartLayout.
    int id;
    missingId: {
      id = R.id.easyStatusView;
      EasyStatusView easyStatusView = rootView.findViewById(id);
      if (easyStatusView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retSearch;
      RadiusEditText retSearch = rootView.findViewById(id);
      if (retSearch == null) {
        break missingId;
      }

      id = R.id.smartLayout;
      SmartRefreshLayout smartLayout = rootView.findViewById(id);
      if (smartLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the cast still requires a
      // LinearLayout root.
      return new FragmentWalkieTalkieBinding((LinearLayout) rootView, easyStatusView, recyclerView,
          retSearch, smartLayout);
    }
    // Converts the int id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
