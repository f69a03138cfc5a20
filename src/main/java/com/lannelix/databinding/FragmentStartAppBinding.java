/*
 * Binds fragment_start_app, a LinearLayout root with a style-change icon, a lock icon, a plain
 * View, a forgot-password TextView and a FrameLayout content area. inflate creates the tree and
 * passes its root to bind, which looks the children up by id in a fixed order and throws on the
 * first missing one. The container field is the root itself, so callers reach the same object
 * through container and getRoot().
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class FragmentStartAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView changeStyleIcon;

  @NonNull
  public final ImageView appLockIcon;

  /**
   * Kept as a plain View, so a view of any class with id no_use_view satisfies the lookup.
   */
  @NonNull
  public final View noUseView;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final LinearLayout container;

  /**
   * The FrameLayout found by id viewContent.
   */
  @NonNull
  public final FrameLayout contentView;

  private FragmentStartAppBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView changeStyleIcon, @NonNull ImageView appLockIcon,
      @NonNull View noUseView, @NonNull TextView forgotPasswordText,
      @NonNull LinearLayout container, @NonNull FrameLayout contentView) {
    this.rootView = rootView;
    this.changeStyleIcon = changeStyleIcon;
    this.appLockIcon = appLockIcon;
    this.noUseView = noUseView;
    this.forgotPasswordText = forgotPasswordText;
    this.container = container;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root rather than parent; the root is attached by hand
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_start_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartAppBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Children are checked in this order, so a missing change_style_icon is reported even if
      // later children are also absent.
      id = R.id.change_style_icon;
      ImageView changeStyleIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeStyleIcon == null) {
        break missingId;
      }

      id = R.id.ivAppLock;
      ImageView appLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (appLockIcon == null) {
        break missingId;
      }

      id = R.id.no_use_view;
      View noUseView = ViewBindings.findChildViewById(rootView, id);
      if (noUseView == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      // No lookup happens for container. The root is cast, so a root that is not a LinearLayout
      // throws ClassCastException here, before viewContent is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.viewContent;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      return new FragmentStartAppBinding((LinearLayout) rootView, changeStyleIcon, appLockIcon,
          noUseView, forgotPasswordText, container, contentView);
    }
    // Example: with tv_forgot_password absent, id holds that id, the message names it, and
    // viewContent is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
