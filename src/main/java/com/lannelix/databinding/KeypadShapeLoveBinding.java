/*
 * Binds keypad_shape_love, a keypad of ten digit buttons and a delete control on a
 * ConstraintLayout root. bind casts the root first, then finds btn0 through btn9 and del_btn by id
 * in order. It builds the holder when all eleven exist and otherwise throws with the first absent
 * id. The inflate overloads inflate this layout and pass the root to bind.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class KeypadShapeLoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind assigns both from the one root, so layout and getRoot()
   * return the identical view.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * digitButtonN holds the view with id btnN, so digitButton0 is btn0 and digitButton9 is btn9;
   * mapping a pressed button to its digit depends on this pairing.
   */
  @NonNull
  public final Button digitButton0;

  @NonNull
  public final Button digitButton1;

  @NonNull
  public final Button digitButton2;

  @NonNull
  public final Button digitButton3;

  @NonNull
  public final Button digitButton4;

  @NonNull
  public final Button digitButton5;

  @NonNull
  public final Button digitButton6;

  @NonNull
  public final Button digitButton7;

  @NonNull
  public final Button digitButton8;

  @NonNull
  public final Button digitButton9;

  /**
   * Declared as a TextView rather than a Button; a del_btn of an incompatible type fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TextView deleteButton;

  private KeypadShapeLoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull Button digitButton0,
      @NonNull Button digitButton1, @NonNull Button digitButton2, @NonNull Button digitButton3,
      @NonNull Button digitButton4, @NonNull Button digitButton5, @NonNull Button digitButton6,
      @NonNull Button digitButton7, @NonNull Button digitButton8, @NonNull Button digitButton9,
      @NonNull TextView deleteButton) {
    this.rootView = rootView;
    this.layout = layout;
    this.digitButton0 = digitButton0;
    this.digitButton1 = digitButton1;
    this.digitButton2 = digitButton2;
    this.digitButton3 = digitButton3;
    this.digitButton4 = digitButton4;
    this.digitButton5 = digitButton5;
    this.digitButton6 = digitButton6;
    this.digitButton7 = digitButton7;
    this.digitButton8 = digitButton8;
    this.digitButton9 = digitButton9;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeypadShapeLoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeypadShapeLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; addView attaches when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.keypad_shape_love, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeypadShapeLoveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id is assigned, so a root that is not a ConstraintLayout fails
      // with ClassCastException rather than the missing-view message.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Digits are checked from 0 up to 9, then del_btn; a layout lacking both btn3 and del_btn
      // reports btn3 because the search stops at the first miss.
      id = R.id.btn0;
      Button digitButton0 = ViewBindings.findChildViewById(rootView, id);
      if (digitButton0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      Button digitButton1 = ViewBindings.findChildViewById(rootView, id);
      if (digitButton1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button digitButton2 = ViewBindings.findChildViewById(rootView, id);
      if (digitButton2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button digitButton3 = ViewBindings.findChildViewById(rootView, id);
      if (digitButton3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      Button digitButton4 = ViewBindings.findChildViewById(rootView, id);
      if (digitButton4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      Button digitButton5 = ViewBindings.findChildViewById(rootView, id);
      if (digitButton5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      Button digitButton6 = ViewBindings.findChildViewById(rootView, id);
      if (digitButton6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      Button digitButton7 = ViewBindings.findChildViewById(rootView, id);
      if (digitButton7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      Button digitButton8 = ViewBindings.findChildViewById(rootView, id);
      if (digitButton8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      Button digitButton9 = ViewBindings.findChildViewById(rootView, id);
      if (digitButton9 == null) {
        break missingId;
      }

      id = R.id.del_btn;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object as layout.
      return new KeypadShapeLoveBinding((ConstraintLayout) rootView, layout, digitButton0,
          digitButton1, digitButton2, digitButton3, digitButton4, digitButton5, digitButton6,
          digitButton7, digitButton8, digitButton9, deleteButton);
    }
    // id still holds the last assigned value, which is the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
