/*
 * Binds the item_native_ads_folder_list layout: native ad views plus an included list folder item
 * under a ConstraintLayout root. It matches ItemNativeAdsFolderGridBinding except that it has no
 * MediaView and wraps layout_item in an ItemListHiddenFolderBinding. bind finds advertiser,
 * call-to-action, headline, icon, stars and the NativeAdView, then wraps the included item, then
 * checks view_ads. Any absent id stops it with a NullPointerException carrying that id's resource
 * name.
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

public final class ItemNativeAdsFolderListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound to id ad_advertiser. The ad fields drop the ad_ prefix and sometimes change wording,
     * so stars comes from ad_stars and adView from ad_view.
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

    @NonNull
    public final NativeAdView adView;

    /**
     * Holds a binding for the included list item rather than the raw View, created in bind after
     * layout_item is found.
     */
    @NonNull
    public final ItemListHiddenFolderBinding layoutItem;

    @NonNull
    public final LinearLayout viewAds;

    /**
     * The parameter order has no media argument, which is the difference from the grid variant.
     * Swapping the two same-typed TextViews, advertiser and headline, would still compile.
     */
    private ItemNativeAdsFolderListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView advertiser,
                                           @NonNull Button callToAction, @NonNull TextView headline,
                                           @NonNull ImageView icon, @NonNull RatingBar stars,
                                           @NonNull NativeAdView adView, @NonNull ItemListHiddenFolderBinding layoutItem,
                                           @NonNull LinearLayout viewAds) {
        this.rootView = rootView;
        this.advertiser = advertiser;
        this.callToAction = callToAction;
        this.headline = headline;
        this.icon = icon;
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
    public static ItemNativeAdsFolderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNativeAdsFolderListBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only when attachToParent is true, after inflating
        // unattached. A null parent is valid only while attachToParent is false.
        View root = inflater.inflate(com.lannelix.R.layout.item_native_ads_folder_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNativeAdsFolderListBinding bind(@NonNull View rootView) {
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
            // The NativeAdView is looked up below the root, so the ConstraintLayout root wraps it
            // rather than being the ad view itself.
            NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = com.lannelix.R.id.layout_item;
            View layoutItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }
            // Runs after all six ad views have been found and before view_ads is checked. Anything
            // thrown here propagates without the missing-id message.
            ItemListHiddenFolderBinding binding_layoutItem = ItemListHiddenFolderBinding.bind(layoutItem);

            id = com.lannelix.R.id.view_ads;
            LinearLayout viewAds = ViewBindings.findChildViewById(rootView, id);
            if (viewAds == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed. Arguments follow the
            // constructor's parameter order, which matches the lookup order.
            return new ItemNativeAdsFolderListBinding((ConstraintLayout) rootView, advertiser, callToAction,
                    headline, icon, stars, adView, binding_layoutItem, viewAds);
        }
        // Reached only by a break, so id names the first lookup that returned null. A missing
        // ad_headline, for example, yields "Missing required view with ID:
        // com.lannelix:id/ad_headline".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
