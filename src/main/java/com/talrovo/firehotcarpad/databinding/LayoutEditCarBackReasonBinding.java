/*
 * Binds an edit form on a rounded LinearLayout root: a radio group with two buttons, a rounded
 * text field inside a container, a submit button, a title bar and an included sub-layout. inflate
 * creates the tree and bind finds each child by id, casting typed views and handing the included
 * view to LayoutQuickFeedbackBinding.bind so its children come back as a nested binding. Any
 * missing child makes bind throw a NullPointerException that names the first absent id, and the
 * resulting holder exposes the fields for callers to read input and attach listeners.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class LayoutEditCarBackReasonBinding implements ViewBinding {
  @NonNull
  private final RadiusLinearLayout rootView;

  @NonNull
  public final RadioButton bt0;

  @NonNull
  public final RadioButton bt1;

  @NonNull
  public final RadiusEditText feedEditText;

  @NonNull
  public final LinearLayout layoutEdit;

  /**
   * Holds a nested binding rather than a view; the included layout's root is reached through
   * layoutKsfk.getRoot().
   */
  @NonNull
  public final LayoutQuickFeedbackBinding layoutKsfk;

  @NonNull
  public final RadioGroup rgChooseCar1;

  @NonNull
  public final RadiusTextView rtvSubmit;

  @NonNull
  public final SuperTextView title;

  private LayoutEditCarBackReasonBinding(@NonNull RadiusLinearLayout rootView,
      @NonNull RadioButton bt0, @NonNull RadioButton bt1, @NonNull RadiusEditText feedEditText,
      @NonNull LinearLayout layoutEdit, @NonNull LayoutQuickFeedbackBinding layoutKsfk,
      @NonNull RadioGroup rgChooseCar1, @NonNull RadiusTextView rtvSubmit,
      @NonNull SuperTextView title) {
    this.rootView = rootView;
    this.bt0 = bt0;
    this.bt1 = bt1;
    this.feedEditText = feedEditText;
    this.layoutEdit = layoutEdit;
    this.layoutKsfk = layoutKsfk;
    this.rgChooseCar1 = rgChooseCar1;
    this.rtvSubmit = rtvSubmit;
    this.title = title;
  }

  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditCarBackReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditCarBackReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root, which bind then casts to
    // RadiusLinearLayout.
    View root = inflater.inflate(R.layout.layout_edit_car_back_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditCarBackReasonBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its id.
    int id;
    missingId: {
      id = R.id.bt0;
      RadioButton bt0 = (RadioButton) rootView.findViewById(id);
      if (bt0 == null) {
        break missingId;
      }

      id = R.id.bt1;
      RadioButton bt1 = (RadioButton) rootView.findViewById(id);
      if (bt1 == null) {
        break missingId;
      }

      id = R.id.feedEditText;
      RadiusEditText feedEditText = (RadiusEditText) rootView.findViewById(id);
      if (feedEditText == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = (LinearLayout) rootView.findViewById(id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_ksfk;
      // Kept as a plain View with no cast, because its concrete type is decided by the included
      // layout and is dealt with inside LayoutQuickFeedbackBinding.bind.
      View layoutKsfk = rootView.findViewById(id);
      // The null check runs first so that LayoutQuickFeedbackBinding.bind always receives a view
      // that exists, and a missing include is reported through the same missing-id path as the
      // other children.
      if (layoutKsfk == null) {
        break missingId;
      }
      // Any failure while binding the included layout's children comes from
      // LayoutQuickFeedbackBinding.bind, not from the missing-id path below.
      LayoutQuickFeedbackBinding binding_layoutKsfk = LayoutQuickFeedbackBinding.bind(layoutKsfk);

      id = R.id.rgChooseCar1;
      RadioGroup rgChooseCar1 = (RadioGroup) rootView.findViewById(id);
      if (rgChooseCar1 == null) {
        break missingId;
      }

      id = R.id.rtvSubmit;
      RadiusTextView rtvSubmit = (RadiusTextView) rootView.findViewById(id);
      if (rtvSubmit == null) {
        break missingId;
      }

      id = R.id.title;
      SuperTextView title = (SuperTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RadiusLinearLayout, so a layout with a plain LinearLayout root would
      // fail here even with every child present.
      return new LayoutEditCarBackReasonBinding((RadiusLinearLayout) rootView, bt0, bt1, feedEditText,
          layoutEdit, binding_layoutKsfk, rgChooseCar1, rtvSubmit, title);
    }
    // If rtvSubmit is missing, id equals R.id.rtvSubmit and the nested binding built just before
    // it is discarded along with the other references when the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
