/*
 * Binds fragment_play_video, which places a video player beside a native ad view with headline,
 * body, icon, advertiser, rating and call-to-action children. bind looks up all eight ids in order
 * and builds the instance only if each one is found; the first missing one aborts with a
 * NullPointerException naming its resource. Both inflate overloads build the tree unattached, add
 * it to the parent on request, then call bind.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;

public final class FragmentPlayVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView advertiserText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final Button callToActionButton;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RatingBar starRating;

  /**
   * Lookups are made from rootView, so the ad children need only be descendants of the root, not
   * direct children of adView.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final BetterVideoPlayer player;

  /**
   * The eight child parameters follow the lookup order in bind; three share the TextView type, so
   * swapping them would still compile.
   */
  private FragmentPlayVideoBinding(@NonNull ConstraintLayout root,
      @NonNull TextView advertiserText, @NonNull TextView bodyText,
      @NonNull Button callToActionButton, @NonNull TextView headlineText,
      @NonNull ImageView iconImage, @NonNull RatingBar starRating, @NonNull NativeAdView adView,
      @NonNull BetterVideoPlayer player) {
    this.root = root;
    this.advertiserText = advertiserText;
    this.bodyText = bodyText;
    this.callToActionButton = callToActionButton;
    this.headlineText = headlineText;
    this.iconImage = iconImage;
    this.starRating = starRating;
    this.adView = adView;
    this.player = player;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure reports the missing one.
    int id;
    // Example: a layout lacking ad_stars passes the first five lookups, leaves id at
    // R.id.ad_stars, and fails there; ad_view and player are never searched.
    missingId: {
      id = R.id.ad_advertiser;
      TextView advertiserText = ViewBindings.findChildViewById(rootView, id);
      if (advertiserText == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button callToActionButton = ViewBindings.findChildViewById(rootView, id);
      if (callToActionButton == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar starRating = ViewBindings.findChildViewById(rootView, id);
      if (starRating == null) {
        break missingId;
      }

      // The ad view is looked up after its own children, so a missing ad_view is reported only
      // when all six ad fields exist.
      id = R.id.ad_view;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.player;
      BetterVideoPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentPlayVideoBinding((ConstraintLayout) rootView, advertiserText, bodyText,
          callToActionButton, headlineText, iconImage, starRating, adView, player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
