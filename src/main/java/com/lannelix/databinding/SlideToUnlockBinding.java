/*
 * Binds the slide_to_unlock layout, exposing a countdown text, a SwirlView fingerprint icon and an
 * unlock text under a ConstraintLayout root. inflate creates the tree and hands its root to bind,
 * which finds the three children by id and builds the holder only when all are present. A missing
 * child stops bind with a NullPointerException naming that id.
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
import com.lannelix.View.SwirlView;

public final class SlideToUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countDownView;

  /**
   * Typed as the app's own SwirlView, so the icon_finger entry in the layout must be that class.
   */
  @NonNull
  public final SwirlView iconFinger;

  @NonNull
  public final TextView textUnlock;

  private SlideToUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countDownView, @NonNull SwirlView iconFinger,
      @NonNull TextView textUnlock) {
    this.rootView = rootView;
    this.countDownView = countDownView;
    this.iconFinger = iconFinger;
    this.textUnlock = textUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideToUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideToUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns slide_to_unlock's own root for bind; parent, if non-null, only
    // supplies layout params at this point.
    View root = inflater.inflate(R.layout.slide_to_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideToUnlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run count_down_view, icon_finger, text_unlock, each setting id first, so a break
    // leaves id on the first view not found.
    missingId: {
      id = R.id.count_down_view;
      TextView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.icon_finger;
      // A view under icon_finger that is not a SwirlView throws ClassCastException on this
      // assignment.
      SwirlView iconFinger = ViewBindings.findChildViewById(rootView, id);
      if (iconFinger == null) {
        break missingId;
      }

      id = R.id.text_unlock;
      TextView textUnlock = ViewBindings.findChildViewById(rootView, id);
      if (textUnlock == null) {
        break missingId;
      }

      // The root cast comes after all three children are found, so a wrong root class surfaces
      // only when the children are all present.
      return new SlideToUnlockBinding((ConstraintLayout) rootView, countDownView, iconFinger,
          textUnlock);
    }
    // Reached only by a break; the message carries the readable resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
