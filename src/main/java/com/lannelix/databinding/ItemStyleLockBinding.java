/*
 * Binds item_style_lock, a RelativeLayout with two image views. bind looks up ivCheckLock, then
 * ivStyleLock, and constructs the instance only when both exist; otherwise it throws a
 * NullPointerException named after the first missing id. The inflate overloads inflate without
 * attaching, add the root to the parent when asked, and defer to bind.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class ItemStyleLockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatImageView checkLockIcon;

  @NonNull
  public final AppCompatImageView styleLockIcon;

  /**
   * Both icon parameters have the same type, so their order here and in bind must stay aligned.
   */
  private ItemStyleLockBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatImageView checkLockIcon, @NonNull AppCompatImageView styleLockIcon) {
    this.root = root;
    this.checkLockIcon = checkLockIcon;
    this.styleLockIcon = styleLockIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemStyleLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStyleLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_style_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStyleLockBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure reports the missing one.
    int id;
    missingId: {
      id = R.id.ivCheckLock;
      AppCompatImageView checkLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkLockIcon == null) {
        break missingId;
      }

      // If both icons are absent, only ivCheckLock is reported, since the first failure exits the
      // block.
      id = R.id.ivStyleLock;
      AppCompatImageView styleLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (styleLockIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new ItemStyleLockBinding((RelativeLayout) rootView, checkLockIcon, styleLockIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
