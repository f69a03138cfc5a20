/*
 * Binds the fragment_hidden_folder_sort layout: a FrameLayout root holding a floating action
 * button and a RecyclerView. inflate builds the layout and bind resolves the two children by ID. A
 * missing child throws a NullPointerException that names whichever is absent first, with
 * fabFolderSort checked before listSortHideFolder.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;
import com.lannelix.View.fab.FloatingActionButton;

public final class FragmentHiddenFolderSortBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Uses the FloatingActionButton from com.lannelix.View.fab. If the view under this ID is of
   * another class, the typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final FloatingActionButton fabFolderSort;

  @NonNull
  public final RecyclerView listSortHideFolder;

  private FragmentHiddenFolderSortBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabFolderSort, @NonNull RecyclerView listSortHideFolder) {
    this.rootView = rootView;
    this.fabFolderSort = fabFolderSort;
    this.listSortHideFolder = listSortHideFolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHiddenFolderSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view; without a parent, the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHiddenFolderSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the layout root that bind expects, even when a
    // parent is supplied for layout params.
    View root = inflater.inflate(R.layout.fragment_hidden_folder_sort, parent, false);
    // When attaching is requested, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHiddenFolderSortBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // id tracks the lookup in progress so that the exception below names the view that was not
    // found.
    missingId: {
      id = R.id.fabFolderSort;
      FloatingActionButton fabFolderSort = ViewBindings.findChildViewById(rootView, R.id.fabFolderSort);
      if (fabFolderSort == null) {
        break missingId;
      }

      id = R.id.listSortHideFolder;
      RecyclerView listSortHideFolder = ViewBindings.findChildViewById(rootView, R.id.listSortHideFolder);
      if (listSortHideFolder == null) {
        break missingId;
      }

      // Both children were found. The cast requires the bound root to be a FrameLayout.
      return new FragmentHiddenFolderSortBinding((FrameLayout) rootView, fabFolderSort,
          listSortHideFolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
