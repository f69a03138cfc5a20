/*
 * Binds the photo layout. It inflates core_photo_modern_layout or takes a view that already
 * exists, finds the PatternModernPhotoView and the wallpaper ImageView below the ConstraintLayout
 * root, and exposes both as final fields. Both inflate overloads end in bind, which checks every
 * child before the object is built, so a caller never receives a partly filled binding.
 */
package com.lannelix.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class CorePhotoModernLayoutBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final com.lannelix.View.PatternModernPhotoView patternView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView wallpaper;

    /**
     * Private, so only bind creates it, and bind has already checked each argument; none of the
     * fields can hold null.
     */
    private CorePhotoModernLayoutBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull com.lannelix.View.PatternModernPhotoView patternView,
            @androidx.annotation.NonNull android.widget.ImageView wallpaper) {
        this.rootView = rootView;
        this.patternView = patternView;
        this.wallpaper = wallpaper;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CorePhotoModernLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Because there is no parent, the root gets no layout params from a container, and the
        // caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CorePhotoModernLayoutBinding inflate(
            @androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching the view; parent only supplies layout params.
        // When attachToParent is true, parent must be non-null for the addView call.
        android.view.View root = inflater.inflate(R.layout.core_photo_modern_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CorePhotoModernLayoutBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, it still holds the id that was
            // not found. For example, a missing wallpaper gives "Missing required view with ID:
            // <package>:id/wallpaper".
            id = R.id.pattern_view;
            com.lannelix.View.PatternModernPhotoView patternView = ViewBindings.findChildViewById(rootView, id);
            if (patternView == null) {
                break missingId;
            }

            id = R.id.wallpaper;
            android.widget.ImageView wallpaper = ViewBindings.findChildViewById(rootView, id);
            if (wallpaper == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a ConstraintLayout. A root of any other
            // type throws ClassCastException here, after both children have been found.
            return new CorePhotoModernLayoutBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, patternView,
                    wallpaper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
