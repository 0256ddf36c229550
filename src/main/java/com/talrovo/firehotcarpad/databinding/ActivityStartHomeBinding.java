/*
 * Binds the activity_start_home layout, whose root RelativeLayout also serves as the rl_root
 * field, together with its tv_version TextView. Both inflate overloads hand the inflated root to
 * bind, which throws a NullPointerException naming tv_version if that view is absent.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrovo.firehotcarpad.R;

/**
 * A view binding class for the layout 'activity_start_home.xml'.
 */
public final class ActivityStartHomeBinding implements ViewBinding {
  /**
   * The root view
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view for the ID: rl_root
   */
  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * The view for the ID: tv_version
   */
  @NonNull
  public final TextView tvVersion;

  private ActivityStartHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching happens below only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_start_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rl_root is the root itself, so no lookup is made and rlRoot and rootView end up holding
      // the same object. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // Only tv_version is searched, and its ID comes from the com.talrovo.vehicleterminal R class.
      id = com.talrovo.vehicleterminal.R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityStartHomeBinding((RelativeLayout) rootView, rlRoot, tvVersion);
    }
    // Only the tv_version lookup can break out of the block, so id always holds that ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
