/*
 * Wraps the layout_jjd_popwindow layout, whose only looked-up child is the RecyclerView rv_jjd
 * under a LinearLayout root. inflate builds the tree and calls bind, and bind throws a
 * NullPointerException naming rv_jjd if that view is absent.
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

public final class LayoutJjdPopwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvJjd;

  /**
   * Private; bind is the only caller, and it passes a RecyclerView it has already checked for
   * null.
   */
  private LayoutJjdPopwindowBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvJjd) {
    this.rootView = rootView;
    this.rvJjd = rvJjd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJjdPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJjdPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_jjd_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJjdPopwindowBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below with its id.
    int id;
    // With a single lookup, the only way to reach the exception is a missing rv_jjd.
    missingId: {
      id = R.id.rv_jjd;
      RecyclerView rvJjd = rootView.findViewById(id);
      if (rvJjd == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new LayoutJjdPopwindowBinding((LinearLayout) rootView, rvJjd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
