/*
 * Holds the views of dialog_set_out_people_layout: a LinearLayout root, cancel and confirm
 * RadiusTextViews, a title TextView and a RecyclerView. inflate creates that tree and, when asked,
 * adds it to the given parent before passing the root to bind. bind pulls the four children out by
 * id and yields a binding whose fields never change, or throws NullPointerException naming the
 * first id with no match.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class DialogSetOutPeopleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusTextView dialogCancel;

  @NonNull
  public final RadiusTextView dialogConfirm;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Only the RecyclerView reference is held; this class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private DialogSetOutPeopleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusTextView dialogCancel, @NonNull RadiusTextView dialogConfirm,
      @NonNull TextView dialogTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.dialogTitle = dialogTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetOutPeopleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetOutPeopleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the add is done separately, so the returned
    // view stays the layout root.
    View root = inflater.inflate(R.layout.dialog_set_out_people_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the view is appended as the
      // parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetOutPeopleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    missingId: {
      // Cancel, confirm and title use com.talrovo.vehicleterminal ids, while recyclerView uses this
      // module's R.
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

      id = com.talrovo.vehicleterminal.R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // A view with the recyclerView id but a different class would fail with ClassCastException
      // instead of the missing-view error.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogSetOutPeopleLayoutBinding((LinearLayout) rootView, dialogCancel,
          dialogConfirm, dialogTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
