/*
 * Inflates the fragment_car_status_modify layout and keeps typed references to its EasyStatusView,
 * RecyclerView and SmartRefreshLayout, so callers do not repeat findViewById. Both inflate
 * overloads end in bind, which looks up each child by id and builds an instance only when all
 * three are found. getRoot then returns the LinearLayout root for a fragment to use as its view.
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
import com.marno.easystatelibrary.EasyStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentCarStatusModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyStatusView easyStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  /**
   * Private, so every instance comes from bind, which only calls it after each lookup has returned
   * a non-null view.
   */
  private FragmentCarStatusModifyBinding(@NonNull LinearLayout rootView,
      @NonNull EasyStatusView easyStatusView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartLayout) {
    this.rootView = rootView;
    this.easyStatusView = easyStatusView;
    this.recyclerView = recyclerView;
    this.smartLayout = smartLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarStatusModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarStatusModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching by
    // hand below means bind always gets the inflated root; inflate(..., true) would return the
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_car_status_modify, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarStatusModifyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id that failed. The error therefore
    // names the first missing view in lookup order: easyStatusView, then recyclerView, then
    // smartLayout.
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

      id = R.id.smartLayout;
      SmartRefreshLayout smartLayout = rootView.findViewById(id);
      if (smartLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentCarStatusModifyBinding((LinearLayout) rootView, easyStatusView,
          recyclerView, smartLayout);
    }
    // getResourceName turns the int id into a "package:id/name" string. A missing smartLayout, for
    // example, ends in ":id/smartLayout" in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
