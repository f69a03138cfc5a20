/*
 * Binds the fragment_option_lock_style layout: a LinearLayout root containing one RecyclerView
 * with id listStyleLock. inflate builds the tree and bind finds the list before constructing the
 * instance, so the list field is never null.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOptionLockStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listStyleLock;

  private FragmentOptionLockStyleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listStyleLock) {
    this.rootView = rootView;
    this.listStyleLock = listStyleLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionLockStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionLockStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, and then added to parent only if attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_option_lock_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionLockStyleBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // The only lookup, so whenever bind throws here, the error always names listStyleLock.
      id = R.id.listStyleLock;
      RecyclerView listStyleLock = ViewBindings.findChildViewById(rootView, id);
      if (listStyleLock == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and another root type throws ClassCastException here.
      return new FragmentOptionLockStyleBinding((LinearLayout) rootView, listStyleLock);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
