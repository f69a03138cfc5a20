/*
 * Binds the item_native_ads_item_galery layout, whose ConstraintLayout root holds native ad views,
 * a LinearLayout with id view_ads and a nested layout with id item_view. inflate hands the tree to
 * bind, which checks each id in turn. For item_view it binds a nested ItemGalleryBinding rather
 * than keeping a plain view. The private constructor runs only after every lookup and the nested
 * bind succeed, so all fields are non-null.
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

import com.lannelix.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNativeAdsItemBinding implements ViewBinding {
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
   * A nested binding rather than a view. The child with id item_view is wrapped by
   * ItemGalleryBinding.bind, and its views are reached through this field.
   */
  @NonNull
  public final ItemGalleryBinding itemView;

  @NonNull
  public final LinearLayout viewAds;

  private ItemNativeAdsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull Button adCallToAction, @NonNull TextView adHeadline,
      @NonNull ImageView adIcon, @NonNull RatingBar adStars, @NonNull NativeAdView adView,
      @NonNull ItemGalleryBinding itemView, @NonNull LinearLayout viewAds) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adStars = adStars;
    this.adView = adView;
    this.itemView = itemView;
    this.viewAds = viewAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeAdsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. A true attachToParent then calls addView on parent, so a null
    // parent is not allowed in that case.
    View root = inflater.inflate(R.layout.item_native_ads_item_galery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdsItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // The ad views are checked first and in this order, so the first absent one is the id named
      // in the error.
      id = R.id.ad_advertiser;
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.ad_view;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.item_view;
      // Kept as a plain View, because only its presence is checked here. Its contents are left to
      // the nested bind below.
      View itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }
      // This runs before view_ads is looked up, so any exception from the nested bind is thrown
      // before a missing view_ads can be reported.
      ItemGalleryBinding binditemView = ItemGalleryBinding.bind(itemView);

      id = R.id.view_ads;
      LinearLayout viewAds = ViewBindings.findChildViewById(rootView, id);
      if (viewAds == null) {
        break missingId;
      }

      // The nested binding is stored instead of the raw item_view, and the root must be a
      // ConstraintLayout for the cast to pass.
      return new ItemNativeAdsItemBinding((ConstraintLayout) rootView, adAdvertiser, adCallToAction,
          adHeadline, adIcon, adStars, adView, binditemView, viewAds);
    }
    // id is the value of the last lookup that broke out. Its resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
