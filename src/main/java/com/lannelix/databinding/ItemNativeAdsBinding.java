/*
 * Binds the item_native_ads layout, which places a native ad block and an included gallery folder
 * item under one ConstraintLayout root. bind looks up the ad's advertiser, call-to-action button,
 * headline, icon, rating stars, NativeAdView and the LinearLayout view_ads. It then wraps the
 * included viewFolderPick in an ItemGalleryFolderBinding. Lookups run in that order, and the first
 * absent id aborts with a NullPointerException naming it.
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

import com.google.android.gms.ads.nativead.NativeAdView;

public final class ItemNativeAdsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound to id ad_advertiser. Most ad fields drop the ad_ prefix of their ids (callToAction
     * from ad_call_to_action, stars from ad_stars), so search the layout by id, not by field name.
     */
    @NonNull
    public final TextView advertiser;

    @NonNull
    public final Button callToAction;

    @NonNull
    public final TextView headline;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RatingBar stars;

    /**
     * Found by searching below the ConstraintLayout root, so the NativeAdView is a descendant of
     * the root, not the root itself.
     */
    @NonNull
    public final NativeAdView adView;

    @NonNull
    public final LinearLayout viewAds;

    /**
     * A binding for the included folder item rather than the raw View; its own children are
     * reached through it.
     */
    @NonNull
    public final ItemGalleryFolderBinding viewFolderPick;

    private ItemNativeAdsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView advertiser,
                                 @NonNull Button callToAction, @NonNull TextView headline, @NonNull ImageView icon,
                                 @NonNull RatingBar stars, @NonNull NativeAdView adView, @NonNull LinearLayout viewAds,
                                 @NonNull ItemGalleryFolderBinding viewFolderPick) {
        this.rootView = rootView;
        this.advertiser = advertiser;
        this.callToAction = callToAction;
        this.headline = headline;
        this.icon = icon;
        this.stars = stars;
        this.adView = adView;
        this.viewAds = viewAds;
        this.viewFolderPick = viewFolderPick;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNativeAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The layout is inflated unattached, and addView runs only when attachToParent is true.
        // That call needs a non-null parent.
        View root = inflater.inflate(com.lannelix.R.layout.item_native_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNativeAdsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = com.lannelix.R.id.ad_advertiser;
            TextView advertiser = ViewBindings.findChildViewById(rootView, id);
            if (advertiser == null) {
                break missingId;
            }

            id = com.lannelix.R.id.ad_call_to_action;
            Button callToAction = ViewBindings.findChildViewById(rootView, id);
            if (callToAction == null) {
                break missingId;
            }

            id = com.lannelix.R.id.ad_headline;
            TextView headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            id = com.lannelix.R.id.ad_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = com.lannelix.R.id.ad_stars;
            RatingBar stars = ViewBindings.findChildViewById(rootView, id);
            if (stars == null) {
                break missingId;
            }

            id = com.lannelix.R.id.ad_view;
            NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = com.lannelix.R.id.view_ads;
            LinearLayout viewAds = ViewBindings.findChildViewById(rootView, id);
            if (viewAds == null) {
                break missingId;
            }

            id = com.lannelix.R.id.viewFolderPick;
            // The included folder view is only checked for presence here; its children are
            // resolved in the next step.
            View viewFolderPick = ViewBindings.findChildViewById(rootView, id);
            if (viewFolderPick == null) {
                break missingId;
            }
            // Runs only after every ad view above has been found. Anything this call throws
            // escapes directly instead of going through the missing-id message.
            ItemGalleryFolderBinding binding_viewFolderPick = ItemGalleryFolderBinding.bind(viewFolderPick);

            // The root must be a ConstraintLayout for this cast to succeed. Arguments follow the
            // constructor's order, which matches the lookup order in this class.
            return new ItemNativeAdsBinding((ConstraintLayout) rootView, advertiser, callToAction, headline,
                    icon, stars, adView, viewAds, binding_viewFolderPick);
        }
        // Reached only through a break, with id still set to the lookup that failed. A missing
        // ad_icon, for example, produces "Missing required view with ID: com.lannelix:id/ad_icon".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
