/*
 * Binds the layout_add_fire_document layout, whose RadiusLinearLayout root holds two RadioButtons,
 * a RadioGroup, a RadiusTextView, a SuperTextView and three included sub-layouts. The sub-layouts
 * are exposed as their own binding objects rather than raw views: bind finds each one's root by ID
 * and passes it to that layout's bind. Lookups run in field order and stop at the first missing ID
 * with a NullPointerException naming it. Every field, nested bindings included, is therefore set
 * once construction succeeds.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class LayoutAddFireDocumentBinding implements ViewBinding {
  @NonNull
  private final RadiusLinearLayout rootView;

  @NonNull
  public final RadioButton bt0;

  @NonNull
  public final RadioButton bt1;

  /**
   * A nested binding for the sub-layout found under layout_edit; its children are reached through
   * this object's own fields.
   */
  @NonNull
  public final LayoutQuickFeedbackTextBinding layoutEdit;

  @NonNull
  public final LayoutQuickFeedbackBinding layoutKsfk;

  @NonNull
  public final LayoutQuickFeedbackVoiceBinding layoutVoice;

  @NonNull
  public final RadioGroup rgChooseCar1;

  @NonNull
  public final RadiusTextView rtvSubmit;

  @NonNull
  public final SuperTextView title;

  private LayoutAddFireDocumentBinding(@NonNull RadiusLinearLayout rootView,
      @NonNull RadioButton bt0, @NonNull RadioButton bt1,
      @NonNull LayoutQuickFeedbackTextBinding layoutEdit,
      @NonNull LayoutQuickFeedbackBinding layoutKsfk,
      @NonNull LayoutQuickFeedbackVoiceBinding layoutVoice, @NonNull RadioGroup rgChooseCar1,
      @NonNull RadiusTextView rtvSubmit, @NonNull SuperTextView title) {
    this.rootView = rootView;
    this.bt0 = bt0;
    this.bt1 = bt1;
    this.layoutEdit = layoutEdit;
    this.layoutKsfk = layoutKsfk;
    this.layoutVoice = layoutVoice;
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
  public static LayoutAddFireDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddFireDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_fire_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddFireDocumentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bt0;
      RadioButton bt0 = rootView.findViewById(id);
      if (bt0 == null) {
        break missingId;
      }

      id = R.id.bt1;
      RadioButton bt1 = rootView.findViewById(id);
      if (bt1 == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      View layoutEdit = rootView.findViewById(id);
      if (layoutEdit == null) {
        break missingId;
      }
      // The included view is rebound here before the later lookups, so an exception thrown inside
      // LayoutQuickFeedbackTextBinding.bind leaves this method before rgChooseCar1, rtvSubmit or
      // title are checked.
      LayoutQuickFeedbackTextBinding binding_layoutEdit =
          LayoutQuickFeedbackTextBinding.bind(layoutEdit);

      id = R.id.layout_ksfk;
      View layoutKsfk = rootView.findViewById(id);
      if (layoutKsfk == null) {
        break missingId;
      }
      // Only a null lookup breaks to the shared throw below; a failure inside a nested bind is not
      // caught here and passes straight to the caller.
      LayoutQuickFeedbackBinding binding_layoutKsfk = LayoutQuickFeedbackBinding.bind(layoutKsfk);

      id = R.id.layout_voice;
      View layoutVoice = rootView.findViewById(id);
      if (layoutVoice == null) {
        break missingId;
      }
      LayoutQuickFeedbackVoiceBinding binding_layoutVoice =
          LayoutQuickFeedbackVoiceBinding.bind(layoutVoice);

      id = R.id.rgChooseCar1;
      RadioGroup rgChooseCar1 = rootView.findViewById(id);
      if (rgChooseCar1 == null) {
        break missingId;
      }

      id = R.id.rtvSubmit;
      RadiusTextView rtvSubmit = rootView.findViewById(id);
      if (rtvSubmit == null) {
        break missingId;
      }

      id = R.id.title;
      SuperTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The nested bindings go into the constructor in place of the raw layoutEdit, layoutKsfk and
      // layoutVoice views, so those raw views are not kept as fields of this object.
      return new LayoutAddFireDocumentBinding((RadiusLinearLayout) rootView, bt0, bt1,
          binding_layoutEdit, binding_layoutKsfk, binding_layoutVoice, rgChooseCar1, rtvSubmit,
          title);
    }
    // id still holds the ID that failed, including any of the three include IDs, and
    // getResourceName renders it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
