/*
 * Binds item_hidden_file, a list row with avatar, edit checkbox, creation date, option icon, name
 * and size texts, plus ads, item and overlay containers. Inflation goes through bind, which
 * resolves nine children by id in a fixed order. It returns a holder only when every child exists
 * and throws for the first one that does not. The root must be a LinearLayout. Several field names
 * differ from their resource ids, for example editCheckBox maps to cbEditHiddenFile and fileSize
 * to size.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class ItemHiddenFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView avatar;

    /**
     * Looked up through R.id.cbEditHiddenFile, so a rename in the layout must change that id, not
     * this field name.
     */
    @NonNull
    public final AppCompatCheckBox editCheckBox;

    /**
     * Bound from R.id.dateCreate, and fileName and fileSize below come from R.id.name and
     * R.id.size.
     */
    @NonNull
    public final TextView dateCreated;

    @NonNull
    public final AppCompatImageView optionIcon;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final TextView fileSize;

    /**
     * The last three containers come from viewAds, viewItem and viewOverlay in the layout.
     */
    @NonNull
    public final FrameLayout adsView;

    @NonNull
    public final LinearLayout itemView;

    @NonNull
    public final FrameLayout overlayView;

    private ItemHiddenFileBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView avatar, @NonNull AppCompatCheckBox editCheckBox,
            @NonNull TextView dateCreated, @NonNull AppCompatImageView optionIcon,
            @NonNull TextView fileName, @NonNull TextView fileSize, @NonNull FrameLayout adsView,
            @NonNull LinearLayout itemView, @NonNull FrameLayout overlayView) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.editCheckBox = editCheckBox;
        this.dateCreated = dateCreated;
        this.optionIcon = optionIcon;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.adsView = adsView;
        this.itemView = itemView;
        this.overlayView = overlayView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHiddenFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the row detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHiddenFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params at this step. Attachment follows below, and it
        // fails with a NullPointerException if the flag is true and the parent is null.
        View root = inflater.inflate(R.layout.item_hidden_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHiddenFileBinding bind(@NonNull View rootView) {
        // Set before each lookup. Because ids and field names differ, a missing size view makes
        // the message name "size", not fileSize.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first miss, so only one missing view is
            // ever reported per call.
            id = R.id.avatar;
            AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.cbEditHiddenFile;
            AppCompatCheckBox editCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (editCheckBox == null) {
                break missingId;
            }

            id = R.id.dateCreate;
            TextView dateCreated = ViewBindings.findChildViewById(rootView, id);
            if (dateCreated == null) {
                break missingId;
            }

            id = R.id.ivOption;
            AppCompatImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
            if (optionIcon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView fileName = ViewBindings.findChildViewById(rootView, id);
            if (fileName == null) {
                break missingId;
            }

            id = R.id.size;
            TextView fileSize = ViewBindings.findChildViewById(rootView, id);
            if (fileSize == null) {
                break missingId;
            }

            id = R.id.viewAds;
            FrameLayout adsView = ViewBindings.findChildViewById(rootView, id);
            if (adsView == null) {
                break missingId;
            }

            id = R.id.viewItem;
            LinearLayout itemView = ViewBindings.findChildViewById(rootView, id);
            if (itemView == null) {
                break missingId;
            }

            id = R.id.viewOverlay;
            FrameLayout overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            // Reached only after all nine views are found, and a root that is not a LinearLayout
            // throws ClassCastException here.
            return new ItemHiddenFileBinding((LinearLayout) rootView, avatar, editCheckBox,
                    dateCreated, optionIcon, fileName, fileSize, adsView, itemView, overlayView);
        }
        // For example: "Missing required view with ID: com.lannelix:id/viewAds".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
