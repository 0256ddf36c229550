/*
 * Inflates the fragment_free_document layout and binds an EasyStatusView, a RecyclerView and a
 * SmartRefreshLayout under a LinearLayout root. Both inflate overloads end in bind, which resolves
 * easyStatus, rvList and smartRefreshLayout in that order. It returns a binding only when all
 * three are found and otherwise throws NullPointerException naming the first missing id.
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
import com.marno.easystatelibrary.EasyStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentFreeDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyStatusView easyStatus;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentFreeDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull EasyStatusView easyStatus, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.easyStatus = easyStatus;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment is handled separately so bind gets the
    // layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_free_document, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeDocumentBinding bind(@NonNull View rootView) {
    int id;
    // After a failed lookup, id still holds that lookup's id, which the code below turns into a
    // readable name.
    missingId: {
      id = R.id.easyStatus;
      EasyStatusView easyStatus = rootView.findViewById(id);
      if (easyStatus == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentFreeDocumentBinding((LinearLayout) rootView, easyStatus, rvList,
          smartRefreshLayout);
    }
    // If rvList is missing, for example, the message ends with ":id/rvList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
