/*
 * Binds item_gallery_folder, a LinearLayout row with a folder icon, a folder-name text and a
 * file-count text. inflate builds the tree and passes the root to bind. bind finds the three
 * children by id in order, throws on the first missing one, and uses the root itself as container.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class ItemGalleryFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView folderIcon;

  @NonNull
  public final TextView folderName;

  /**
   * Found by id tvSumFileInFolder.
   */
  @NonNull
  public final TextView fileCountText;

  @NonNull
  public final LinearLayout container;

  private ItemGalleryFolderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView folderIcon, @NonNull TextView folderName,
      @NonNull TextView fileCountText, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.folderIcon = folderIcon;
    this.folderName = folderName;
    this.fileCountText = fileCountText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root as the return value for bind. The root is attached by hand below,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gallery_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryFolderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order; if ivFolder is missing, it is reported even when the texts are
      // absent too.
      id = R.id.ivFolder;
      AppCompatImageView folderIcon = ViewBindings.findChildViewById(rootView, id);
      if (folderIcon == null) {
        break missingId;
      }

      id = R.id.tvNameFolder;
      TextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.tvSumFileInFolder;
      TextView fileCountText = ViewBindings.findChildViewById(rootView, id);
      if (fileCountText == null) {
        break missingId;
      }

      // container is the cast root, so container and getRoot() are the same object. A root of
      // another class throws ClassCastException here, after all three children were found.
      LinearLayout container = (LinearLayout) rootView;

      return new ItemGalleryFolderBinding((LinearLayout) rootView, folderIcon, folderName,
          fileCountText, container);
    }
    // Example: with tvNameFolder absent, id holds that id and tvSumFileInFolder is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
