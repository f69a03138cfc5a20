/*
 * Gives typed access to the views of the change_icon_layout layout so callers skip repeated id
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind finds the floating
 * button, the passcode sub-layout and the toolbar in that order, then builds an immutable binding.
 * bind also works on a tree inflated elsewhere. If a required view is absent, bind throws instead
 * of returning a partial binding.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ChangeIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton changeIcon;

  @NonNull
  public final CorePhotoModernLayoutBinding passcode;

  @NonNull
  public final Toolbar toolbar;

  private ChangeIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton changeIcon, @NonNull CorePhotoModernLayoutBinding passcode,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.changeIcon = changeIcon;
    this.passcode = passcode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the parent's layout params, while false delays
    // attaching. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.change_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.change_icon;
      FloatingActionButton changeIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeIcon == null) {
        break missingId;
      }

      id = R.id.passcode;
      View passcode = ViewBindings.findChildViewById(rootView, id);
      if (passcode == null) {
        break missingId;
      }
      // This runs before the toolbar lookup. Any exception thrown by the nested bind therefore
      // appears ahead of a missing-toolbar error.
      CorePhotoModernLayoutBinding binding_passcode = CorePhotoModernLayoutBinding.bind(passcode);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException rather than the missing-view error.
      return new ChangeIconBinding((ConstraintLayout) rootView, changeIcon, binding_passcode,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
