/*
 * Gives typed access to a status view, a RecyclerView and a SmartRefreshLayout inside the
 * layout_fragment_location_for_map layout. inflate builds the tree and passes it to bind, or bind
 * is called on an existing tree. bind resolves the three children by id in order and throws a
 * NullPointerException naming the first one that is missing. The root must be a LinearLayout.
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

/**
 * Its fields stay non-null for the life of the instance because the only constructor call sits
 * behind bind's null checks.
 */
public final class LayoutFragmentLocationForMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyStatusView esvLayoutFastLib;

  @NonNull
  public final RecyclerView fastLayoutRecycler;

  @NonNull
  public final SmartRefreshLayout smartLayoutRootFastLib;

  private LayoutFragmentLocationForMapBinding(@NonNull LinearLayout rootView,
      @NonNull EasyStatusView esvLayoutFastLib, @NonNull RecyclerView fastLayoutRecycler,
      @NonNull SmartRefreshLayout smartLayoutRootFastLib) {
    this.rootView = rootView;
    this.esvLayoutFastLib = esvLayoutFastLib;
    this.fastLayoutRecycler = fastLayoutRecycler;
    this.smartLayoutRootFastLib = smartLayoutRootFastLib;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentLocationForMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentLocationForMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root reaches bind; when attaching, it is added to
    // the parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.layout_fragment_location_for_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentLocationForMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below with its id.
    int id;
    // The return inside the block ends the method on success, so the lines after the block run
    // only after a break.
    missingId: {
      id = R.id.esv_layoutFastLib;
      EasyStatusView esvLayoutFastLib = rootView.findViewById(id);
      if (esvLayoutFastLib == null) {
        break missingId;
      }

      id = R.id.fast_layout_recycler;
      RecyclerView fastLayoutRecycler = rootView.findViewById(id);
      if (fastLayoutRecycler == null) {
        break missingId;
      }

      id = R.id.smartLayout_rootFastLib;
      SmartRefreshLayout smartLayoutRootFastLib = rootView.findViewById(id);
      if (smartLayoutRootFastLib == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws ClassCastException even after all
      // three lookups succeeded.
      return new LayoutFragmentLocationForMapBinding((LinearLayout) rootView, esvLayoutFastLib,
          fastLayoutRecycler, smartLayoutRootFastLib);
    }
    // id holds whichever of the three lookups failed last, because each lookup sets it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
