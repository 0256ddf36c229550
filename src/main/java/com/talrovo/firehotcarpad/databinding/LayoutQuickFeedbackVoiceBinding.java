/*
 * Connects the layout resource layout_quick_feedback_voice to a typed holder that exposes its
 * LinearLayout root and the single AudioRecordButton inside it. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or pass an already inflated view
 * straight to bind.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.widget.audiorecoder.widget.AudioRecordButton;

public final class LayoutQuickFeedbackVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioRecordButton audioRecord;

  private LayoutQuickFeedbackVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull AudioRecordButton audioRecord) {
    this.rootView = rootView;
    this.audioRecord = audioRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickFeedbackVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickFeedbackVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is left
    // to the explicit addView below, so attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_quick_feedback_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickFeedbackVoiceBinding bind(@NonNull View rootView) {
    // Any required view that is missing jumps to the error below with its ID.
    int id;
    missingId: {
      id = R.id.audioRecord;
      AudioRecordButton audioRecord = rootView.findViewById(id);
      if (audioRecord == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, and a root that is not a LinearLayout
      // throws ClassCastException here.
      return new LayoutQuickFeedbackVoiceBinding((LinearLayout) rootView, audioRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
