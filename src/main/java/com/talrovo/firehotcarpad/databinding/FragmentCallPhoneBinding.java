/*
 * Wraps fragment_call_phone, a LinearLayout root with two ImageViews (ivCallSp, ivCallYy), a
 * RadiusEditText retSearch and two RecyclerViews, rvCallNumber and rvContacts. Either inflate
 * overload produces the tree and forwards it to bind, which may also be called on an already
 * inflated view. bind resolves all five children by id from this module's resources. It returns a
 * holder with fixed, non-null fields, or throws NullPointerException naming the first id with no
 * match.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusEditText;
import com.talrovo.firehotcarpad.R;

public final class FragmentCallPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCallSp;

  @NonNull
  public final ImageView ivCallYy;

  /**
   * Exposes the edit text only; this class attaches no text watcher or listener.
   */
  @NonNull
  public final RadiusEditText retSearch;

  @NonNull
  public final RecyclerView rvCallNumber;

  @NonNull
  public final RecyclerView rvContacts;

  private FragmentCallPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCallSp,
      @NonNull ImageView ivCallYy, @NonNull RadiusEditText retSearch,
      @NonNull RecyclerView rvCallNumber, @NonNull RecyclerView rvContacts) {
    this.rootView = rootView;
    this.ivCallSp = ivCallSp;
    this.ivCallYy = ivCallYy;
    this.retSearch = retSearch;
    this.rvCallNumber = rvCallNumber;
    this.rvContacts = rvContacts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached, so the caller must add getRoot() to a container before it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_call_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallPhoneBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in field order, starting with ivCallSp; if the layout lacks both
      // RecyclerViews, the error names rv_call_number.
      id = R.id.iv_call_sp;
      ImageView ivCallSp = rootView.findViewById(id);
      if (ivCallSp == null) {
        break missingId;
      }

      id = R.id.iv_call_yy;
      ImageView ivCallYy = rootView.findViewById(id);
      if (ivCallYy == null) {
        break missingId;
      }

      id = R.id.retSearch;
      RadiusEditText retSearch = rootView.findViewById(id);
      if (retSearch == null) {
        break missingId;
      }

      id = R.id.rv_call_number;
      RecyclerView rvCallNumber = rootView.findViewById(id);
      if (rvCallNumber == null) {
        break missingId;
      }

      id = R.id.rv_contacts;
      RecyclerView rvContacts = rootView.findViewById(id);
      if (rvContacts == null) {
        break missingId;
      }

      // The only cast is on the root, which must be a LinearLayout; every child has already been
      // checked for null.
      return new FragmentCallPhoneBinding((LinearLayout) rootView, ivCallSp, ivCallYy, retSearch,
          rvCallNumber, rvContacts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
