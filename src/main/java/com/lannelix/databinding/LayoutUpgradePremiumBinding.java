/*
 * Binds the layout_upgrade_premium layout: a free-trial text button, a star image and an upgrade
 * text, plus the root ConstraintLayout exposed again as parentLayout. inflate delegates to bind,
 * which finds the three children by id and stops at the first missing one with a
 * NullPointerException naming it. parentLayout needs no lookup because it is the root itself.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class LayoutUpgradePremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFreeTrial;

  @NonNull
  public final AppCompatImageView ivStar;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView tvUpgradeVip;

  private LayoutUpgradePremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFreeTrial, @NonNull AppCompatImageView ivStar,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView tvUpgradeVip) {
    this.rootView = rootView;
    this.btnFreeTrial = btnFreeTrial;
    this.ivStar = ivStar;
    this.parentLayout = parentLayout;
    this.tvUpgradeVip = tvUpgradeVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpgradePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpgradePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root, as bind expects;
    // attaching, if requested, is done once below.
    View root = inflater.inflate(R.layout.layout_upgrade_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpgradePremiumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id assignment precedes its lookup so that a break leaves id on the view that was not
    // found; order is btn_free_trial, iv_star, tv_upgrade_vip.
    missingId: {
      id = R.id.btn_free_trial;
      TextView btnFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeTrial == null) {
        break missingId;
      }

      id = R.id.iv_star;
      // ivStar must be an AppCompatImageView; a view of another class under iv_star throws
      // ClassCastException here.
      AppCompatImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      // parentLayout is the same object as rootView, so getRoot() and parentLayout always return
      // one view. This step sets no id, so a later failure still reports the correct lookup, and a
      // non-ConstraintLayout root throws ClassCastException here, before tv_upgrade_vip is
      // searched.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_upgrade_vip;
      TextView tvUpgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVip == null) {
        break missingId;
      }

      // rootView and parentLayout are passed as the same reference under two names.
      return new LayoutUpgradePremiumBinding((ConstraintLayout) rootView, btnFreeTrial, ivStar,
          parentLayout, tvUpgradeVip);
    }
    // Only a break reaches here; id is btn_free_trial, iv_star or tv_upgrade_vip, whichever failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
