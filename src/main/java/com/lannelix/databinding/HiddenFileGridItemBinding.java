/*
 * Binds item_hidden_file_grid, one grid cell for a hidden file. The cell has a thumbnail, name,
 * size and creation-date texts, an option icon, an edit checkbox, an inner item row and an overlay
 * view. Calling inflate with a parent and attachToParent false gives the cell parent-based layout
 * params without adding it. bind then resolves all eight children and throws on the first one
 * missing.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class HiddenFileGridItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final AppCompatCheckBox checkBoxEditHiddenFile;

    @NonNull
    public final TextView dateCreate;

    @NonNull
    public final AppCompatImageView optionIcon;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView size;

    @NonNull
    public final LinearLayout viewItem;

    /**
     * Declared as a plain View, so a view of any type carrying the viewOverlay id satisfies the
     * lookup.
     */
    @NonNull
    public final View viewOverlay;

    private HiddenFileGridItemBinding(ConstraintLayout rootView, AppCompatImageView avatar, AppCompatCheckBox checkBoxEditHiddenFile, TextView dateCreate, AppCompatImageView optionIcon, TextView name, TextView size, LinearLayout viewItem, View viewOverlay) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.checkBoxEditHiddenFile = checkBoxEditHiddenFile;
        this.dateCreate = dateCreate;
        this.optionIcon = optionIcon;
        this.name = name;
        this.size = size;
        this.viewItem = viewItem;
        this.viewOverlay = viewOverlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Eight ids are checked in the order avatar, cbEditHiddenFile, dateCreate, ivOption, name,
     * size, viewItem, viewOverlay. A failure at any step leaves every later view unresolved and
     * returns no binding, so callers never see a partially filled instance.
     */
    @NonNull
    public static HiddenFileGridItemBinding bind(@NonNull View view) {
        int id;

        missingId:
        {
            id = R.id.avatar;
            AppCompatImageView avatar = ViewBindings.findChildViewById(view, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.cbEditHiddenFile;
            // The checkbox's id in XML is cbEditHiddenFile, which differs from the field name.
            // Search the layout for that id, not for the field name.
            AppCompatCheckBox checkBoxEditHiddenFile = ViewBindings.findChildViewById(view, id);
            if (checkBoxEditHiddenFile == null) {
                break missingId;
            }

            id = R.id.dateCreate;
            TextView dateCreate = ViewBindings.findChildViewById(view, id);
            if (dateCreate == null) {
                break missingId;
            }

            id = R.id.ivOption;
            AppCompatImageView optionIcon = ViewBindings.findChildViewById(view, id);
            if (optionIcon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(view, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.size;
            TextView size = ViewBindings.findChildViewById(view, id);
            if (size == null) {
                break missingId;
            }

            id = R.id.viewItem;
            LinearLayout viewItem = ViewBindings.findChildViewById(view, id);
            if (viewItem == null) {
                break missingId;
            }

            id = R.id.viewOverlay;
            View viewOverlay = ViewBindings.findChildViewById(view, id);
            if (viewOverlay == null) {
                break missingId;
            }

            return new HiddenFileGridItemBinding((ConstraintLayout) view, avatar, checkBoxEditHiddenFile, dateCreate, optionIcon, name, size, viewItem, viewOverlay);
        }
        // Only reached by a break, with id naming the view that failed. For example, a layout
        // lacking size but having all earlier views reports R.id.size.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HiddenFileGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater returns the cell's own ConstraintLayout.
        // addView happens only when requested and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_hidden_file_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HiddenFileGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }
}
