/*
 * Binds the item_native_ads_folder_grid layout: a native ad block plus an included grid folder
 * item under a ConstraintLayout root. Unlike the other native ad bindings, it also requires a
 * MediaView under ad_media. bind resolves the ad views first, then wraps the included layout_item
 * in an ItemGirdHiddenFolderBinding, and checks view_ads last. The first id it cannot find is
 * reported by name in a NullPointerException, and a view of an unexpected class fails its cast
 * with ClassCastException.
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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class ItemNativeAdsFolderGridBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView advertiser;

    @NonNull
    public final Button callToAction;

    @NonNull
    public final TextView headline;

    @NonNull
    public final ImageView icon;

    /**
     * The ad's MediaView from id ad_media. It is required here, so this layout must contain it or
     * bind fails.
     */
    @NonNull
    public final MediaView media;

    @NonNull
    public final RatingBar stars;

    @NonNull
    public final NativeAdView adView;

    /**
     * Holds a binding for the included grid item, not the included View. It is created inside bind
     * once layout_item is found.
     */
    @NonNull
    public final ItemGirdHiddenFolderBinding layoutItem;

    @NonNull
    public final LinearLayout viewAds;

    /**
     * The parameter order places media between icon and stars, and layoutItem before viewAds. This
     * differs from the list variant, so copying a call between the two classes needs care.
     */
    private ItemNativeAdsFolderGridBinding(@NonNull ConstraintLayout rootView, @NonNull TextView advertiser,
                                           @NonNull Button callToAction, @NonNull TextView headline,
                                           @NonNull ImageView icon, @NonNull MediaView media,
                                           @NonNull RatingBar stars, @NonNull NativeAdView adView,
                                           @NonNull ItemGirdHiddenFolderBinding layoutItem, @NonNull LinearLayout viewAds) {
        this.rootView = rootView;
        this.advertiser = advertiser;
        this.callToAction = callToAction;
        this.headline = headline;
        this.icon = icon;
        this.media = media;
        this.stars = stars;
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
    public static ItemNativeAdsFolderGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNativeAdsFolderGridBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching. When attachToParent is true the view is added to parent
        // afterwards, which requires parent to be non-null.
        View root = inflater.inflate(com.lannelix.R.layout.item_native_ads_folder_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNativeAdsFolderGridBinding bind(@NonNull View rootView) {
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

            // The lookup result is cast to MediaView, so a different view class under ad_media
            // throws ClassCastException instead of reporting a missing id.
            id = com.lannelix.R.id.ad_media;
            MediaView media = ViewBindings.findChildViewById(rootView, id);
            if (media == null) {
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

            id = com.lannelix.R.id.layout_item;
            View layoutItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }
            // Wraps the included view before view_ads is checked. An exception thrown here
            // therefore takes precedence over a missing view_ads, and it bypasses the missing-id
            // message.
            ItemGirdHiddenFolderBinding binding_layoutItem = ItemGirdHiddenFolderBinding.bind(layoutItem);

            id = com.lannelix.R.id.view_ads;
            LinearLayout viewAds = ViewBindings.findChildViewById(rootView, id);
            if (viewAds == null) {
                break missingId;
            }

            // Needs a ConstraintLayout as the layout's top view; any other root type fails this
            // cast.
            return new ItemNativeAdsFolderGridBinding((ConstraintLayout) rootView, advertiser, callToAction,
                    headline, icon, media, stars, adView, binding_layoutItem, viewAds);
        }
        // id still holds the lookup that broke out of the block. A missing view_ads, for instance,
        // is reported as "com.lannelix:id/view_ads".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
