/*
 * Binds the fragment_home layout to nine required views: a TextView button, a FloatingActionMenu
 * with three FloatingActionButtons, a FrameLayout, a RecyclerView, a ProgressBar and a message
 * TextView. inflate creates the tree and passes its root to bind. bind resolves the children one
 * by one in a fixed order and constructs the binding only when every lookup succeeds. If any
 * lookup fails, the NullPointerException names the first missing ID, so callers can rely on each
 * field being non-null.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;
import com.lannelix.View.fab.FloatingActionButton;
import com.lannelix.View.fab.FloatingActionMenu;

/**
 * Binds fragment_home with a RelativeLayout root. The FAB types come from
 * com.lannelix.View.fab, not the platform.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSetNow;

  @NonNull
  public final FloatingActionButton fabFolderAdd;

  /**
   * The menu and the three buttons are found by separate ID lookups under the root. The binding
   * does not check whether the buttons sit inside the menu.
   */
  @NonNull
  public final FloatingActionMenu fabMenu;

  @NonNull
  public final FloatingActionButton fabPictures;

  @NonNull
  public final FloatingActionButton fabVideo;

  @NonNull
  public final FrameLayout layoutSetNewPassword;

  @NonNull
  public final RecyclerView listFolder;

  /**
   * Found through the resource ID progessBarLoadFolder, which is spelled differently from this
   * field. Searching the layout for the field's name will not find the view.
   */
  @NonNull
  public final ProgressBar progressBarLoadFolder;

  @NonNull
  public final TextView tvNoFolder;

  /**
   * Private, so instances come only from bind once all nine views are known to exist.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSetNow,
      @NonNull FloatingActionButton fabFolderAdd, @NonNull FloatingActionMenu fabMenu,
      @NonNull FloatingActionButton fabPictures, @NonNull FloatingActionButton fabVideo,
      @NonNull FrameLayout layoutSetNewPassword, @NonNull RecyclerView listFolder,
      @NonNull ProgressBar progressBarLoadFolder, @NonNull TextView tvNoFolder) {
    this.rootView = rootView;
    this.btnSetNow = btnSetNow;
    this.fabFolderAdd = fabFolderAdd;
    this.fabMenu = fabMenu;
    this.fabPictures = fabPictures;
    this.fabVideo = fabVideo;
    this.layoutSetNewPassword = layoutSetNewPassword;
    this.listFolder = listFolder;
    this.progressBarLoadFolder = progressBarLoadFolder;
    this.tvNoFolder = tvNoFolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the view is returned unattached and its root layout_* attributes
    // are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the RelativeLayout root, not the parent. bind needs
    // that root to search beneath and to cast.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // Lookups run in field order, and id is updated before each one. For example, if listFolder
    // and tv_no_folder are both missing, the error names listFolder because it is checked first.
    missingId: {
      id = R.id.btn_set_now;
      TextView btnSetNow = ViewBindings.findChildViewById(rootView, R.id.btn_set_now);
      if (btnSetNow == null) {
        break missingId;
      }

      id = R.id.fabFolderAdd;
      FloatingActionButton fabFolderAdd = ViewBindings.findChildViewById(rootView, R.id.fabFolderAdd);
      if (fabFolderAdd == null) {
        break missingId;
      }

      id = R.id.fabMenu;
      FloatingActionMenu fabMenu = ViewBindings.findChildViewById(rootView, R.id.fabMenu);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.fabPictures;
      FloatingActionButton fabPictures = ViewBindings.findChildViewById(rootView, R.id.fabPictures);
      if (fabPictures == null) {
        break missingId;
      }

      id = R.id.fabVideo;
      FloatingActionButton fabVideo = ViewBindings.findChildViewById(rootView, R.id.fabVideo);
      if (fabVideo == null) {
        break missingId;
      }

      id = R.id.layout_set_new_password;
      FrameLayout layoutSetNewPassword = ViewBindings.findChildViewById(rootView, R.id.layout_set_new_password);
      if (layoutSetNewPassword == null) {
        break missingId;
      }

      id = R.id.listFolder;
      RecyclerView listFolder = ViewBindings.findChildViewById(rootView, R.id.listFolder);
      if (listFolder == null) {
        break missingId;
      }

      // The ID here and in the next line is progessBarLoadFolder; the layout must define exactly
      // that spelling.
      id = R.id.progessBarLoadFolder;
      ProgressBar progressBarLoadFolder = ViewBindings.findChildViewById(rootView, R.id.progessBarLoadFolder);
      if (progressBarLoadFolder == null) {
        break missingId;
      }

      id = R.id.tv_no_folder;
      TextView tvNoFolder = ViewBindings.findChildViewById(rootView, R.id.tv_no_folder);
      if (tvNoFolder == null) {
        break missingId;
      }

      // The cast throws a ClassCastException unless the bound root is a RelativeLayout.
      return new FragmentHomeBinding((RelativeLayout) rootView, btnSetNow, fabFolderAdd, fabMenu,
          fabPictures, fabVideo, layoutSetNewPassword, listFolder, progressBarLoadFolder, tvNoFolder);
    }
    // Builds a readable package:type/entry name from the failed ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
