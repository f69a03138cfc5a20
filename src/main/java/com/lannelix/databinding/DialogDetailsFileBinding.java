/*
 * Binds the dialog_details_file layout, whose root is a LinearLayout, to five required TextViews
 * that callers fill with text. inflate builds the layout and passes its root to bind. bind looks
 * up each TextView by ID and constructs the binding only once all five are found. If one is
 * absent, the result is a NullPointerException naming that view's resource ID instead of a partly
 * filled object.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class DialogDetailsFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddedTime;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvHidePath;

  @NonNull
  public final TextView tvNameFileOrigin;

  @NonNull
  public final TextView tvOriginPath;

  /**
   * Private, so the only way to get an instance is through bind, directly or through inflate.
   */
  private DialogDetailsFileBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddedTime,
      @NonNull TextView tvFileSize, @NonNull TextView tvHidePath,
      @NonNull TextView tvNameFileOrigin, @NonNull TextView tvOriginPath) {
    this.rootView = rootView;
    this.tvAddedTime = tvAddedTime;
    this.tvFileSize = tvFileSize;
    this.tvHidePath = tvHidePath;
    this.tvNameFileOrigin = tvNameFileOrigin;
    this.tvOriginPath = tvOriginPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetailsFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are ignored and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetailsFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the value returned is the layout's own root and not the
    // parent. bind relies on this to find the five TextViews beneath it.
    View root = inflater.inflate(R.layout.dialog_details_file, parent, false);
    // A true attachToParent needs a non-null parent; a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetailsFileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // id always holds the ID of the lookup in progress, so the error path reports the first absent
    // view in this order. For example, if only tvAddedTime and tvFileSize exist, the message names
    // tvHidePath.
    missingId: {
      id = R.id.tvAddedTime;
      TextView tvAddedTime = ViewBindings.findChildViewById(rootView, R.id.tvAddedTime);
      if (tvAddedTime == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, R.id.tvFileSize);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvHidePath;
      TextView tvHidePath = ViewBindings.findChildViewById(rootView, R.id.tvHidePath);
      if (tvHidePath == null) {
        break missingId;
      }

      id = R.id.tvNameFileOrigin;
      TextView tvNameFileOrigin = ViewBindings.findChildViewById(rootView, R.id.tvNameFileOrigin);
      if (tvNameFileOrigin == null) {
        break missingId;
      }

      id = R.id.tvOriginPath;
      TextView tvOriginPath = ViewBindings.findChildViewById(rootView, R.id.tvOriginPath);
      if (tvOriginPath == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type throws
      // a ClassCastException here.
      return new DialogDetailsFileBinding((LinearLayout) rootView, tvAddedTime, tvFileSize,
          tvHidePath, tvNameFileOrigin, tvOriginPath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
