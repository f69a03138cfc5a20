/*
 * Wraps the content_edit_hidden_file_bottom layout, a LinearLayout holding two AppCompatImageView
 * children, so callers reach those views through final fields instead of repeated lookups. Either
 * inflate overload builds the view tree and hands its root to bind, which finds each required
 * child by id and builds the holder. bind can also be called directly on a view tree that already
 * exists. Once built, the holder's references never change.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class ContentEditHiddenFileBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView viewDelEdit;

  @NonNull
  public final AppCompatImageView viewUnhideEdit;

  private ContentEditHiddenFileBottomBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView viewDelEdit, @NonNull AppCompatImageView viewUnhideEdit) {
    this.rootView = rootView;
    this.viewDelEdit = viewDelEdit;
    this.viewUnhideEdit = viewUnhideEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEditHiddenFileBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEditHiddenFileBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than parent, which bind needs.
    // parent still supplies layout params, and attaching is done by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_edit_hidden_file_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEditHiddenFileBottomBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Children are checked in this order, so if both are missing, id still holds viewDelEdit's
      // id and that is the one reported.
      id = R.id.viewDelEdit;
      AppCompatImageView viewDelEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewDelEdit == null) {
        break missingId;
      }

      id = R.id.viewUnhideEdit;
      AppCompatImageView viewUnhideEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewUnhideEdit == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a LinearLayout throws ClassCastException here
      // rather than the missing-view error.
      return new ContentEditHiddenFileBottomBinding((LinearLayout) rootView, viewDelEdit,
          viewUnhideEdit);
    }
    // getResourceName gives the full name in package:type/entry form, so the message shows which
    // layout child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
