/*
 * Wraps item_jjd_pop, whose root is a single SuperTextView from com.allen.library, exposed both as
 * the root and as stvJjd. inflate loads the layout, and bind checks the view for null and casts
 * it.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.talrovo.firehotcarpad.R;

public final class ItemJjdPopBinding implements ViewBinding {
  @NonNull
  private final SuperTextView rootView;

  @NonNull
  public final SuperTextView stvJjd;

  private ItemJjdPopBinding(@NonNull SuperTextView rootView, @NonNull SuperTextView stvJjd) {
    this.rootView = rootView;
    this.stvJjd = stvJjd;
  }

  @Override
  @NonNull
  public SuperTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJjdPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJjdPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the manual addView below runs only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_jjd_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJjdPopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // stvJjd is the root cast to SuperTextView, so it and getRoot return the same object; any
    // other root type throws ClassCastException.
    SuperTextView stvJjd = (SuperTextView) rootView;

    return new ItemJjdPopBinding((SuperTextView) rootView, stvJjd);
  }
}
