/*
 * Binds the language screen in one pass over a LinearLayout root. bind looks up six children by ID
 * in field order, wraps the ad slot in its own LayoutNativeAdBinding and throws on the first
 * missing view. Both inflate forms end in bind, so every entry point applies the same checks.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

/**
 * Binds fragment_select_language: the toolbar, the search field, the language list with its
 * empty label, the start button and the included native ad slot.
 */
public final class FragmentSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnStarted;

  @NonNull
  public final EditText edtSearch;

  /**
   * A nested binding, not a view: reach the ad through layoutAdNative.adView or getRoot(), which
   * are the same NativeAdView.
   */
  @NonNull
  public final LayoutNativeAdBinding layoutAdNative;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  private FragmentSelectLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnStarted, @NonNull EditText edtSearch,
      @NonNull LayoutNativeAdBinding layoutAdNative, @NonNull RecyclerView rvLanguage,
      @NonNull Toolbar toolbar, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnStarted = btnStarted;
    this.edtSearch = edtSearch;
    this.layoutAdNative = layoutAdNative;
    this.rvLanguage = rvLanguage;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false resolves the root's layout_ attributes against parent while
    // keeping the view detached until addView below.
    View root = inflater.inflate(R.layout.fragment_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLanguageBinding bind(@NonNull View rootView) {
    // id holds the last ID looked up, so the exception names the first view that is absent.
    int id;
    missingId: {
      id = R.id.btn_started;
      TextView btnStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnStarted == null) {
        break missingId;
      }

      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.layout_ad_native;
      // Found as a plain View; its type is checked by the nested bind's NativeAdView cast, which
      // fails with ClassCastException rather than the missing-view error.
      View layoutAdNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdNative == null) {
        break missingId;
      }
      LayoutNativeAdBinding binding_layoutAdNative = LayoutNativeAdBinding.bind(layoutAdNative);

      id = R.id.rv_language;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentSelectLanguageBinding((LinearLayout) rootView, btnStarted, edtSearch,
          binding_layoutAdNative, rvLanguage, toolbar, tvEmpty);
    }
    // With the search field absent, the message ends in id/edt_search, since getResourceName
    // returns the package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
