/*
 * Binds layout_quick_feedback_text, a LinearLayout root with one RadiusEditText child exposed as
 * feedEditText. bind finds that child by ID and either returns a holder with it and the root or
 * throws a NullPointerException naming the ID. The inflate overloads inflate detached, optionally
 * attach, and then call bind.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusEditText;
import com.talrovo.firehotcarpad.R;

public final class LayoutQuickFeedbackTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusEditText feedEditText;

  private LayoutQuickFeedbackTextBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusEditText feedEditText) {
    this.rootView = rootView;
    this.feedEditText = feedEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickFeedbackTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickFeedbackTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater and addView is called by hand, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_quick_feedback_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickFeedbackTextBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup, so when the block is left by a break, id is always R.id.feedEditText.
    missingId: {
      id = R.id.feedEditText;
      RadiusEditText feedEditText = rootView.findViewById(id);
      if (feedEditText == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutQuickFeedbackTextBinding((LinearLayout) rootView, feedEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
