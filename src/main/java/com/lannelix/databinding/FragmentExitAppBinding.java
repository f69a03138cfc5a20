/*
 * Binds the exit-app screen. It inflates fragment_exit_app or wraps a view that already exists,
 * then finds fifteen required children below a ConstraintLayout root. These are a group of
 * native-ad views (advertiser, headline, icon, media, stars, a call-to-action AppCompatButton and
 * the NativeAdView), cancel and quit TextViews, two music ImageViews, a LinearLayout, a
 * RelativeLayout and two more texts. bind searches them in a fixed order and stops at the first
 * one that is absent. inflate only produces the root and relies on bind for the rest.
 */
package com.lannelix.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class FragmentExitAppBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.TextView adAdvertiser;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatButton adCallToAction;

    @androidx.annotation.NonNull
    public final android.widget.TextView adHeadline;

    @androidx.annotation.NonNull
    public final android.widget.ImageView adIcon;

    /**
     * MediaView and NativeAdView come from the Google Mobile Ads library. bind finds them by id
     * like any other child, so a view of another type under ad_media or ad_view throws
     * ClassCastException during bind.
     */
    @androidx.annotation.NonNull
    public final com.google.android.gms.ads.nativead.MediaView adMedia;

    @androidx.annotation.NonNull
    public final android.widget.RatingBar adStars;

    /**
     * adView is found as a child of the root, like the other ad views. findChildViewById searches
     * each child's subtree, so bind does not depend on whether the ad_* views sit inside this
     * NativeAdView.
     */
    @androidx.annotation.NonNull
    public final com.google.android.gms.ads.nativead.NativeAdView adView;

    @androidx.annotation.NonNull
    public final android.widget.TextView btnCancel;

    @androidx.annotation.NonNull
    public final android.widget.TextView btnQuit;

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivMusic;

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivMusicBig;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout layoutAdRate;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout layoutBot;

    @androidx.annotation.NonNull
    public final android.widget.TextView textMsgExit;

    @androidx.annotation.NonNull
    public final android.widget.TextView textThank;

    /**
     * The argument order must match the call in bind. Several neighbouring parameters share a type
     * (TextView, ImageView), so swapping two of them would still compile but would wire the wrong
     * views to the fields.
     */
    private FragmentExitAppBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull android.widget.TextView adAdvertiser,
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatButton adCallToAction,
            @androidx.annotation.NonNull android.widget.TextView adHeadline,
            @androidx.annotation.NonNull android.widget.ImageView adIcon,
            @androidx.annotation.NonNull com.google.android.gms.ads.nativead.MediaView adMedia,
            @androidx.annotation.NonNull android.widget.RatingBar adStars,
            @androidx.annotation.NonNull com.google.android.gms.ads.nativead.NativeAdView adView,
            @androidx.annotation.NonNull android.widget.TextView btnCancel,
            @androidx.annotation.NonNull android.widget.TextView btnQuit,
            @androidx.annotation.NonNull android.widget.ImageView ivMusic,
            @androidx.annotation.NonNull android.widget.ImageView ivMusicBig,
            @androidx.annotation.NonNull android.widget.LinearLayout layoutAdRate,
            @androidx.annotation.NonNull android.widget.RelativeLayout layoutBot,
            @androidx.annotation.NonNull android.widget.TextView textMsgExit,
            @androidx.annotation.NonNull android.widget.TextView textThank) {
        this.rootView = rootView;
        this.adAdvertiser = adAdvertiser;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adIcon = adIcon;
        this.adMedia = adMedia;
        this.adStars = adStars;
        this.adView = adView;
        this.btnCancel = btnCancel;
        this.btnQuit = btnQuit;
        this.ivMusic = ivMusic;
        this.ivMusicBig = ivMusicBig;
        this.layoutAdRate = layoutAdRate;
        this.layoutBot = layoutBot;
        this.textMsgExit = textMsgExit;
        this.textThank = textThank;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentExitAppBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // The root is inflated with no parent, so the caller must attach getRoot(), and the root
        // gets no container layout params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentExitAppBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only. addView attaches the view when asked, which
        // requires a non-null parent whenever attachToParent is true.
        android.view.View root = inflater.inflate(R.layout.fragment_exit_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentExitAppBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The lookups run in this order. When several views are missing, only the first in the
            // sequence appears in the exception; for example, ad_advertiser is reported before
            // ad_call_to_action.
            id = R.id.ad_advertiser;
            android.widget.TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
            if (adAdvertiser == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            // adCallToAction is typed AppCompatButton, so the view under ad_call_to_action must be
            // that class or a subclass. A plain Button there throws ClassCastException on this
            // assignment.
            androidx.appcompat.widget.AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.ad_media;
            com.google.android.gms.ads.nativead.MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
            if (adMedia == null) {
                break missingId;
            }

            id = R.id.ad_stars;
            android.widget.RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
            if (adStars == null) {
                break missingId;
            }

            // ad_view is checked only after the six ad pieces before it, so a missing NativeAdView
            // is reported only once all of those exist.
            id = R.id.ad_view;
            com.google.android.gms.ads.nativead.NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            // btn_cancel and btn_quit are typed TextView, so any TextView subclass, buttons
            // included, satisfies these two lookups.
            id = R.id.btn_cancel;
            android.widget.TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_quit;
            android.widget.TextView btnQuit = ViewBindings.findChildViewById(rootView, id);
            if (btnQuit == null) {
                break missingId;
            }

            id = R.id.iv_music;
            android.widget.ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivMusic == null) {
                break missingId;
            }

            // iv_music and iv_music_big are separate ids and separate fields, and each one must be
            // present for bind to succeed.
            id = R.id.iv_music_big;
            android.widget.ImageView ivMusicBig = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicBig == null) {
                break missingId;
            }

            // layout_ad_rate must be a LinearLayout and layout_bot a RelativeLayout; a different
            // container type under either id fails with ClassCastException.
            id = R.id.layout_ad_rate;
            android.widget.LinearLayout layoutAdRate = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdRate == null) {
                break missingId;
            }

            id = R.id.layout_bot;
            android.widget.RelativeLayout layoutBot = ViewBindings.findChildViewById(rootView, id);
            if (layoutBot == null) {
                break missingId;
            }

            id = R.id.text_msg_exit;
            android.widget.TextView textMsgExit = ViewBindings.findChildViewById(rootView, id);
            if (textMsgExit == null) {
                break missingId;
            }

            id = R.id.text_thank;
            android.widget.TextView textThank = ViewBindings.findChildViewById(rootView, id);
            if (textThank == null) {
                break missingId;
            }

            // Reaching this line means all fifteen lookups returned non-null. The root cast still
            // requires a ConstraintLayout.
            return new FragmentExitAppBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, adAdvertiser,
                    adCallToAction, adHeadline, adIcon, adMedia, adStars, adView, btnCancel, btnQuit, ivMusic, ivMusicBig,
                    layoutAdRate, layoutBot, textMsgExit, textThank);
        }
        // id holds the last value assigned, which is the one whose lookup failed. For example, a
        // missing text_thank gives "Missing required view with ID: <package>:id/text_thank".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
