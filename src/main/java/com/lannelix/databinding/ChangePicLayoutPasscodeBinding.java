/*
 * Inflates the change_pic_layout_passcode layout, or wraps a view already inflated from it, and
 * keeps its LinearLayout root for callers. Both inflate overloads end in bind, which looks up no
 * child views and only checks for null and casts the root.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannelix.R;

public final class ChangePicLayoutPasscodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ChangePicLayoutPasscodeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePicLayoutPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePicLayoutPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is what bind needs; parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.change_pic_layout_passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePicLayoutPasscodeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new ChangePicLayoutPasscodeBinding((LinearLayout) rootView);
  }
}
