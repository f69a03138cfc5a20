/*
 * Binding for a layout that consists of only the ad view: inflate builds it, and bind skips ID
 * lookups, only checking for null and casting the root.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.lannelix.R;

/**
 * Binds layout_native_ad, whose root is the NativeAdView: root and adView are the same view, so
 * bind looks nothing up.
 */
public final class LayoutNativeAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final NativeAdView adView;

  private LayoutNativeAdBinding(@NonNull NativeAdView rootView, @NonNull NativeAdView adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdBinding bind(@NonNull View rootView) {
    // Annotations are not enforced at run time, so a null root is rejected here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException here, which is also how
    // FragmentSelectLanguageBinding fails when its ad slot has the wrong type.
    NativeAdView adView = (NativeAdView) rootView;
    return new LayoutNativeAdBinding(adView, adView);
  }
}
