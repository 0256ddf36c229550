/*
 * Wraps layout_receive_msg so callers get typed access to its LinearLayout root, a RadiusTextView
 * button and a message TextView. The inflate methods create the view tree and hand it to bind,
 * which looks up both children by ID and builds the holder only when each one is present.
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

public final class LayoutReceiveMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusTextView btEnsure;

  @NonNull
  public final TextView tvMsg;

  private LayoutReceiveMsgBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusTextView btEnsure, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.btEnsure = btEnsure;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReceiveMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReceiveMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but with attach false, then added by hand. This keeps
    // the parent's layout params while letting attachToParent decide, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_receive_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReceiveMsgBinding bind(@NonNull View rootView) {
    // Any required view that is missing jumps to the error below with its ID.
    int id;
    missingId: {
      id = R.id.btEnsure;
      RadiusTextView btEnsure = rootView.findViewById(id);
      if (btEnsure == null) {
        break missingId;
      }

      // Because id is reassigned before every lookup, the error after the block names the first
      // view not found. With btEnsure present and tvMsg absent, it reports R.id.tvMsg.
      id = R.id.tvMsg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      return new LayoutReceiveMsgBinding((LinearLayout) rootView, btEnsure, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
