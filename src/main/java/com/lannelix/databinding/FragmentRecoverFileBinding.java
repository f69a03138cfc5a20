/*
 * Binds the fragment_recover_file layout, rooted in a LinearLayout, to its native ad views and
 * toolbar. The inflate overloads inflate the layout and defer to bind, which resolves the seven ad
 * views and then the toolbar by id. It returns the holder only if all eight exist and otherwise
 * throws with the first missing id. Callers reach every child through the final fields instead of
 * repeated lookups.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class FragmentRecoverFileBinding implements ViewBinding {
  /**
   * Same object getRoot returns, typed as LinearLayout, so bind needs the passed view to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView advertiserView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final Button callToActionButton;

  @NonNull
  public final TextView headlineView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RatingBar starRatingBar;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentRecoverFileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView advertiserView, @NonNull TextView bodyView,
      @NonNull Button callToActionButton, @NonNull TextView headlineView,
      @NonNull ImageView iconView, @NonNull RatingBar starRatingBar,
      @NonNull NativeAdView adView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.advertiserView = advertiserView;
    this.bodyView = bodyView;
    this.callToActionButton = callToActionButton;
    this.headlineView = headlineView;
    this.iconView = iconView;
    this.starRatingBar = starRatingBar;
    this.adView = adView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoverFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoverFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params because attachToRoot is false here; addView
    // attaches when attachToParent is true and throws on a null parent in that case.
    View root = inflater.inflate(R.layout.fragment_recover_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoverFileBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is the ad views, then the toolbar; id is written before each search, so a break
    // leaves it on the first absent view.
    missingId: {
      id = R.id.ad_advertiser;
      TextView advertiserView = ViewBindings.findChildViewById(rootView, id);
      if (advertiserView == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button callToActionButton = ViewBindings.findChildViewById(rootView, id);
      if (callToActionButton == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView headlineView = ViewBindings.findChildViewById(rootView, id);
      if (headlineView == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar starRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (starRatingBar == null) {
        break missingId;
      }

      id = R.id.ad_view;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The toolbar is looked up last, so a layout missing both an ad view and the toolbar reports
      // the ad view.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentRecoverFileBinding((LinearLayout) rootView, advertiserView, bodyView,
          callToActionButton, headlineView, iconView, starRatingBar, adView, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, a
    // missing toolbar gives a message ending in :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
