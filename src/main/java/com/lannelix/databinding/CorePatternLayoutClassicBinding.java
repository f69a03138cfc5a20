/*
 * Binds core_pattern_layout_classic, whose RelativeLayout root holds two LinearLayout containers,
 * a LockPatternView, a status indicator and a wallpaper ImageView. inflate creates the tree and
 * defers to bind. bind resolves every child by id and throws if any is missing, so a returned
 * binding has no null fields.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

import locker.android.lockpattern.widget.LockPatternView;

public final class CorePatternLayoutClassicBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout viewApp;

    @NonNull
    public final LinearLayout indicator;

    @NonNull
    public final LockPatternView patternView;

    @NonNull
    public final LinearLayout statusIndicator;

    @NonNull
    public final ImageView wallpaper;

    private CorePatternLayoutClassicBinding(RelativeLayout rootView, LinearLayout viewApp, LinearLayout indicator, LockPatternView patternView, LinearLayout statusIndicator, ImageView wallpaper) {
        this.rootView = rootView;
        this.viewApp = viewApp;
        this.indicator = indicator;
        this.patternView = patternView;
        this.statusIndicator = statusIndicator;
        this.wallpaper = wallpaper;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The checks run in the order View_app, idicator, pattern_view, status_indicator, wallpaper,
     * and only the first absent id is reported. If both status_indicator and wallpaper are removed
     * from the XML, the error names status_indicator. ViewBindings.findChildViewById searches the
     * root's descendants rather than the root itself.
     */
    @NonNull
    public static CorePatternLayoutClassicBinding bind(@NonNull View view) {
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
            LockPatternView patternView = ViewBindings.findChildViewById(view, id);
            if (patternView == null) {
                break missingId;
            }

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

            return new CorePatternLayoutClassicBinding((RelativeLayout) view, viewApp, indicator, patternView, statusIndicator, wallpaper);
        }
        // id still holds the value set just before the failed lookup, which is what makes the
        // message point at the right view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CorePatternLayoutClassicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here. The explicit addView below does the
        // attaching, and it requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.core_pattern_layout_classic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CorePatternLayoutClassicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
