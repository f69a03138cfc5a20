/*
 * Binds the fragment_change_pattern_picture layout to typed view references. inflate builds the
 * view tree detached, optionally attaches it, and hands it to bind. bind looks up five required
 * children by id and fails fast if any is absent. The resulting object only holds those
 * references, and getRoot returns the root LinearLayout for use as the fragment's or container's
 * view.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;
import com.lannelix.custom.ITextView;
import com.lannelix.custom.PatternPhotoView;

public final class ChangePatternPictureBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout indicator;

    @NonNull
    public final ImageView appLock;

    @NonNull
    public final PatternPhotoView patternView;

    @NonNull
    public final ITextView title;

    @NonNull
    public final ImageView wallpaper;

    private ChangePatternPictureBinding(LinearLayout rootView, LinearLayout indicator, ImageView appLock, PatternPhotoView patternView, ITextView title, ImageView wallpaper) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.appLock = appLock;
        this.patternView = patternView;
        this.title = title;
        this.wallpaper = wallpaper;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each child in a fixed order and stores its id in id before each search. A break out
     * of the labeled block therefore leaves id pointing at the first child that was not found.
     * Casting the root to LinearLayout throws ClassCastException if the layout's root is another
     * type.
     */
    @NonNull
    public static ChangePatternPictureBinding bind(@NonNull View view) {
        int id;

        missingId:
        {
            id = R.id.idicator;
            LinearLayout indicator = ViewBindings.findChildViewById(view, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.ivAppLock;
            ImageView appLock = ViewBindings.findChildViewById(view, id);
            if (appLock == null) {
                break missingId;
            }

            id = R.id.pattern_view;
            PatternPhotoView patternView = ViewBindings.findChildViewById(view, id);
            if (patternView == null) {
                break missingId;
            }

            id = R.id.title;
            ITextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.wallpaper;
            ImageView wallpaper = ViewBindings.findChildViewById(view, id);
            if (wallpaper == null) {
                break missingId;
            }

            return new ChangePatternPictureBinding((LinearLayout) view, indicator, appLock, patternView, title, wallpaper);
        }
        // Reached only via break. getResourceName turns the int id into its full resource name for
        // the message. For example, if indicator is found but appLock is missing, the checks stop
        // at R.id.ivAppLock and that name appears in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChangePatternPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's own root rather than the
        // parent, while parent still supplies layout params. Attaching is done by hand, so bind
        // always receives that root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_change_pattern_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangePatternPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
