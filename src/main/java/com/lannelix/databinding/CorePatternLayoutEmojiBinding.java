/*
 * Binds core_pattern_layout_emoji, whose ConstraintLayout root holds a PatternEmojiPhotoView and a
 * wallpaper ImageView. bind requires both children. inflate produces a detached tree, optionally
 * adds it to a parent, then binds it.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;
import com.lannelix.View.PatternEmojiPhotoView;

public final class CorePatternLayoutEmojiBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PatternEmojiPhotoView patternView;

    @NonNull
    public final ImageView wallpaper;

    private CorePatternLayoutEmojiBinding(ConstraintLayout rootView, PatternEmojiPhotoView patternView, ImageView wallpaper) {
        this.rootView = rootView;
        this.patternView = patternView;
        this.wallpaper = wallpaper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * pattern_view is checked first and wallpaper second, so a layout missing both reports
     * pattern_view. If the root is not a ConstraintLayout, the cast on return throws
     * ClassCastException, and it does so only after both lookups have succeeded.
     */
    @NonNull
    public static CorePatternLayoutEmojiBinding bind(@NonNull View view) {
        int id;

        missingId:
        {
            id = R.id.pattern_view;
            PatternEmojiPhotoView patternView = ViewBindings.findChildViewById(view, id);
            if (patternView == null) {
                break missingId;
            }

            id = R.id.wallpaper;
            ImageView wallpaper = ViewBindings.findChildViewById(view, id);
            if (wallpaper == null) {
                break missingId;
            }

            return new CorePatternLayoutEmojiBinding((ConstraintLayout) view, patternView, wallpaper);
        }
        // Builds the error text from the resource name of whichever id failed. For example, it
        // uses the full name of R.id.wallpaper when only the wallpaper view is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CorePatternLayoutEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from adding the view itself, so root is the layout's
        // own ConstraintLayout. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.core_pattern_layout_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CorePatternLayoutEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
