/*
 * Gives typed access to the select-all dialog's four child views and its ConstraintLayout root.
 * inflate creates the layout and always hands its root to bind, which looks each child up by ID
 * and throws on the first one absent. Every field is final and non-null, so a built binding never
 * lacks a view.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds the views of the dialog_select_all layout: the message, OK / Cancel and the native ad.
 */
public final class DialogSelectAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvMessage;

  private DialogSelectAllBinding(@NonNull ConstraintLayout rootView, @NonNull NativeAdView adView,
      @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectAllBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes have no container to resolve against and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand so bind gets the root view itself; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAllBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a failure reports the missing one.
    int id;
    // The labelled block sends every failed lookup to one error path below; success leaves through
    // the return inside.
    missingId: {
      id = R.id.ad_view;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout, or ClassCastException is
      // thrown here.
      return new DialogSelectAllBinding((ConstraintLayout) rootView, adView, btnCancel, btnOk,
          tvMessage);
    }
    // getResourceName gives package:type/name, so a missing OK button is reported ending in
    // id/btn_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
