/*
 * Binds the fragment_change_passcode_picture layout, a ConstraintLayout holding a keypad screen: a
 * delete button, indicator, lock icon, KeyPadView, four rows, title, toolbar and wallpaper.
 * inflate creates the tree and sends its root to bind, which finds each child by id in a fixed
 * order and stops at the first one that is absent. The first three rows are wrapped in nested
 * KeypadRowBinding holders, while row3 is kept as a plain RelativeLayout. All fields are final and
 * set once by the private constructor.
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

public final class FragmentChangePasscodePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView delButton;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final ImageView appLockIcon;

  @NonNull
  public final KeyPadView keyPad;

  /**
   * Wraps the view with id row0 in a KeypadRowBinding rather than exposing the view directly; row1
   * and row2 follow the same pattern.
   */
  @NonNull
  public final KeypadRowBinding row0;

  @NonNull
  public final KeypadRowBinding row1;

  @NonNull
  public final KeypadRowBinding row2;

  /**
   * Unlike row0 to row2, the last row is exposed as the view itself, with no nested holder.
   */
  @NonNull
  public final RelativeLayout row3;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView wallpaper;

  private FragmentChangePasscodePictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView delButton, @NonNull LinearLayout indicator,
      @NonNull ImageView appLockIcon, @NonNull KeyPadView keyPad, @NonNull KeypadRowBinding row0,
      @NonNull KeypadRowBinding row1, @NonNull KeypadRowBinding row2,
      @NonNull RelativeLayout row3, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull ImageView wallpaper) {
    this.rootView = rootView;
    this.delButton = delButton;
    this.indicator = indicator;
    this.appLockIcon = appLockIcon;
    this.keyPad = keyPad;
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
  public static FragmentChangePasscodePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasscodePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root for bind. If attachToParent is true,
    // parent must be non-null because the root is added to it by hand.
    View root = inflater.inflate(R.layout.fragment_change_passcode_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasscodePictureBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in the order of the constructor arguments. The first failed lookup ends the
      // block with id pointing at it, and later children go unchecked.
      id = R.id.del_btn;
      TextView delButton = ViewBindings.findChildViewById(rootView, id);
      if (delButton == null) {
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
      KeyPadView keyPad = ViewBindings.findChildViewById(rootView, id);
      if (keyPad == null) {
        break missingId;
      }

      id = R.id.row0;
      // The row is fetched as a plain View and null-checked before KeypadRowBinding.bind is
      // called, so that nested bind only ever receives a view that was found.
      View row0 = ViewBindings.findChildViewById(rootView, id);
      if (row0 == null) {
        break missingId;
      }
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
      // findChildViewById takes its type from the assignment, so a child with id row3 of another
      // class fails with ClassCastException rather than the missing-view error.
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

      // The root must be a ConstraintLayout or this cast throws; the three row holders go in place
      // of their raw views.
      return new FragmentChangePasscodePictureBinding((ConstraintLayout) rootView, delButton,
          indicator, appLockIcon, keyPad, binding_row0, binding_row1, binding_row2, row3, title,
          toolbar, wallpaper);
    }
    // Example: if row2 is absent, id holds R.id.row2 and the message names that entry, while row3,
    // title, toolbar and wallpaper are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
