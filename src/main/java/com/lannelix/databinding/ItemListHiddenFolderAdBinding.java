/*
 * Binds one list row that combines ad views with a nested folder row. It inflates
 * item_list_hidden_folder_ad or wraps a view that already exists, then finds six ad views
 * (advertiser, call-to-action Button, headline, icon, stars and the NativeAdView). It also wraps
 * the item_view child in an ItemListHiddenFolderBinding and finds a view_ads LinearLayout. bind
 * checks the children in order and stops at the first missing one. The nested bind adds its own
 * checks on the item_view subtree before view_ads is looked at.
 */
package com.lannelix.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class ItemListHiddenFolderAdBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.TextView adAdvertiser;

    @androidx.annotation.NonNull
    public final android.widget.Button adCallToAction;

    @androidx.annotation.NonNull
    public final android.widget.TextView adHeadline;

    @androidx.annotation.NonNull
    public final android.widget.ImageView adIcon;

    @androidx.annotation.NonNull
    public final android.widget.RatingBar adStars;

    @androidx.annotation.NonNull
    public final com.google.android.gms.ads.nativead.NativeAdView adView;

    /**
     * This is a binding, not a View. The folder part is reached through itemView.getRoot() and its
     * fields, whose views all live inside the item_view subtree.
     */
    @androidx.annotation.NonNull
    public final ItemListHiddenFolderBinding itemView;

    /**
     * This viewAds is a LinearLayout found by view_ads. The nested binding has its own viewAds, a
     * FrameLayout under the different id viewAds, so itemView.viewAds and this field are different
     * views.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout viewAds;

    private ItemListHiddenFolderAdBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull android.widget.TextView adAdvertiser,
            @androidx.annotation.NonNull android.widget.Button adCallToAction,
            @androidx.annotation.NonNull android.widget.TextView adHeadline,
            @androidx.annotation.NonNull android.widget.ImageView adIcon,
            @androidx.annotation.NonNull android.widget.RatingBar adStars,
            @androidx.annotation.NonNull com.google.android.gms.ads.nativead.NativeAdView adView,
            @androidx.annotation.NonNull ItemListHiddenFolderBinding itemView,
            @androidx.annotation.NonNull android.widget.LinearLayout viewAds) {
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
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemListHiddenFolderAdBinding inflate(
            @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemListHiddenFolderAdBinding inflate(
            @androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params, and addView does the attaching. attachToParent
        // true therefore needs a non-null parent.
        android.view.View root = inflater.inflate(R.layout.item_list_hidden_folder_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemListHiddenFolderAdBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Ad ids are searched across the whole tree under the root, including the item_view
            // subtree. If an id occurred in both, whichever match findViewById reaches first would
            // be used.
            id = R.id.ad_advertiser;
            android.widget.TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
            if (adAdvertiser == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            // Typed as a plain Button, whereas the exit screen uses AppCompatButton. Any Button
            // subclass in the layout satisfies this lookup.
            android.widget.Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            android.widget.TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_icon;
            android.widget.ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
            if (adIcon == null) {
                break missingId;
            }

            id = R.id.ad_stars;
            android.widget.RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
            if (adStars == null) {
                break missingId;
            }

            id = R.id.ad_view;
            com.google.android.gms.ads.nativead.NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.item_view;
            // Found as a plain View because it is handed straight to the nested bind and not
            // stored itself.
            View itemView = ViewBindings.findChildViewById(rootView, id);
            if (itemView == null) {
                break missingId;
            }
            // The nested bind runs before view_ads is checked and throws its own
            // NullPointerException naming the missing id inside item_view, for example
            // "<package>:id/tvNameFolder". That message can appear even when view_ads is also
            // missing. The nested bind also casts item_view to LinearLayout, so another type
            // throws ClassCastException.
            ItemListHiddenFolderBinding binditemView = ItemListHiddenFolderBinding.bind(itemView);

            id = R.id.view_ads;
            android.widget.LinearLayout viewAds = ViewBindings.findChildViewById(rootView, id);
            if (viewAds == null) {
                break missingId;
            }

            // binditemView, not the raw item_view View, is stored, so callers reach the folder
            // row's views directly through its fields.
            return new ItemListHiddenFolderAdBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    adAdvertiser, adCallToAction, adHeadline, adIcon, adStars, adView, binditemView, viewAds);
        }
        // id still holds the outer id that failed. Failures inside item_view never reach this
        // line, because the nested bind has already thrown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
