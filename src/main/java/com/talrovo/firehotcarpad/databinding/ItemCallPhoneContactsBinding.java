/*
 * Binds the item_call_phone_contacts layout: two ImageViews and three TextViews under a
 * LinearLayout root. inflate produces the tree and passes it to bind. bind checks the five ids in
 * field order and either builds the binding or throws naming the first id that was not found.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrovo.firehotcarpad.R;

public final class ItemCallPhoneContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSp;

  @NonNull
  public final ImageView ivYy;

  @NonNull
  public final TextView tvHm;

  @NonNull
  public final TextView tvMc;

  @NonNull
  public final TextView tvOnline;

  private ItemCallPhoneContactsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSp,
      @NonNull ImageView ivYy, @NonNull TextView tvHm, @NonNull TextView tvMc,
      @NonNull TextView tvOnline) {
    this.rootView = rootView;
    this.ivSp = ivSp;
    this.ivYy = ivYy;
    this.tvHm = tvHm;
    this.tvMc = tvMc;
    this.tvOnline = tvOnline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallPhoneContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallPhoneContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params without attaching it; attachment is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_call_phone_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallPhoneContactsBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup. If tv_hm is missing, the two image lookups succeed, id is set to
    // R.id.tv_hm, and the break leaves it there for the message.
    int id;
    missingId: {
      id = R.id.iv_sp;
      ImageView ivSp = rootView.findViewById(id);
      if (ivSp == null) {
        break missingId;
      }

      id = R.id.iv_yy;
      ImageView ivYy = rootView.findViewById(id);
      if (ivYy == null) {
        break missingId;
      }

      id = R.id.tv_hm;
      TextView tvHm = rootView.findViewById(id);
      if (tvHm == null) {
        break missingId;
      }

      id = R.id.tv_mc;
      TextView tvMc = rootView.findViewById(id);
      if (tvMc == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = rootView.findViewById(id);
      if (tvOnline == null) {
        break missingId;
      }

      // Runs only when all five children were found; the cast demands a LinearLayout root.
      return new ItemCallPhoneContactsBinding((LinearLayout) rootView, ivSp, ivYy, tvHm, tvMc,
          tvOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
