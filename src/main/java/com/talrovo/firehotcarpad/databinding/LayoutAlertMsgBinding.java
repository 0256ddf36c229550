/*
 * Wraps the alert-message layout so callers reach its title, content text and two rounded buttons
 * through typed fields instead of repeated lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each child once, throws if one is absent, and returns a holder
 * whose references never change afterwards.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class LayoutAlertMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusTextView btCancel;

  @NonNull
  public final RadiusTextView btEnsure;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance only comes from bind, after all four children have been found and
   * checked against null.
   */
  private LayoutAlertMsgBinding(@NonNull LinearLayout rootView, @NonNull RadiusTextView btCancel,
      @NonNull RadiusTextView btEnsure, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btEnsure = btEnsure;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because with true
    // LayoutInflater.inflate returns the parent instead of the layout's own root, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_alert_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertMsgBinding bind(@NonNull View rootView) {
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

      id = R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutAlertMsgBinding((LinearLayout) rootView, btCancel, btEnsure, tvContent,
          tvTitle);
    }
    // id still holds the value assigned just before the failed lookup; if tvContent is absent it
    // is R.id.tvContent, and getResourceName turns it into a readable package:type/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
