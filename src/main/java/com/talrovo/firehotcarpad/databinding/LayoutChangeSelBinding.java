/*
 * Binds a selection layout of eight radio buttons, four radio groups and two rounded action
 * buttons to typed fields. The two inflate overloads create the layout and delegate to bind. bind
 * resolves every child by id in a fixed order and either returns a fully populated holder or
 * throws a NullPointerException naming the first missing id. The fields are public and final, so
 * callers read choices and attach listeners directly on them while getRoot supplies the
 * LinearLayout to put on screen.
 */
package com.talrovo.firehotcarpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusTextView;
import com.talrovo.firehotcarpad.R;

public final class LayoutChangeSelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusTextView btCancel;

  @NonNull
  public final RadioButton btCar0;

  @NonNull
  public final RadioButton btCar1;

  @NonNull
  public final RadioButton btCar2;

  @NonNull
  public final RadioButton btCar3;

  @NonNull
  public final RadioButton btClass0;

  @NonNull
  public final RadioButton btClass1;

  @NonNull
  public final RadioButton btClass2;

  @NonNull
  public final RadioButton btClass3;

  @NonNull
  public final RadiusTextView btEnsure;

  @NonNull
  public final RadioGroup rgChooseCar1;

  @NonNull
  public final RadioGroup rgChooseCar2;

  @NonNull
  public final RadioGroup rgChooseClass1;

  @NonNull
  public final RadioGroup rgChooseClass2;

  /**
   * Many parameters share the type RadioButton or RadioGroup, so the compiler cannot catch two of
   * them swapped; the argument order in bind must match this signature exactly.
   */
  private LayoutChangeSelBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusTextView btCancel, @NonNull RadioButton btCar0, @NonNull RadioButton btCar1,
      @NonNull RadioButton btCar2, @NonNull RadioButton btCar3, @NonNull RadioButton btClass0,
      @NonNull RadioButton btClass1, @NonNull RadioButton btClass2, @NonNull RadioButton btClass3,
      @NonNull RadiusTextView btEnsure, @NonNull RadioGroup rgChooseCar1,
      @NonNull RadioGroup rgChooseCar2, @NonNull RadioGroup rgChooseClass1,
      @NonNull RadioGroup rgChooseClass2) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btCar0 = btCar0;
    this.btCar1 = btCar1;
    this.btCar2 = btCar2;
    this.btCar3 = btCar3;
    this.btClass0 = btClass0;
    this.btClass1 = btClass1;
    this.btClass2 = btClass2;
    this.btClass3 = btClass3;
    this.btEnsure = btEnsure;
    this.rgChooseCar1 = rgChooseCar1;
    this.rgChooseCar2 = rgChooseCar2;
    this.rgChooseClass1 = rgChooseClass1;
    this.rgChooseClass2 = rgChooseClass2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeSelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and the inflater supplies no
    // parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangeSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container, while false
    // keeps the returned view the layout root that bind expects.
    View root = inflater.inflate(R.layout.layout_change_sel, parent, false);
    // Attaching needs a non-null parent; the single-argument overload never reaches this branch
    // because it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeSelBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its id.
    int id;
    missingId: {
      // Each step assigns id before calling findViewById, so at the break below id always
      // identifies the lookup that just returned null.
      id = R.id.btCancel;
      RadiusTextView btCancel = (RadiusTextView) rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btCar0;
      RadioButton btCar0 = (RadioButton) rootView.findViewById(id);
      if (btCar0 == null) {
        break missingId;
      }

      id = R.id.btCar1;
      RadioButton btCar1 = (RadioButton) rootView.findViewById(id);
      if (btCar1 == null) {
        break missingId;
      }

      id = R.id.btCar2;
      RadioButton btCar2 = (RadioButton) rootView.findViewById(id);
      if (btCar2 == null) {
        break missingId;
      }

      id = R.id.btCar3;
      RadioButton btCar3 = (RadioButton) rootView.findViewById(id);
      if (btCar3 == null) {
        break missingId;
      }

      id = R.id.btClass0;
      RadioButton btClass0 = (RadioButton) rootView.findViewById(id);
      if (btClass0 == null) {
        break missingId;
      }

      id = R.id.btClass1;
      RadioButton btClass1 = (RadioButton) rootView.findViewById(id);
      if (btClass1 == null) {
        break missingId;
      }

      id = R.id.btClass2;
      RadioButton btClass2 = (RadioButton) rootView.findViewById(id);
      if (btClass2 == null) {
        break missingId;
      }

      id = R.id.btClass3;
      RadioButton btClass3 = (RadioButton) rootView.findViewById(id);
      if (btClass3 == null) {
        break missingId;
      }

      id = R.id.btEnsure;
      RadiusTextView btEnsure = (RadiusTextView) rootView.findViewById(id);
      if (btEnsure == null) {
        break missingId;
      }

      id = R.id.rgChooseCar1;
      // The RadioGroup cast assumes the view with this id is a RadioGroup; a view of another type
      // makes the cast throw ClassCastException instead of reaching the missing-id path.
      RadioGroup rgChooseCar1 = (RadioGroup) rootView.findViewById(id);
      if (rgChooseCar1 == null) {
        break missingId;
      }

      id = R.id.rgChooseCar2;
      RadioGroup rgChooseCar2 = (RadioGroup) rootView.findViewById(id);
      if (rgChooseCar2 == null) {
        break missingId;
      }

      id = R.id.rgChooseClass1;
      RadioGroup rgChooseClass1 = (RadioGroup) rootView.findViewById(id);
      if (rgChooseClass1 == null) {
        break missingId;
      }

      id = R.id.rgChooseClass2;
      RadioGroup rgChooseClass2 = (RadioGroup) rootView.findViewById(id);
      if (rgChooseClass2 == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameters: eight radio buttons sit between
      // the two rounded buttons and the four groups come last, so inserting a new view means
      // updating both lists in step.
      return new LayoutChangeSelBinding((LinearLayout) rootView, btCancel, btCar0, btCar1, btCar2,
          btCar3, btClass0, btClass1, btClass2, btClass3, btEnsure, rgChooseCar1, rgChooseCar2,
          rgChooseClass1, rgChooseClass2);
    }
    // For example, if btClass2 is absent, the three car buttons and btClass0 and btClass1 were
    // found first, id equals R.id.btClass2, and the exception text ends with that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
