/*
 * Binds the dialog_rate_app layout: five required children plus the root. bind looks each child up
 * in a fixed order and stops at the first one absent, throwing a NullPointerException with that
 * view's resource name. The inflate overloads only build the tree, optionally attach it, and
 * delegate to bind.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class DialogRateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView laterButton;

  @NonNull
  public final TextView rateButton;

  @NonNull
  public final ImageView starIcon;

  /**
   * Not a child lookup; it holds the same view as root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order must match the call at the end of bind, since several arguments share the
   * TextView type and a swap would still compile.
   */
  private DialogRateAppBinding(@NonNull ConstraintLayout root, @NonNull TextView laterButton,
      @NonNull TextView rateButton, @NonNull ImageView starIcon,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView contentText,
      @NonNull TextView titleText) {
    this.root = root;
    this.laterButton = laterButton;
    this.rateButton = rateButton;
    this.starIcon = starIcon;
    this.rootLayout = rootLayout;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAppBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure reports the missing one.
    int id;
    // Example: if btn_later and btn_rate exist but iv_star does not, id is left at R.id.iv_star
    // when the block is exited, so the message names that resource; the later ids are never
    // checked.
    missingId: {
      id = R.id.btn_later;
      TextView laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.btn_rate;
      TextView rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      // Taken from the root itself, so it can never be missing. A root that is not a
      // ConstraintLayout fails this cast before tv_content is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogRateAppBinding((ConstraintLayout) rootView, laterButton, rateButton,
          starIcon, rootLayout, contentText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
