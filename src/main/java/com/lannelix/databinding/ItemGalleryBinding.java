/*
 * Binds item_gallery, a LinearLayout row with an avatar image, a creation-date text, a VIP icon,
 * and name and size texts. inflate creates the tree and hands it to bind, which resolves each
 * child by id in order and throws on the first one missing. The container field is the root itself
 * rather than a looked-up child. Each inflated tree gets one holder, whose references then stay
 * fixed.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class ItemGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  /**
   * Found by id dateCreate.
   */
  @NonNull
  public final TextView dateCreated;

  @NonNull
  public final LinearLayout container;

  /**
   * Found by id iv_vip.
   */
  @NonNull
  public final AppCompatImageView vipIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sizeText;

  private ItemGalleryBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView avatar,
      @NonNull TextView dateCreated, @NonNull LinearLayout container,
      @NonNull AppCompatImageView vipIcon, @NonNull TextView nameText, @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.dateCreated = dateCreated;
    this.container = container;
    this.vipIcon = vipIcon;
    this.nameText = nameText;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root, not parent, is returned for bind; parent must be
    // non-null if attachToParent is true, since it is added to by hand.
    View root = inflater.inflate(R.layout.item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Children are checked in this order; the first one not found is the one reported.
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.dateCreate;
      TextView dateCreated = ViewBindings.findChildViewById(rootView, id);
      if (dateCreated == null) {
        break missingId;
      }

      // container reuses the root; it is not searched for, so it can never be reported missing.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.iv_vip;
      AppCompatImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.size;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      return new ItemGalleryBinding((LinearLayout) rootView, avatar, dateCreated, container, vipIcon,
          nameText, sizeText);
    }
    // Example: if size is absent after the four earlier children were found, id holds R.id.size
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
