/*
 * Binds a RelativeLayout-based layout with two nested RelativeLayout backgrounds, each paired with
 * a TextView, to typed fields. inflate builds the layout and bind finds the four children,
 * throwing a NullPointerException that names the first missing one. Resource ids with underscores,
 * such as dm_rl_bg, map to camel-case fields such as dmRlBg.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrovo.firehotcarpad.R;

public final class LayoutDialogManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dmRlBg;

  @NonNull
  public final RelativeLayout dmRlBg2;

  @NonNull
  public final TextView dmTvTxt;

  @NonNull
  public final TextView dmTvTxt2;

  private LayoutDialogManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dmRlBg, @NonNull RelativeLayout dmRlBg2, @NonNull TextView dmTvTxt,
      @NonNull TextView dmTvTxt2) {
    this.rootView = rootView;
    this.dmRlBg = dmRlBg;
    this.dmRlBg2 = dmRlBg2;
    this.dmTvTxt = dmTvTxt;
    this.dmTvTxt2 = dmTvTxt2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and false, so the root is created unattached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Stays false so the returned view is the RelativeLayout root that bind casts; attaching is
    // done by addView below.
    View root = inflater.inflate(R.layout.layout_dialog_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogManagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its id.
    int id;
    missingId: {
      // The lookup is by the underscored resource id, while the field uses the camel-case form
      // dmRlBg.
      id = R.id.dm_rl_bg;
      RelativeLayout dmRlBg = (RelativeLayout) rootView.findViewById(id);
      if (dmRlBg == null) {
        break missingId;
      }

      id = R.id.dm_rl_bg2;
      RelativeLayout dmRlBg2 = (RelativeLayout) rootView.findViewById(id);
      if (dmRlBg2 == null) {
        break missingId;
      }

      id = R.id.dm_tv_txt;
      TextView dmTvTxt = (TextView) rootView.findViewById(id);
      if (dmTvTxt == null) {
        break missingId;
      }

      id = R.id.dm_tv_txt2;
      TextView dmTvTxt2 = (TextView) rootView.findViewById(id);
      if (dmTvTxt2 == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException even when all
      // four children exist.
      return new LayoutDialogManagerBinding((RelativeLayout) rootView, dmRlBg, dmRlBg2, dmTvTxt,
          dmTvTxt2);
    }
    // If dm_tv_txt2 alone is missing, the first three lookups succeed, id equals R.id.dm_tv_txt2,
    // and the message reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
