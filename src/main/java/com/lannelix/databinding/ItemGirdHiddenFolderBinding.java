/*
 * Binds item_gird_hidden_folder, a grid item showing a folder image, an option icon, the folder
 * name, a file count text, an effect view and a folder container. The inflate methods build the
 * item and pass its root to bind. bind resolves the six children in order and returns a holder
 * only when every one exists. Otherwise it throws for the first missing id. The root must be a
 * ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class ItemGirdHiddenFolderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivFolder;

    @NonNull
    public final AppCompatImageView ivOptionFolder;

    @NonNull
    public final TextView tvNameFolder;

    @NonNull
    public final TextView tvSumFileInFolder;

    /**
     * Typed only as View, so callers get no widget-specific methods from this field.
     */
    @NonNull
    public final View viewEffect;

    @NonNull
    public final LinearLayout viewFolder;

    private ItemGirdHiddenFolderBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivFolder, @NonNull AppCompatImageView ivOptionFolder,
            @NonNull TextView tvNameFolder, @NonNull TextView tvSumFileInFolder,
            @NonNull View viewEffect, @NonNull LinearLayout viewFolder) {
        this.rootView = rootView;
        this.ivFolder = ivFolder;
        this.ivOptionFolder = ivOptionFolder;
        this.tvNameFolder = tvNameFolder;
        this.tvSumFileInFolder = tvSumFileInFolder;
        this.viewEffect = viewEffect;
        this.viewFolder = viewFolder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGirdHiddenFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root carries no layout params from a container. In a list or grid
        // adapter the three-argument form with the parent is the one that supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGirdHiddenFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and calling addView separately keeps the parent's layout params
        // while letting the flag decide attachment, and a true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.item_gird_hidden_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGirdHiddenFolderBinding bind(@NonNull View rootView) {
        // Records the id of the current lookup so that when viewEffect is missing, for example,
        // the message names viewEffect rather than an earlier view.
        int id;
        missingId: {
            id = R.id.ivFolder;
            AppCompatImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
            if (ivFolder == null) {
                break missingId;
            }

            id = R.id.ivOptionFolder;
            AppCompatImageView ivOptionFolder = ViewBindings.findChildViewById(rootView, id);
            if (ivOptionFolder == null) {
                break missingId;
            }

            id = R.id.tvNameFolder;
            TextView tvNameFolder = ViewBindings.findChildViewById(rootView, id);
            if (tvNameFolder == null) {
                break missingId;
            }

            id = R.id.tvSumFileInFolder;
            TextView tvSumFileInFolder = ViewBindings.findChildViewById(rootView, id);
            if (tvSumFileInFolder == null) {
                break missingId;
            }

            id = R.id.viewEffect;
            View viewEffect = ViewBindings.findChildViewById(rootView, id);
            if (viewEffect == null) {
                break missingId;
            }

            id = R.id.viewFolder;
            LinearLayout viewFolder = ViewBindings.findChildViewById(rootView, id);
            if (viewFolder == null) {
                break missingId;
            }

            // Runs only after all six lookups succeed, and the cast throws ClassCastException if
            // the item root is not a ConstraintLayout.
            return new ItemGirdHiddenFolderBinding((ConstraintLayout) rootView, ivFolder,
                    ivOptionFolder, tvNameFolder, tvSumFileInFolder, viewEffect, viewFolder);
        }
        // The message names the id in package:type/entry form, e.g.
        // com.lannelix:id/viewFolder.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
