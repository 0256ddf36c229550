/*
 * Binds layout_show_sh, a RadiusLinearLayout root, to a holder with ten child views: two
 * RadioButtons and a RadioGroup, a close ImageView, a LinearLayout, a submit RadiusTextView and
 * four TextViews. inflate creates the tree and passes it to bind, which resolves every child in a
 * fixed order before building the holder, so a successful instance has no null fields. Nine of the
 * IDs come from this package's R class and one from another package's R class.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class LayoutShowShBinding implements ViewBinding {
  @NonNull
  private final RadiusLinearLayout rootView;

  @NonNull
  public final RadioButton bt0;

  @NonNull
  public final RadioButton bt1;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final RadioGroup rgChooseCar1;

  @NonNull
  public final RadiusTextView rtvSubmit;

  @NonNull
  public final TextView tvShnr;

  @NonNull
  public final TextView tvShyj;

  @NonNull
  public final TextView tvShzt;

  @NonNull
  public final TextView tvTitle;

  private LayoutShowShBinding(@NonNull RadiusLinearLayout rootView, @NonNull RadioButton bt0,
      @NonNull RadioButton bt1, @NonNull ImageView ivClose, @NonNull LinearLayout layoutEdit,
      @NonNull RadioGroup rgChooseCar1, @NonNull RadiusTextView rtvSubmit,
      @NonNull TextView tvShnr, @NonNull TextView tvShyj, @NonNull TextView tvShzt,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bt0 = bt0;
    this.bt1 = bt1;
    this.ivClose = ivClose;
    this.layoutEdit = layoutEdit;
    this.rgChooseCar1 = rgChooseCar1;
    this.rtvSubmit = rtvSubmit;
    this.tvShnr = tvShnr;
    this.tvShyj = tvShyj;
    this.tvShzt = tvShzt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShowShBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShowShBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced false for the inflater. The addView below attaches only when asked and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_show_sh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShowShBinding bind(@NonNull View rootView) {
    // Any required view that is missing jumps to the error below with its ID.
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

      // This ID is taken from com.talrovo.vehicleterminal.R rather than this package's R. The
      // lookup succeeds only if the view in layout_show_sh carries that same ID value; otherwise
      // bind breaks out, and the error message resolves the name from that same ID.
      id = com.talrovo.vehicleterminal.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = rootView.findViewById(id);
      if (layoutEdit == null) {
        break missingId;
      }

      // rgChooseCar1 is looked up independently of bt0 and bt1, and bind does not check that the
      // buttons sit inside this group.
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

      id = R.id.tv_shnr;
      TextView tvShnr = rootView.findViewById(id);
      if (tvShnr == null) {
        break missingId;
      }

      id = R.id.tv_shyj;
      TextView tvShyj = rootView.findViewById(id);
      if (tvShyj == null) {
        break missingId;
      }

      id = R.id.tv_shzt;
      TextView tvShzt = rootView.findViewById(id);
      if (tvShzt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RadiusLinearLayout only after all ten lookups pass. A root of another
      // type throws ClassCastException here instead of the missing-view error.
      return new LayoutShowShBinding((RadiusLinearLayout) rootView, bt0, bt1, ivClose, layoutEdit,
          rgChooseCar1, rtvSubmit, tvShnr, tvShyj, tvShzt, tvTitle);
    }
    // getResourceName turns the stored ID into its full resource name. If tv_shzt were the first
    // missing view, the message would end with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
