/*
 * Binds fragment_change_pattern_photo_modern in the same way as FragmentChangePatternEmojiBinding,
 * but its pattern field is a PatternModernPhotoView. Callers inflate through the static factories
 * or bind an existing root. bind checks pattern_view, title, toolbar and wallpaper in that order,
 * returning an immutable holder when all exist. On the first missing id it throws and builds no
 * instance.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;
import com.lannelix.View.PatternModernPhotoView;
import com.lannelix.custom.ITextView;

public final class FragmentChangePatternPhotoModernBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PatternModernPhotoView patternView;

    @NonNull
    public final ITextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView wallpaper;

    private FragmentChangePatternPhotoModernBinding(@NonNull ConstraintLayout rootView,
            @NonNull PatternModernPhotoView patternView, @NonNull ITextView title,
            @NonNull Toolbar toolbar, @NonNull ImageView wallpaper) {
        this.rootView = rootView;
        this.patternView = patternView;
        this.title = title;
        this.toolbar = toolbar;
        this.wallpaper = wallpaper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChangePatternPhotoModernBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangePatternPhotoModernBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToParent as true with a null parent makes addView throw, since the check
        // does not guard against null.
        View root = inflater.inflate(R.layout.fragment_change_pattern_photo_modern, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangePatternPhotoModernBinding bind(@NonNull View rootView) {
        // Carries the id of whichever lookup is running, so a break reports the view that was
        // absent. Views after it are never looked up.
        int id;
        missingId: {
            id = R.id.pattern_view;
            PatternModernPhotoView patternView = ViewBindings.findChildViewById(rootView, id);
            if (patternView == null) {
                break missingId;
            }

            id = R.id.title;
            ITextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.wallpaper;
            ImageView wallpaper = ViewBindings.findChildViewById(rootView, id);
            if (wallpaper == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, so a layout whose root has another type
            // fails at this point rather than at lookup time.
            return new FragmentChangePatternPhotoModernBinding((ConstraintLayout) rootView,
                    patternView, title, toolbar, wallpaper);
        }
        // For example: "Missing required view with ID: com.lannelix:id/toolbar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
