/*
 * Gives typed access to the close button, the two action buttons and the message text of the
 * dialog_upgrade_vip layout. inflate builds the view tree and hands its root to bind, which finds
 * all four children by id before calling the constructor, so a built instance has no null view
 * field. If any child is absent, bind stops at the first missing one and throws a
 * NullPointerException naming it.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class DialogUpgradeVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnUpgradeVip;

  @NonNull
  public final LinearLayout btnWatchAds;

  @NonNull
  public final TextView tvMessage;

  private DialogUpgradeVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout btnUpgradeVip, @NonNull LinearLayout btnWatchAds,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUpgradeVip = btnUpgradeVip;
    this.btnWatchAds = btnWatchAds;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, so the inflater returns the dialog's
    // own root, and the view is added to parent at most once, by the step below.
    View root = inflater.inflate(R.layout.dialog_upgrade_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is the single failure exit: each lookup stores its id first, so after any
    // break id names exactly the view not found. For example, if btn_close and btn_upgrade_vip
    // exist but btn_watch_ads does not, id is R.id.btn_watch_ads when the block is left.
    missingId: {
      id = R.id.btn_close;
      // findChildViewById returns the inferred type, so a view with this id but another class
      // throws ClassCastException here instead of reaching the null check.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_upgrade_vip;
      LinearLayout btnUpgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeVip == null) {
        break missingId;
      }

      id = R.id.btn_watch_ads;
      LinearLayout btnWatchAds = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAds == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogUpgradeVipBinding((ConstraintLayout) rootView, btnClose, btnUpgradeVip,
          btnWatchAds, tvMessage);
    }
    // getResourceName turns the int id into its package:type/name form so the message shows a
    // readable resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
