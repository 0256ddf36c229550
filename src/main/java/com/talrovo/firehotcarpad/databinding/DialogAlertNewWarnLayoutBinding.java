/*
 * Binds the dialog_alert_new_warn_layout layout, a RelativeLayout root holding two RadiusTextView
 * buttons and two TextViews, to final fields. Both inflate overloads create the view tree and pass
 * it to bind. bind looks up the four children in the order cancel, confirm, content, title. It
 * returns a binding only when all four are found; otherwise it throws a NullPointerException
 * naming the first one missing.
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

import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

/**
 * A view binding class for the layout 'dialog_alert_new_warn_layout.xml'.
 */
public final class DialogAlertNewWarnLayoutBinding implements ViewBinding {
  /**
   * The root view
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view for the ID: dialog_cancel
   */
  @NonNull
  public final RadiusTextView dialogCancel;

  /**
   * The view for the ID: dialog_confirm
   */
  @NonNull
  public final RadiusTextView dialogConfirm;

  /**
   * The view for the ID: dialog_content
   */
  @NonNull
  public final TextView dialogContent;

  /**
   * The view for the ID: dialog_title
   */
  @NonNull
  public final TextView dialogTitle;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has found.
   */
  private DialogAlertNewWarnLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RadiusTextView dialogCancel, @NonNull RadiusTextView dialogConfirm,
      @NonNull TextView dialogContent, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
  }

  /**
   * Returns the root as the RelativeLayout it was cast to in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertNewWarnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertNewWarnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; that happens only through addView below. Passing true
    // with a null parent therefore throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_alert_new_warn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertNewWarnLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so it always names the view whose lookup ran last.
    int id;
    missingId: {
      // All four IDs come from the com.talrovo.vehicleterminal R class, so they must match the IDs in
      // this module's layout.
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

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new DialogAlertNewWarnLayoutBinding((RelativeLayout) rootView, dialogCancel,
          dialogConfirm, dialogContent, dialogTitle);
    }
    // For example, if dialog_cancel and dialog_confirm are found but dialog_content is not, id
    // holds the dialog_content ID here. dialog_title is then never searched, and the message names
    // dialog_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
