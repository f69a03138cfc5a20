/*
 * Gives typed, non-null access to the unhide dialog's nine child views and its ConstraintLayout
 * root. inflate always ends in bind, which checks each ID in field order and either builds the
 * binding with every view or throws naming the first one absent. Callers therefore never hold a
 * partly filled binding.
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
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds the views of the dialog_unhide layout: the two destination rows (origin path, other path)
 * with their radio circles, OK / Cancel and the native ad.
 */
public final class DialogUnhideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final LinearLayout viewOriginPath;

  @NonNull
  public final LinearLayout viewOtherPath;

  @NonNull
  public final TextView tvOriginPath;

  @NonNull
  public final TextView tvOtherPath;

  @NonNull
  public final ImageView ivCircle1;

  @NonNull
  public final ImageView ivCircle2;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView btnCancel;

  /**
   * Private, so bind is the only builder, and it passes only views it has already found non-null.
   */
  private DialogUnhideBinding(@NonNull ConstraintLayout rootView, @NonNull NativeAdView adView,
      @NonNull LinearLayout viewOriginPath, @NonNull LinearLayout viewOtherPath,
      @NonNull TextView tvOriginPath, @NonNull TextView tvOtherPath, @NonNull ImageView ivCircle1,
      @NonNull ImageView ivCircle2, @NonNull TextView btnOk, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.adView = adView;
    this.viewOriginPath = viewOriginPath;
    this.viewOtherPath = viewOtherPath;
    this.tvOriginPath = tvOriginPath;
    this.tvOtherPath = tvOtherPath;
    this.ivCircle1 = ivCircle1;
    this.ivCircle2 = ivCircle2;
    this.btnOk = btnOk;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnhideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes are not applied
    // and the caller places the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnhideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, because inflating with attach true returns the parent while
    // bind needs the layout's own root; adding by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_unhide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnhideBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a failure reports the missing one.
    int id;
    // Lookups stop at the first null, so with both viewOtherPath and btn_ok absent, the error
    // names viewOtherPath.
    missingId: {
      id = R.id.ad_view;
      // findChildViewById searches the views below rootView, not rootView itself, so rows nested
      // inside the layout are found.
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.viewOriginPath;
      LinearLayout viewOriginPath = ViewBindings.findChildViewById(rootView, id);
      if (viewOriginPath == null) {
        break missingId;
      }

      id = R.id.viewOtherPath;
      LinearLayout viewOtherPath = ViewBindings.findChildViewById(rootView, id);
      if (viewOtherPath == null) {
        break missingId;
      }

      id = R.id.tvOriginPath;
      TextView tvOriginPath = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPath == null) {
        break missingId;
      }

      id = R.id.tvOtherPath;
      TextView tvOtherPath = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPath == null) {
        break missingId;
      }

      id = R.id.ivCircle1;
      ImageView ivCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle1 == null) {
        break missingId;
      }

      id = R.id.ivCircle2;
      ImageView ivCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle2 == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast needs the layout's top view to be a
      // ConstraintLayout.
      return new DialogUnhideBinding((ConstraintLayout) rootView, adView, viewOriginPath,
          viewOtherPath, tvOriginPath, tvOtherPath, ivCircle1, ivCircle2, btnOk, btnCancel);
    }
    // With tvOtherPath absent, the NullPointerException message ends in id/tvOtherPath.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
