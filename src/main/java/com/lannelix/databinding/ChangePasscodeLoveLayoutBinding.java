/*
 * Binds change_passcode_love_layout, a LinearLayout-rooted tree, to four required child views: the
 * indicator, app lock icon, title and wallpaper. The inflate overloads inflate the layout and hand
 * the root to bind, which either builds the holder or throws naming the first absent id.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class ChangePasscodeLoveLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final ImageView appLockIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView wallpaper;

  private ChangePasscodeLoveLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout indicator, @NonNull ImageView appLockIcon, @NonNull TextView title,
      @NonNull ImageView wallpaper) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.appLockIcon = appLockIcon;
    this.title = title;
    this.wallpaper = wallpaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasscodeLoveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasscodeLoveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout params
    // without attaching; addView attaches only when asked, and a null parent with attachToParent
    // true throws.
    View root = inflater.inflate(R.layout.change_passcode_love_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasscodeLoveLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run indicator, icon, title, wallpaper; id is set before each, so whichever lookup
    // first returns null decides the reported id.
    missingId: {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wallpaper;
      ImageView wallpaper = ViewBindings.findChildViewById(rootView, id);
      if (wallpaper == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is handed a view of another
      // type, even when all four children exist.
      return new ChangePasscodeLoveLayoutBinding((LinearLayout) rootView, indicator, appLockIcon,
          title, wallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
