/*
 * Wraps the change_passcode_layout view tree in a holder with one final field per required child,
 * so callers reach the delete button, indicator, keypad, keypad rows, title, toolbar and wallpaper
 * without repeated lookups. Both inflate overloads end in bind, which finds every child by id
 * under the root and either builds the holder through the private constructor or throws when one
 * is absent. Rows 0 to 2 are exposed as nested KeypadRowBinding objects, while row3 stays a plain
 * RelativeLayout. Field references never change after construction.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;
import com.lannelix.custom.KeyPadView;

public final class ChangePasscodeLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind casts the passed view to
   * ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final ImageView appLockIcon;

  @NonNull
  public final KeyPadView keypad;

  /**
   * Rows 0 to 2 hold nested bindings built from the row views, not the raw views; row3 below is
   * kept as its bare RelativeLayout.
   */
  @NonNull
  public final KeypadRowBinding row0;

  @NonNull
  public final KeypadRowBinding row1;

  @NonNull
  public final KeypadRowBinding row2;

  @NonNull
  public final RelativeLayout row3;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView wallpaper;

  private ChangePasscodeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteButton, @NonNull LinearLayout indicator,
      @NonNull ImageView appLockIcon, @NonNull KeyPadView keypad, @NonNull KeypadRowBinding row0,
      @NonNull KeypadRowBinding row1, @NonNull KeypadRowBinding row2, @NonNull RelativeLayout row3,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull ImageView wallpaper) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.indicator = indicator;
    this.appLockIcon = appLockIcon;
    this.keypad = keypad;
    this.row0 = row0;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.title = title;
    this.toolbar = toolbar;
    this.wallpaper = wallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasscodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasscodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and attaching is
    // done separately by addView; with attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.change_passcode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasscodeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // naming the first missing view; lookups run in the listed order and stop at the first
    // failure.
    missingId: {
      id = R.id.del_btn;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.idicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivAppLock;
      ImageView appLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (appLockIcon == null) {
        break missingId;
      }

      id = R.id.keypad0;
      KeyPadView keypad = ViewBindings.findChildViewById(rootView, id);
      if (keypad == null) {
        break missingId;
      }

      id = R.id.row0;
      View row0 = ViewBindings.findChildViewById(rootView, id);
      if (row0 == null) {
        break missingId;
      }
      // The row is bound only after its null check, so a missing row is reported by this method's
      // message rather than reaching KeypadRowBinding.bind.
      KeypadRowBinding binding_row0 = KeypadRowBinding.bind(row0);

      id = R.id.row1;
      View row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }
      KeypadRowBinding binding_row1 = KeypadRowBinding.bind(row1);

      id = R.id.row2;
      View row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }
      KeypadRowBinding binding_row2 = KeypadRowBinding.bind(row2);

      id = R.id.row3;
      RelativeLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wallpaper;
      ImageView wallpaper = ViewBindings.findChildViewById(rootView, id);
      if (wallpaper == null) {
        break missingId;
      }

      return new ChangePasscodeLayoutBinding((ConstraintLayout) rootView, deleteButton, indicator,
          appLockIcon, keypad, binding_row0, binding_row1, binding_row2, row3, title, toolbar,
          wallpaper);
    }
    // Example: if del_btn is found but idicator is not, id holds R.id.idicator here, and
    // getResourceName yields its package:type/entry name ending in :id/idicator, which is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
