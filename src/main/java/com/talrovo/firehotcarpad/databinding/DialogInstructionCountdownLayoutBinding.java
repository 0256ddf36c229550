/*
 * Binds dialog_instruction_countdown_layout, a RadiusLinearLayout root holding cancel and confirm
 * RadiusTextViews plus four TextViews: dialogFj, dialogFsr, dialogNr and dialogTitle. inflate
 * builds the tree from that layout and, on request, adds it to a parent before calling bind; bind
 * may also be called directly on a tree inflated elsewhere. bind checks six ids in a fixed order
 * and constructs the binding only when every one resolves, so each public field is non-null for
 * the life of the object.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class DialogInstructionCountdownLayoutBinding implements ViewBinding {
  @NonNull
  private final RadiusLinearLayout rootView;

  @NonNull
  public final RadiusTextView dialogCancel;

  @NonNull
  public final RadiusTextView dialogConfirm;

  @NonNull
  public final TextView dialogFj;

  @NonNull
  public final TextView dialogFsr;

  @NonNull
  public final TextView dialogNr;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private DialogInstructionCountdownLayoutBinding(@NonNull RadiusLinearLayout rootView,
      @NonNull RadiusTextView dialogCancel, @NonNull RadiusTextView dialogConfirm,
      @NonNull TextView dialogFj, @NonNull TextView dialogFsr, @NonNull TextView dialogNr,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.dialogFj = dialogFj;
    this.dialogFsr = dialogFsr;
    this.dialogNr = dialogNr;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstructionCountdownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstructionCountdownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the layout's own root; passing true would make the
    // inflater return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_instruction_countdown_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstructionCountdownLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    missingId: {
      // All six ids come from com.talrovo.vehicleterminal, so renaming any of them in that package
      // breaks this binding.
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

      id = com.talrovo.vehicleterminal.R.id.dialog_fj;
      TextView dialogFj = rootView.findViewById(id);
      if (dialogFj == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.dialog_fsr;
      TextView dialogFsr = rootView.findViewById(id);
      if (dialogFsr == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.dialog_nr;
      TextView dialogNr = rootView.findViewById(id);
      if (dialogNr == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // rootView must itself be a RadiusLinearLayout; otherwise this cast throws
      // ClassCastException even though every child was found.
      return new DialogInstructionCountdownLayoutBinding((RadiusLinearLayout) rootView, dialogCancel,
          dialogConfirm, dialogFj, dialogFsr, dialogNr, dialogTitle);
    }
    // Turns the id held when the block was left into its full resource name for the message;
    // getResourceName itself throws Resources.NotFoundException if the id is unknown to these
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
