/*
 * Gives typed access to the activity_main layout's ConstraintLayout root and its three FrameLayout
 * children. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * child by id and calls the private constructor only once all three are found, so no instance ever
 * holds a null view. The references are fixed at bind time and stay tied to that one view tree.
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

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout exitContainer;

  @NonNull
  public final FrameLayout flBannerAd;

  @NonNull
  public final FrameLayout mainContainer;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout exitContainer, @NonNull FrameLayout flBannerAd,
      @NonNull FrameLayout mainContainer) {
    this.rootView = rootView;
    this.exitContainer = exitContainer;
    this.flBannerAd = flBannerAd;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops inflate from attaching, while a non-null parent still supplies layout
    // params. Attaching happens below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.exit_container;
      FrameLayout exitContainer = ViewBindings.findChildViewById(rootView, id);
      if (exitContainer == null) {
        break missingId;
      }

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

      // The cast needs the layout's root to be a ConstraintLayout, even after every child lookup
      // has succeeded.
      return new ActivityMainBinding((ConstraintLayout) rootView, exitContainer, flBannerAd,
          mainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
