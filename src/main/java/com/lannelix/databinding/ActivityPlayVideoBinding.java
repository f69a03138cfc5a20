/*
 * Binds the activity_play_video layout, a ConstraintLayout root with two FrameLayouts found by the
 * ids fl_banner_ad and main_container. Every inflate path ends in bind, which checks both ids in
 * that order before building the instance, so a binding never exists with a null field.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lannelix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPlayVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBannerAd;

  @NonNull
  public final FrameLayout mainContainer;

  private ActivityPlayVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBannerAd, @NonNull FrameLayout mainContainer) {
    this.rootView = rootView;
    this.flBannerAd = flBannerAd;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind, not a new view.
    return rootView;
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, and the parent only supplies layout params. addView then
    // attaches it on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayVideoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.fl_banner_ad;
      FrameLayout flBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (flBannerAd == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      return new ActivityPlayVideoBinding((ConstraintLayout) rootView, flBannerAd, mainContainer);
    }
    // This line is reached only through a break, so id is the first of the two lookups that
    // failed. getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
