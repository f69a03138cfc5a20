/*
 * Holds typed references into the core_love_layout view tree, whose root is a RelativeLayout: an
 * indicator LinearLayout and a wallpaper ImageView. inflate builds the tree and passes its root to
 * bind. bind looks up the two children by id and throws if either is absent; otherwise it returns
 * a holder whose fields never change.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class CoreLoveLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView wallpaper;

  private CoreLoveLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout indicator,
      @NonNull RelativeLayout container, @NonNull ImageView wallpaper) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.container = container;
    this.wallpaper = wallpaper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreLoveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreLoveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root as the return value. parent only supplies layout params and is
    // attached below, so it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.core_love_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreLoveLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The id resource is named idicator while the field is indicator; a missing child is
      // reported under the resource name.
      id = R.id.idicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // container is not looked up: it is the root itself, so container and getRoot() return the
      // same object.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.wallpaper;
      ImageView wallpaper = ViewBindings.findChildViewById(rootView, id);
      if (wallpaper == null) {
        break missingId;
      }

      return new CoreLoveLayoutBinding((RelativeLayout) rootView, indicator, container, wallpaper);
    }
    // id still holds the last id tried, which is the child that failed; for example, wallpaper
    // when indicator was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
