/*
 * Binds a choice dialog layout holding a title bar, a list, a status view and a row of cancel and
 * confirm buttons. inflate creates the tree and bind resolves each of the six children, casting
 * each to its library or platform type. The returned holder exposes the RecyclerView for an
 * adapter and the EasyStatusView for switching states, next to the buttons and their LinearLayout
 * container. A missing child makes bind throw a NullPointerException that carries the resource
 * name of the first id not found.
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

import com.allen.library.SuperTextView;
import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;
import com.marno.easystatelibrary.EasyStatusView;

public final class LayoutChoiceCombatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusTextView btCancel;

  @NonNull
  public final RadiusTextView btEnsure;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EasyStatusView statusView;

  @NonNull
  public final SuperTextView title;

  /**
   * Reachable only from bind, so every reference passed in has already passed its null check.
   */
  private LayoutChoiceCombatBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusTextView btCancel, @NonNull RadiusTextView btEnsure,
      @NonNull LinearLayout btnContainer, @NonNull RecyclerView recyclerView,
      @NonNull EasyStatusView statusView, @NonNull SuperTextView title) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btEnsure = btEnsure;
    this.btnContainer = btnContainer;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChoiceCombatBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the caller receives an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChoiceCombatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root itself, so the cast to LinearLayout in bind
    // applies to that root and not to a parent container.
    View root = inflater.inflate(R.layout.layout_choice_combat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChoiceCombatBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its id.
    int id;
    missingId: {
      id = R.id.btCancel;
      RadiusTextView btCancel = (RadiusTextView) rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btEnsure;
      RadiusTextView btEnsure = (RadiusTextView) rootView.findViewById(id);
      if (btEnsure == null) {
        break missingId;
      }

      // btnContainer is checked like the other children even though it wraps the two buttons found
      // above; findViewById searches the whole subtree under the root.
      id = R.id.btnContainer;
      LinearLayout btnContainer = (LinearLayout) rootView.findViewById(id);
      if (btnContainer == null) {
        break missingId;
      }

      // Casts are unchecked until run time, so an element of another type under this id makes the
      // cast throw ClassCastException.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusView;
      EasyStatusView statusView = (EasyStatusView) rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title;
      SuperTextView title = (SuperTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast even after all six children
      // were found.
      return new LayoutChoiceCombatBinding((LinearLayout) rootView, btCancel, btEnsure, btnContainer,
          recyclerView, statusView, title);
    }
    // When recyclerView is absent, id still equals R.id.recyclerView and the message reports that
    // name; later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
