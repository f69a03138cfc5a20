/*
 * Binds one folder row. It inflates item_list_hidden_folder or wraps a view that already exists,
 * then finds two AppCompatImageViews, two TextViews, a FrameLayout (viewAds) and a LinearLayout
 * (viewFolder) below a LinearLayout root. Besides being inflated on its own, it serves as the
 * nested binding that ItemListHiddenFolderAdBinding builds from its item_view child, so bind's
 * checks and cast apply in both places.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class ItemListHiddenFolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivFolder;

    @NonNull
    public final AppCompatImageView ivOptionFolder;

    @NonNull
    public final TextView tvNameFolder;

    @NonNull
    public final TextView tvSumFileInFolder;

    /**
     * Both viewAds and viewFolder are required. Visibility does not matter to the lookup, since a
     * view that is GONE is still found by id.
     */
    @NonNull
    public final FrameLayout viewAds;

    @NonNull
    public final LinearLayout viewFolder;

    /**
     * Only bind calls this, once all six children have been found non-null.
     */
    private ItemListHiddenFolderBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivFolder,
            @NonNull AppCompatImageView ivOptionFolder,
            @NonNull TextView tvNameFolder,
            @NonNull TextView tvSumFileInFolder,
            @NonNull FrameLayout viewAds,
            @NonNull LinearLayout viewFolder) {
        this.rootView = rootView;
        this.ivFolder = ivFolder;
        this.ivOptionFolder = ivOptionFolder;
        this.tvNameFolder = tvNameFolder;
        this.tvSumFileInFolder = tvSumFileInFolder;
        this.viewAds = viewAds;
        this.viewFolder = viewFolder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListHiddenFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListHiddenFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params, and addView does the attaching. When attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_list_hidden_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListHiddenFolderBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // When called from ItemListHiddenFolderAdBinding, rootView is the item_view child.
            // These ids are then searched only inside that subtree, and a missing one is reported
            // here, before the outer binding checks view_ads.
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

            // viewAds is searched with the id viewAds, which is not the outer row's view_ads. A
            // row lacking it fails here, and through this exception also fails the outer ad
            // binding.
            id = R.id.viewAds;
            FrameLayout viewAds = ViewBindings.findChildViewById(rootView, id);
            if (viewAds == null) {
                break missingId;
            }

            id = R.id.viewFolder;
            LinearLayout viewFolder = ViewBindings.findChildViewById(rootView, id);
            if (viewFolder == null) {
                break missingId;
            }

            // The root cast expects a LinearLayout. Binding an item_view of another ViewGroup type
            // throws ClassCastException here, after all six children have been found.
            return new ItemListHiddenFolderBinding((LinearLayout) rootView, ivFolder,
                    ivOptionFolder, tvNameFolder, tvSumFileInFolder, viewAds, viewFolder);
        }
        // For example, a missing ivOptionFolder gives "Missing required view with ID:
        // <package>:id/ivOptionFolder", since id holds the last value assigned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
