/*
 * Base for the data-binding class of fragment_photo_view, holding the toolbar, the pager and three
 * image views as final fields. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal, and both bind overloads funnel into ViewDataBinding.bind; these
 * pick the concrete subclass registered for this layout. The overloads without a component
 * argument supply DataBindingUtil's default component.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannelix.R;
import com.lannelix.customview.photoview.HackyViewPager;

public abstract class FragmentPhotoViewBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView viewDel;

  @NonNull
  public final HackyViewPager viewPager;

  @NonNull
  public final ImageView viewShare;

  @NonNull
  public final ImageView viewUnhide;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the views arrive already located by
   * the subclass.
   */
  protected FragmentPhotoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, ImageView viewDel, HackyViewPager viewPager, ImageView viewShare,
      ImageView viewUnhide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.viewDel = viewDel;
    this.viewPager = viewPager;
    this.viewShare = viewShare;
    this.viewUnhide = viewUnhide;
  }

  @NonNull
  public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, via the deprecated overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot is handed to the library here, instead of this class calling addView itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_photo_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_photo_view, null, false, bindingComponent);
  }

  public static FragmentPhotoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhotoViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the binding registered for this layout extends this class.
    return (FragmentPhotoViewBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_photo_view);
  }
}
