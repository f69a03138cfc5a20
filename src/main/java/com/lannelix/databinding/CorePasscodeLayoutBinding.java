/*
 * Gives typed access to the views of core_passcode_layout, with the same fields, lookup order and
 * failure rule as CorePassLayoutBinding but inflating a different layout resource. Callers go
 * through inflate, or call bind on a root they already hold. bind either returns a fully populated
 * instance or throws before any instance exists, so a returned binding never has a null field. The
 * root has to be a RelativeLayout.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;
import com.lannelix.custom.KeyPadView;

public final class CorePasscodeLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView delBtn;

    @NonNull
    public final LinearLayout indicator;

    @NonNull
    public final ConstraintLayout keyPads;

    @NonNull
    public final KeyPadView keypad0;

    /**
     * Refers to the root view itself, not to a separate child.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final KeypadRowBinding row0;

    @NonNull
    public final KeypadRowBinding row1;

    @NonNull
    public final KeypadRowBinding row2;

    /**
     * Unlike the first three rows, this row is exposed as its raw RelativeLayout with no nested
     * binding.
     */
    @NonNull
    public final RelativeLayout row3;

    @NonNull
    public final ImageView wallpaper;

    private CorePasscodeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView delBtn,
            @NonNull LinearLayout indicator, @NonNull ConstraintLayout keyPads,
            @NonNull KeyPadView keypad0, @NonNull RelativeLayout container, @NonNull KeypadRowBinding row0,
            @NonNull KeypadRowBinding row1, @NonNull KeypadRowBinding row2,
            @NonNull RelativeLayout row3, @NonNull ImageView wallpaper) {
        this.rootView = rootView;
        this.delBtn = delBtn;
        this.indicator = indicator;
        this.keyPads = keyPads;
        this.keypad0 = keypad0;
        this.container = container;
        this.row0 = row0;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.wallpaper = wallpaper;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CorePasscodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CorePasscodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by hand after inflating with false, and a true flag with a
        // null parent throws from addView.
        View root = inflater.inflate(R.layout.core_passcode_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CorePasscodeLayoutBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the failure branch can name exactly the view that was
        // absent. Lookups stop at the first miss, so later ids are never checked.
        int id;
        missingId: {
            id = R.id.del_btn;
            TextView delBtn = ViewBindings.findChildViewById(rootView, id);
            if (delBtn == null) {
                break missingId;
            }

            id = R.id.idicator;
            LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.key_pads;
            ConstraintLayout keyPads = ViewBindings.findChildViewById(rootView, id);
            if (keyPads == null) {
                break missingId;
            }

            id = R.id.keypad0;
            KeyPadView keypad0 = ViewBindings.findChildViewById(rootView, id);
            if (keypad0 == null) {
                break missingId;
            }

            // The cast that gives container also requires the root to be a RelativeLayout, and a
            // different root type fails here with ClassCastException.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.row0;
            View row0 = ViewBindings.findChildViewById(rootView, id);
            if (row0 == null) {
                break missingId;
            }
            KeypadRowBinding binding_row0 = KeypadRowBinding.bind(row0);

            id = R.id.row1;
            View row1 = ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }
            KeypadRowBinding binding_row1 = KeypadRowBinding.bind(row1);

            id = R.id.row2;
            View row2 = ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }
            // The nested row binding is created right after its view is confirmed present, before
            // the later lookups run.
            KeypadRowBinding binding_row2 = KeypadRowBinding.bind(row2);

            id = R.id.row3;
            RelativeLayout row3 = ViewBindings.findChildViewById(rootView, id);
            if (row3 == null) {
                break missingId;
            }

            id = R.id.wallpaper;
            ImageView wallpaper = ViewBindings.findChildViewById(rootView, id);
            if (wallpaper == null) {
                break missingId;
            }

            // Runs only when all nine lookups succeeded, and rootView is cast again for the
            // private root field.
            return new CorePasscodeLayoutBinding((RelativeLayout) rootView, delBtn, indicator,
                    keyPads, keypad0, container, binding_row0, binding_row1, binding_row2, row3,
                    wallpaper);
        }
        // For example: "Missing required view with ID: com.lannelix:id/wallpaper".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
