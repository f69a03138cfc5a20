/*
 * Wraps the activity_start layout, whose root is its only bound view. inflate builds the tree and
 * optionally adds it to a parent, and bind wraps the root without any child lookups.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lannelix.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * This is the same object as root, exposed under the layout's own name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ActivityStartBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // The check is explicit because there is no child lookup here that would fail on a null view
    // first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    return new ActivityStartBinding((ConstraintLayout) rootView, rootLayout);
  }
}
