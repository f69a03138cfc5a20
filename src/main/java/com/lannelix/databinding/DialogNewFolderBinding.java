/*
 * Binds the dialog_new_folder layout, a RelativeLayout root holding one text input. inflate builds
 * the tree unattached, adds it to the parent only on request, and passes it to bind, which fetches
 * the edtFolerName view and wraps both views.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class DialogNewFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Filled from the view with id edtFolerName; the field name and the id differ, so layout edits
   * must keep that id.
   */
  @NonNull
  public final EditText folderNameInput;

  private DialogNewFolderBinding(@NonNull RelativeLayout root,
      @NonNull EditText folderNameInput) {
    this.root = root;
    this.folderNameInput = folderNameInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogNewFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_new_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewFolderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure reports the missing one.
    int id;
    missingId: {
      id = R.id.edtFolerName;
      EditText folderNameInput = ViewBindings.findChildViewById(rootView, id);
      if (folderNameInput == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the root must be a RelativeLayout or the cast
      // throws.
      return new DialogNewFolderBinding((RelativeLayout) rootView, folderNameInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
