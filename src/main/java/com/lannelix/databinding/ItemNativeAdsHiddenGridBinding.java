/*
 * Binds the item_native_ads_hidden_grid layout: a ConstraintLayout root holding native ad views, a
 * LinearLayout and an included item layout. bind resolves the ad views and the LinearLayout by ID.
 * For layout_item, it finds the included root as a plain View and wraps it in
 * HiddenFileGridItemBinding, so the item's own views are reached through layoutItem rather than
 * through fields here. Unlike ItemNativeAdsHiddenListBinding, this layout also requires an
 * ad_media MediaView and uses the grid item binding instead of ItemHiddenFileBinding.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class ItemNativeAdsHiddenGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  /**
   * Required only in this grid variant; a layout without ad_media fails in bind before any binding
   * is created.
   */
  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final NativeAdView adView;

  /**
   * Holds a nested binding rather than a view. Its root is the view found under the layout_item
   * ID.
   */
  @NonNull
  public final HiddenFileGridItemBinding layoutItem;

  @NonNull
  public final LinearLayout viewAds;

  private ItemNativeAdsHiddenGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull Button adCallToAction, @NonNull TextView adHeadline,
      @NonNull ImageView adIcon, @NonNull MediaView adMedia, @NonNull RatingBar adStars,
      @NonNull NativeAdView adView, @NonNull HiddenFileGridItemBinding layoutItem,
      @NonNull LinearLayout viewAds) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.adStars = adStars;
    this.adView = adView;
    this.layoutItem = layoutItem;
    this.viewAds = viewAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdsHiddenGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned view is detached and the root's layout_* attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeAdsHiddenGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the ConstraintLayout root itself, which bind needs; any
    // requested attach happens afterwards.
    View root = inflater.inflate(R.layout.item_native_ads_hidden_grid, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdsHiddenGridBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // Each null lookup jumps past the constructor call to the error path. id is set first, so the
    // report names the first absent view in this order, from ad_advertiser through view_ads.
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, R.id.ad_advertiser);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, R.id.ad_call_to_action);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, R.id.ad_headline);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, R.id.ad_icon);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, R.id.ad_media);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, R.id.ad_stars);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.ad_view;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, R.id.ad_view);
      if (adView == null) {
        break missingId;
      }

      id = R.id.layout_item;
      // Looked up as an untyped View, because only the nested binding's bind needs the included
      // layout's real types.
      View layoutItem = ViewBindings.findChildViewById(rootView, R.id.layout_item);
      if (layoutItem == null) {
        break missingId;
      }
      // The included layout's child views are resolved by HiddenFileGridItemBinding.bind, not
      // here. This call runs before view_ads is checked, so its outcome comes before that lookup.
      HiddenFileGridItemBinding binding_layoutItem = HiddenFileGridItemBinding.bind(layoutItem);

      id = R.id.view_ads;
      LinearLayout viewAds = ViewBindings.findChildViewById(rootView, R.id.view_ads);
      if (viewAds == null) {
        break missingId;
      }

      // Reached only once every lookup, including the nested bind call, has returned. The root
      // must be a ConstraintLayout for the cast to succeed.
      return new ItemNativeAdsHiddenGridBinding((ConstraintLayout) rootView, adAdvertiser,
          adCallToAction, adHeadline, adIcon, adMedia, adStars, adView, binding_layoutItem, viewAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
