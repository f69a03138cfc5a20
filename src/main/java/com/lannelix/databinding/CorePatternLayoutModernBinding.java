/*
 * Binds core_pattern_layout_modern, a FrameLayout root with app and indicator rows, a
 * PatternPhotoView, a status indicator and a wallpaper. The root is exposed twice, through getRoot
 * and through the container field, so callers can reach it under either name. bind resolves five
 * children by id and aborts on the first missing one. inflate feeds it a freshly inflated root.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;
import com.lannelix.custom.PatternPhotoView;

public final class CorePatternLayoutModernBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout viewApp;

    @NonNull
    public final LinearLayout indicator;

    @NonNull
    public final PatternPhotoView patternView;

    /**
     * Same object as rootView. It is not looked up by id, so no layout id can make it missing.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout statusIndicator;

    @NonNull
    public final ImageView wallpaper;

    private CorePatternLayoutModernBinding(FrameLayout rootView, LinearLayout viewApp, LinearLayout indicator, PatternPhotoView patternView, FrameLayout container, LinearLayout statusIndicator, ImageView wallpaper) {
        this.rootView = rootView;
        this.viewApp = viewApp;
        this.indicator = indicator;
        this.patternView = patternView;
        this.container = container;
        this.statusIndicator = statusIndicator;
        this.wallpaper = wallpaper;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Each step assigns id before its lookup so the failure path can name the view. The container
     * step sets no id and cannot fail by lookup, but its cast throws ClassCastException if the
     * root is not a FrameLayout.
     */
    @NonNull
    public static CorePatternLayoutModernBinding bind(@NonNull View view) {
        int id;

        missingId:
        {
            id = R.id.View_app;
            LinearLayout viewApp = ViewBindings.findChildViewById(view, id);
            if (viewApp == null) {
                break missingId;
            }

            id = R.id.idicator;
            LinearLayout indicator = ViewBindings.findChildViewById(view, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.pattern_view;
            PatternPhotoView patternView = ViewBindings.findChildViewById(view, id);
            if (patternView == null) {
                break missingId;
            }

            // The root layout itself also serves as the container view.
            FrameLayout container = (FrameLayout) view;

            id = R.id.status_indicator;
            LinearLayout statusIndicator = ViewBindings.findChildViewById(view, id);
            if (statusIndicator == null) {
                break missingId;
            }

            id = R.id.wallpaper;
            ImageView wallpaper = ViewBindings.findChildViewById(view, id);
            if (wallpaper == null) {
                break missingId;
            }

            return new CorePatternLayoutModernBinding((FrameLayout) view, viewApp, indicator, patternView, container, statusIndicator, wallpaper);
        }
        // Example: with View_app, idicator and pattern_view present but status_indicator absent,
        // control breaks at that step and the message names R.id.status_indicator.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CorePatternLayoutModernBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, so the returned root is always the layout's
        // FrameLayout. Passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.core_pattern_layout_modern, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CorePatternLayoutModernBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
