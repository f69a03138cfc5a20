/*
 * Binds the item_native_ads_hidden_list layout: a ConstraintLayout root with native ad views, a
 * LinearLayout and an included item whose views are exposed through a nested
 * ItemHiddenFileBinding. inflate builds the layout and bind looks up each child by ID in order.
 * bind turns the layout_item view into the nested binding before checking view_ads. This variant
 * has no ad_media or ad_body field, so a list layout without those IDs still binds.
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
import com.google.android.gms.ads.nativead.NativeAdView;

public final class ItemNativeAdsHiddenListBinding implements ViewBinding {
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

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final NativeAdView adView;

  /**
   * A nested binding built from the view under layout_item. Its fields give access to the included
   * item's children.
   */
  @NonNull
  public final ItemHiddenFileBinding layoutItem;

  @NonNull
  public final LinearLayout viewAds;

  /**
   * Private; bind is the only caller and passes only values it has already checked.
   */
  private ItemNativeAdsHiddenListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull Button adCallToAction, @NonNull TextView adHeadline,
      @NonNull ImageView adIcon, @NonNull RatingBar adStars, @NonNull NativeAdView adView,
      @NonNull ItemHiddenFileBinding layoutItem, @NonNull LinearLayout viewAds) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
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
  public static ItemNativeAdsHiddenListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the layout root detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeAdsHiddenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than the parent, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.item_native_ads_hidden_list, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdsHiddenListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // id is reassigned before each lookup, so breaking out reports the view that was not found.
    // For example, a layout missing only ad_stars produces a message naming ad_stars.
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
      // Kept as a plain View because ItemHiddenFileBinding.bind below takes a View and resolves
      // the included layout's own children.
      View layoutItem = ViewBindings.findChildViewById(rootView, R.id.layout_item);
      if (layoutItem == null) {
        break missingId;
      }
      // Done before the view_ads lookup, so the nested binding is created before that check runs.
      ItemHiddenFileBinding binding_layoutItem = ItemHiddenFileBinding.bind(layoutItem);

      id = R.id.view_ads;
      LinearLayout viewAds = ViewBindings.findChildViewById(rootView, R.id.view_ads);
      if (viewAds == null) {
        break missingId;
      }

      // The cast throws a ClassCastException unless the bound root is a ConstraintLayout.
      return new ItemNativeAdsHiddenListBinding((ConstraintLayout) rootView, adAdvertiser,
          adCallToAction, adHeadline, adIcon, adStars, adView, binding_layoutItem, viewAds);
    }
    // The integer ID is turned into its package:type/entry name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
