/*
 * Binds the activity_screening layout's root LinearLayout and seven child views to typed final
 * fields, so callers reach them without repeated lookups. Both inflate overloads end in bind, and
 * a caller can also pass an already inflated root to bind directly. bind looks up each child in a
 * fixed order and either builds the binding or throws, naming the first ID it could not find. Once
 * built, the fields never change.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * A view binding class for the layout 'activity_screening.xml'.
 */
public final class ActivityScreeningBinding implements ViewBinding {
  /**
   * The root view
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view for the ID: id_flowlayout
   */
  @NonNull
  public final TagFlowLayout idFlowlayout;

  /**
   * The view for the ID: nsv_scrollview
   */
  @NonNull
  public final NestedScrollView nsvScrollview;

  /**
   * The view for the ID: rtv_search
   */
  @NonNull
  public final RadiusTextView rtvSearch;

  /**
   * The view for the ID: stv_select_level
   */
  @NonNull
  public final SuperTextView stvSelectLevel;

  /**
   * The view for the ID: stv_select_time_end
   */
  @NonNull
  public final SuperTextView stvSelectTimeEnd;

  /**
   * The view for the ID: stv_select_time_start
   */
  @NonNull
  public final SuperTextView stvSelectTimeStart;

  /**
   * The view for the ID: stv_select_type
   */
  @NonNull
  public final SuperTextView stvSelectType;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each view was
   * found.
   */
  private ActivityScreeningBinding(@NonNull LinearLayout rootView,
      @NonNull TagFlowLayout idFlowlayout, @NonNull NestedScrollView nsvScrollview,
      @NonNull RadiusTextView rtvSearch, @NonNull SuperTextView stvSelectLevel,
      @NonNull SuperTextView stvSelectTimeEnd, @NonNull SuperTextView stvSelectTimeStart,
      @NonNull SuperTextView stvSelectType) {
    this.rootView = rootView;
    this.idFlowlayout = idFlowlayout;
    this.nsvScrollview = nsvScrollview;
    this.rtvSearch = rtvSearch;
    this.stvSelectLevel = stvSelectLevel;
    this.stvSelectTimeEnd = stvSelectTimeEnd;
    this.stvSelectTimeStart = stvSelectTimeStart;
    this.stvSelectType = stvSelectType;
  }

  /**
   * Returns the same LinearLayout object that bind received, typed more narrowly than the View the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left unattached.
   */
  @NonNull
  public static ActivityScreeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout params and the
   * addView below does any attaching. Passing true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityScreeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_screening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreeningBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    missingId: {
      // This ID comes from the com.talrovo.vehicleterminal R class while others come from this
      // module's R, so both must resolve to the same IDs used in the inflated layout.
      id = com.talrovo.vehicleterminal.R.id.id_flowlayout;
      TagFlowLayout idFlowlayout = rootView.findViewById(id);
      if (idFlowlayout == null) {
        break missingId;
      }

      id = R.id.nsv_scrollview;
      NestedScrollView nsvScrollview = rootView.findViewById(id);
      if (nsvScrollview == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.rtv_search;
      RadiusTextView rtvSearch = rootView.findViewById(id);
      if (rtvSearch == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.stv_select_level;
      SuperTextView stvSelectLevel = rootView.findViewById(id);
      if (stvSelectLevel == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.stv_select_time_end;
      SuperTextView stvSelectTimeEnd = rootView.findViewById(id);
      if (stvSelectTimeEnd == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.stv_select_time_start;
      SuperTextView stvSelectTimeStart = rootView.findViewById(id);
      if (stvSelectTimeStart == null) {
        break missingId;
      }

      id = com.talrovo.vehicleterminal.R.id.stv_select_type;
      SuperTextView stvSelectType = rootView.findViewById(id);
      if (stvSelectType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityScreeningBinding((LinearLayout) rootView, idFlowlayout, nsvScrollview,
          rtvSearch, stvSelectLevel, stvSelectTimeEnd, stvSelectTimeStart, stvSelectType);
    }
    // Reached only through a break. For example, if id_flowlayout and nsv_scrollview are found but
    // rtv_search is not, id holds the rtv_search ID here and the message names that resource; the
    // views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
