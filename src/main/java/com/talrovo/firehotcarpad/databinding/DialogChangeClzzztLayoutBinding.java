/*
 * Binds the dialog_change_clzzzt_layout layout, a RadiusRelativeLayout root with a single
 * RecyclerView child, to final fields. inflate builds the view tree and passes it to bind. bind
 * returns a binding when the RecyclerView is found and otherwise throws a NullPointerException
 * naming its ID.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.talrovo.firehotcarpad.R;

/**
 * A view binding class for the layout 'dialog_change_clzzzt_layout.xml'.
 */
public final class DialogChangeClzzztLayoutBinding implements ViewBinding {
  /**
   * The root view
   */
  @NonNull
  private final RadiusRelativeLayout rootView;

  /**
   * The view for the ID: recyclerView
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind supplies both arguments after the RecyclerView lookup succeeds.
   */
  private DialogChangeClzzztLayoutBinding(@NonNull RadiusRelativeLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RadiusRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeClzzztLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeClzzztLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true, the parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_change_clzzzt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeClzzztLayoutBinding bind(@NonNull View rootView) {
    // Only the recyclerView lookup can break out, so when the exception is built id always holds
    // that ID.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a RadiusRelativeLayout, or this cast throws ClassCastException.
      return new DialogChangeClzzztLayoutBinding((RadiusRelativeLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
