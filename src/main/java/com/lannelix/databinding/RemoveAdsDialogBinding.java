/*
 * Gives typed access to the dialog_remove_ads layout: a ConstraintLayout holding a close image, an
 * upgrade container and a text. inflate creates the view tree without attaching it and hands it to
 * bind. bind resolves btn_close, btn_upgrade_vip and tv_then in that order. It throws with the
 * first missing id, or returns a binding whose fields never change afterwards.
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

public final class RemoveAdsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This class shares the id btn_close with PremiumFragmentBinding, where the field is an
   * AppCompatImageView. That works because each bind searches only its own root.
   */
  @NonNull
  public final ImageView btnClose;

  /**
   * The upgrade control is a LinearLayout, not a button, so any clickable behaviour depends on how
   * callers configure it.
   */
  @NonNull
  public final LinearLayout btnUpgradeVip;

  @NonNull
  public final TextView tvThen;

  private RemoveAdsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout btnUpgradeVip, @NonNull TextView tvThen) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUpgradeVip = btnUpgradeVip;
    this.tvThen = tvThen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveAdsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveAdsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent applies its layout params without attaching. A true attachToParent requires a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_remove_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveAdsDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_upgrade_vip;
      LinearLayout btnUpgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeVip == null) {
        break missingId;
      }

      id = R.id.tv_then;
      TextView tvThen = ViewBindings.findChildViewById(rootView, id);
      if (tvThen == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // instead of the missing-view message.
      return new RemoveAdsDialogBinding((ConstraintLayout) rootView, btnClose, btnUpgradeVip,
          tvThen);
    }
    // The message carries the package-qualified name of the first missing id. For example, a
    // missing tv_then gives com.lannelix:id/tv_then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
