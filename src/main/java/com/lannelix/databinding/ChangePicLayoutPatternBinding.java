/*
 * Wraps the LinearLayout root of the change_pic_layout_pattern layout, either freshly inflated or
 * passed in. Every inflate path funnels into bind, which has no child views to find, so holding
 * the root is its only work.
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

public final class ChangePicLayoutPatternBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ChangePicLayoutPatternBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePicLayoutPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePicLayoutPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.change_pic_layout_pattern, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so in that case parent must be non-null or
      // addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePicLayoutPatternBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check; any other root class throws ClassCastException.
    return new ChangePicLayoutPatternBinding((LinearLayout) rootView);
  }
}
