/*
 * Gives typed access to the dialog_scroll_layout views: a LinearLayout root, cancel and confirm
 * RadiusTextViews, and title and content TextViews. Inflation and binding share one path, with
 * inflate feeding its result to bind, so a tree from either source is checked the same way. bind
 * returns only when all four children are present; otherwise it throws NullPointerException with
 * the resource name of the first one it could not find.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class DialogScrollLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusTextView dialogCancel;

  @NonNull
  public final RadiusTextView dialogConfirm;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  private DialogScrollLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusTextView dialogCancel, @NonNull RadiusTextView dialogConfirm,
      @NonNull TextView dialogContent, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
  }

  /**
   * Returns the same root instance on every call, and this is exactly the view inflate adds to the
   * parent when attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScrollLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScrollLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater create proper layout params for the root even though the
    // root is not attached yet.
    View root = inflater.inflate(R.layout.dialog_scroll_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScrollLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    missingId: {
      // These ids belong to com.talrovo.vehicleterminal, so the layout must declare ids from that
      // package.
      id = com.talrovo.vehicleterminal.R.id.dialog_cancel;
      // findViewById searches the root and its descendants, so these buttons may sit at any depth
      // in the layout.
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

      // Casting to LinearLayout means bind accepts only trees whose root is of that type.
      return new DialogScrollLayoutBinding((LinearLayout) rootView, dialogCancel, dialogConfirm,
          dialogContent, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
