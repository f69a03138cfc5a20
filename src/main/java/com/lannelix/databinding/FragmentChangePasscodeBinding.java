/*
 * Binds the fragment_change_passcode layout: an icon, a title, a wallpaper image and a
 * PassCodeView, all under a LinearLayout root. inflate creates the views and passes the root to
 * bind, which must find every one of the four children before it builds the holder. Callers then
 * reach the views through the public final fields instead of repeated findViewById calls.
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

import in.arjsna.passcodeview.PassCodeView;

public final class FragmentChangePasscodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final PassCodeView passcodeView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView wallpaper;

  private FragmentChangePasscodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull PassCodeView passcodeView, @NonNull TextView title, @NonNull ImageView wallpaper) {
    this.rootView = rootView;
    this.icon = icon;
    this.passcodeView = passcodeView;
    this.title = title;
    this.wallpaper = wallpaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the LinearLayout itself, which bind casts; with
    // true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_change_passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasscodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the fixed order icon, passcode_view, title, wallpaper, and id is reassigned
    // before each one, so the exception below always reports the first child that is missing.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.passcode_view;
      // The view under this id must be a PassCodeView; a plain view with the same id would throw
      // ClassCastException on this assignment.
      PassCodeView passcodeView = ViewBindings.findChildViewById(rootView, id);
      if (passcodeView == null) {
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

      // The root cast happens only after all four children are found, so a wrong root class is
      // reported after any missing child.
      return new FragmentChangePasscodeBinding((LinearLayout) rootView, icon, passcodeView, title,
          wallpaper);
    }
    // Reached only by a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
