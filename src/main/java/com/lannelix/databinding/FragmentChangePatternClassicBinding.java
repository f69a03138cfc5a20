/*
 * Binds the fragment_change_pattern_classic layout, a LinearLayout holding an indicator, a lock
 * icon, a LockPatternView, an ITextView title and a wallpaper image. inflate builds the tree and
 * hands its root to bind. bind resolves the five children by id in constructor order and throws on
 * the first missing one; otherwise it returns a holder with fixed references.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;
import com.lannelix.custom.ITextView;

import locker.android.lockpattern.widget.LockPatternView;

public final class FragmentChangePatternClassicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final ImageView appLockIcon;

  /**
   * Pattern widget from the locker.android.lockpattern package, found by id pattern_view.
   */
  @NonNull
  public final LockPatternView patternView;

  @NonNull
  public final ITextView title;

  @NonNull
  public final ImageView wallpaper;

  private FragmentChangePatternClassicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout indicator, @NonNull ImageView appLockIcon,
      @NonNull LockPatternView patternView, @NonNull ITextView title,
      @NonNull ImageView wallpaper) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.appLockIcon = appLockIcon;
    this.patternView = patternView;
    this.title = title;
    this.wallpaper = wallpaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePatternClassicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePatternClassicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root, not parent. parent still gives
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_pattern_classic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePatternClassicBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The resource id is spelled idicator, and a missing child is reported under that entry
      // name.
      id = R.id.idicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivAppLock;
      ImageView appLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (appLockIcon == null) {
        break missingId;
      }

      id = R.id.pattern_view;
      LockPatternView patternView = ViewBindings.findChildViewById(rootView, id);
      if (patternView == null) {
        break missingId;
      }

      id = R.id.title;
      // The title is typed ITextView here, so a title child of another class fails with
      // ClassCastException rather than the missing-view error.
      ITextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wallpaper;
      ImageView wallpaper = ViewBindings.findChildViewById(rootView, id);
      if (wallpaper == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws after all five children were found.
      return new FragmentChangePatternClassicBinding((LinearLayout) rootView, indicator, appLockIcon,
          patternView, title, wallpaper);
    }
    // id holds the id of the first absent child; for example, pattern_view when idicator and
    // ivAppLock were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
