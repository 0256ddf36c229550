/*
 * Holds the RadioButton that makes up the whole item_choice_combat layout, reachable through
 * getRoot and through radioBtn, which are the same object. inflate loads the layout and delegates
 * to bind for the null check and the cast.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrovo.firehotcarpad.R;

public final class ItemChoiceCombatBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton radioBtn;

  private ItemChoiceCombatBinding(@NonNull RadioButton rootView, @NonNull RadioButton radioBtn) {
    this.rootView = rootView;
    this.radioBtn = radioBtn;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceCombatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceCombatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when a parent is given; the parent only shapes layout
    // params here, and parent must not be null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_choice_combat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceCombatBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a RadioButton. Because the same
    // reference is passed twice to the constructor, radioBtn and rootView always point at one
    // view.
    RadioButton radioBtn = (RadioButton) rootView;

    return new ItemChoiceCombatBinding((RadioButton) rootView, radioBtn);
  }
}
