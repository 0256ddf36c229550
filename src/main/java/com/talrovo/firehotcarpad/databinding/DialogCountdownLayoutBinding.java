/*
 * Holds typed references to the views of the dialog_countdown_layout resource: a RelativeLayout
 * root, a LinearLayout button group, two RadiusTextView buttons, and title and content TextViews.
 * Callers either inflate the layout with one of the two inflate overloads or pass an existing view
 * tree to bind, and both paths end in bind. bind resolves every child by id once, so all fields
 * are set before any caller sees the object and never change afterwards. If an id is not found, no
 * binding is returned and a NullPointerException naming that id is thrown instead.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class DialogCountdownLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnGroup;

  @NonNull
  public final RadiusTextView dialogCancel;

  @NonNull
  public final RadiusTextView dialogConfirm;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  private DialogCountdownLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnGroup, @NonNull RadiusTextView dialogCancel,
      @NonNull RadiusTextView dialogConfirm, @NonNull TextView dialogContent,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.btnGroup = btnGroup;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountdownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountdownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than the parent, which is the view bind needs; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_countdown_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountdownLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_group;
      LinearLayout btnGroup = rootView.findViewById(id);
      if (btnGroup == null) {
        break missingId;
      }

      // These ids come from the com.talrovo.vehicleterminal R class, not this module's R, so they
      // must exist in that package's resources.
      id = com.talrovo.vehicleterminal.R.id.dialog_cancel;
      RadiusTextView dialogCancel = rootView.findViewById(id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.dialog_confirm;
      RadiusTextView dialogConfirm = rootView.findViewById(id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.dialog_content;
      TextView dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast requires the passed view to be the RelativeLayout root; a view of another type
      // throws ClassCastException even after all lookups succeed.
      return new DialogCountdownLayoutBinding((RelativeLayout) rootView, btnGroup, dialogCancel,
          dialogConfirm, dialogContent, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
