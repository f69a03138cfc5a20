/*
 * Gives typed access to the views of change_pass_layout. The keypad in that layout is made of
 * several parts: three KeypadRowBinding objects, a single key keypad0 and a raw RelativeLayout
 * row3. inflate creates the tree without attaching it and hands it to bind. bind resolves every id
 * in a fixed order and wraps each of the three row views in its own binding before building the
 * immutable result. The first absent view stops the process with an exception naming its id.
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

public final class ChangePassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final ImageView ivAppLock;

  @NonNull
  public final KeyPadView keypad0;

  /**
   * Rows 0 to 2 are nested bindings, and each one exposes key0 to key2. row3 is only the raw
   * layout, so nothing inside it is bound here.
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

  /**
   * This constructor is private, so instances come only from bind, which has already checked every
   * argument. Several arguments share a type, so a swapped order would still compile; keep it
   * matching the call in bind.
   */
  private ChangePassBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDelete,
      @NonNull LinearLayout indicator, @NonNull ImageView ivAppLock, @NonNull KeyPadView keypad0,
      @NonNull KeypadRowBinding row0, @NonNull KeypadRowBinding row1,
      @NonNull KeypadRowBinding row2, @NonNull RelativeLayout row3, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull ImageView wallpaper) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.indicator = indicator;
    this.ivAppLock = ivAppLock;
    this.keypad0 = keypad0;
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
  public static ChangePassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params without attaching the view. A true attachToParent
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.change_pass_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePassBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order decides which id gets reported. For example, if both del_btn and title were
    // absent, the exception would name del_btn, because it is checked first.
    missingId: {
      id = R.id.del_btn;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The lookup depends only on the layout id idicator, not on the Java field name indicator.
      id = R.id.idicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivAppLock;
      ImageView ivAppLock = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLock == null) {
        break missingId;
      }

      id = R.id.keypad0;
      KeyPadView keypad0 = ViewBindings.findChildViewById(rootView, id);
      if (keypad0 == null) {
        break missingId;
      }

      id = R.id.row0;
      View row0 = ViewBindings.findChildViewById(rootView, id);
      if (row0 == null) {
        break missingId;
      }
      // Each row is bound right after it is found. A key missing inside row0 is therefore reported
      // before row1 is even searched.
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

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ChangePassBinding((ConstraintLayout) rootView, tvDelete, indicator, ivAppLock,
          keypad0, binding_row0, binding_row1, binding_row2, row3, title, toolbar, wallpaper);
    }
    // getResourceName returns the package-qualified name. For example, a missing toolbar is
    // reported as com.lannelix:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
