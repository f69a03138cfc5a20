/*
 * Binds the fragment_last_offer layout under a ConstraintLayout root: a close icon, a free-trial
 * TextView, five icons, a loading FrameLayout and three texts. inflate creates the tree and bind
 * resolves the eleven ids in a fixed order before the private constructor stores them. Several
 * field names differ from their ids, so the id each field comes from is fixed by bind, not by the
 * field's name.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lannelix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLastOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final TextView buttonStartFreeTrial;

  /**
   * Bound from id icon1. The fields use ordinal words and the ids use digits, so firstIcon through
   * fifthIcon map to icon1 through icon5.
   */
  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final AppCompatImageView fourthIcon;

  @NonNull
  public final AppCompatImageView fifthIcon;

  /**
   * Bound from id layout_loading, whose words run in the opposite order to the field name.
   */
  @NonNull
  public final FrameLayout loadingLayout;

  /**
   * Bound from id textContent2, and textContentThird likewise comes from textContent3.
   */
  @NonNull
  public final TextView textContentSecond;

  @NonNull
  public final TextView textContentThird;

  @NonNull
  public final TextView textThen;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Several parameters
   * share a type, and a swapped argument in bind would still compile while binding the wrong view,
   * for example secondIcon receiving icon3.
   */
  private FragmentLastOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonClose, @NonNull TextView buttonStartFreeTrial,
      @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon,
      @NonNull AppCompatImageView thirdIcon, @NonNull AppCompatImageView fourthIcon,
      @NonNull AppCompatImageView fifthIcon, @NonNull FrameLayout loadingLayout,
      @NonNull TextView textContentSecond, @NonNull TextView textContentThird,
      @NonNull TextView textThen) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonStartFreeTrial = buttonStartFreeTrial;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.loadingLayout = loadingLayout;
    this.textContentSecond = textContentSecond;
    this.textContentThird = textContentThird;
    this.textThen = textThen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLastOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLastOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params. addView runs after
    // that only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_last_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLastOfferBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // The ids are checked in this order. If, say, icon2 and textThen are both missing, the break
      // at icon2 means the error names icon2.
      id = R.id.buttonClose;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonStartFreeTrial;
      TextView buttonStartFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartFreeTrial == null) {
        break missingId;
      }

      id = R.id.icon1;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.icon2;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.icon3;
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.icon4;
      AppCompatImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.icon5;
      AppCompatImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.textContent2;
      TextView textContentSecond = ViewBindings.findChildViewById(rootView, id);
      if (textContentSecond == null) {
        break missingId;
      }

      id = R.id.textContent3;
      TextView textContentThird = ViewBindings.findChildViewById(rootView, id);
      if (textContentThird == null) {
        break missingId;
      }

      id = R.id.textThen;
      TextView textThen = ViewBindings.findChildViewById(rootView, id);
      if (textThen == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which pairs each looked-up view
      // with its field.
      return new FragmentLastOfferBinding((ConstraintLayout) rootView, buttonClose,
          buttonStartFreeTrial, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon,
          loadingLayout, textContentSecond, textContentThird, textThen);
    }
    // id holds the failing lookup's value at the break. Its resource name gives the message, and a
    // NullPointerException is thrown rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
