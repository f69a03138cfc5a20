/*
 * Holds the views of the dialog_reset layout: a native ad block (advertiser, body, call-to-action
 * button, headline, icon, star rating and the NativeAdView itself) alongside cancel and OK buttons
 * and a message text. The inflate overloads build the tree and pass it to bind, which resolves all
 * ten children by id and either returns the holder or throws naming the first that is absent.
 * Because every ad view is required, the layout cannot be bound with any ad slot removed.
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

public final class DialogResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView cancelButton;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView messageView;

  private DialogResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView advertiserView, @NonNull TextView bodyView,
      @NonNull Button callToActionButton, @NonNull TextView headlineView,
      @NonNull ImageView iconView, @NonNull RatingBar starRatingBar,
      @NonNull NativeAdView adView, @NonNull TextView cancelButton, @NonNull TextView okButton,
      @NonNull TextView messageView) {
    this.rootView = rootView;
    this.advertiserView = advertiserView;
    this.bodyView = bodyView;
    this.callToActionButton = callToActionButton;
    this.headlineView = headlineView;
    this.iconView = iconView;
    this.starRatingBar = starRatingBar;
    this.adView = adView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent contributes only layout params; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResetBinding bind(@NonNull View rootView) {
    int id;
    // The ad views are looked up first, then btn_cancel, btn_ok and tv_message; id is assigned
    // before each lookup, so a break carries the failing id out of the block.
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

      // The NativeAdView is searched under the same root as the other ad views; this method only
      // collects it and does not attach the ad child views to it.
      id = R.id.ad_view;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast requires a ConstraintLayout.
      return new DialogResetBinding((ConstraintLayout) rootView, advertiserView, bodyView,
          callToActionButton, headlineView, iconView, starRatingBar, adView, cancelButton,
          okButton, messageView);
    }
    // Example: if only tv_message is absent, the first nine lookups pass, id still holds
    // R.id.tv_message, and the exception text ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
