/*
 * Binds one keypad_row layout: a RelativeLayout holding three KeyPadView keys. ChangePassBinding
 * calls bind on each of its row views, so this class serves as a reusable part of a larger keypad.
 * It can also stand alone through inflate. bind checks key0, key1 and key2 in turn and throws with
 * the name of the first one absent.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;
import com.lannelix.custom.KeyPadView;

public final class KeypadRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every row reuses the same ids key0 to key2. This works because each lookup searches only below
   * the given row's root, not the whole screen.
   */
  @NonNull
  public final KeyPadView key0;

  @NonNull
  public final KeyPadView key1;

  @NonNull
  public final KeyPadView key2;

  private KeypadRowBinding(@NonNull RelativeLayout rootView, @NonNull KeyPadView key0,
      @NonNull KeyPadView key1, @NonNull KeyPadView key2) {
    this.rootView = rootView;
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeypadRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeypadRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params without attaching. A true attachToParent with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.keypad_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeypadRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.key0;
      KeyPadView key0 = ViewBindings.findChildViewById(rootView, id);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.key1;
      KeyPadView key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key2;
      KeyPadView key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      // The cast requires the row root to be a RelativeLayout; a row view of any other type throws
      // ClassCastException.
      return new KeypadRowBinding((RelativeLayout) rootView, key0, key1, key2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
