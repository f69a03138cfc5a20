/*
 * Binds core_passcode_layout_classic, a smaller passcode screen with an app view, indicator, a
 * PassCodeView widget and wallpaper. Inflation always routes through bind. bind looks up the four
 * children in order and returns an immutable holder, or throws for the first one that is missing.
 * The root is cast to RelativeLayout when the instance is built.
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

import in.arjsna.passcodeview.PassCodeView;

public final class CorePasscodeLayoutClassicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout viewApp;

    @NonNull
    public final LinearLayout indicator;

    @NonNull
    public final PassCodeView passcodeView;

    @NonNull
    public final ImageView wallpaper;

    private CorePasscodeLayoutClassicBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout viewApp, @NonNull LinearLayout indicator,
            @NonNull PassCodeView passcodeView, @NonNull ImageView wallpaper) {
        this.rootView = rootView;
        this.viewApp = viewApp;
        this.indicator = indicator;
        this.passcodeView = passcodeView;
        this.wallpaper = wallpaper;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CorePasscodeLayoutClassicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent whose layout params could apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CorePasscodeLayoutClassicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent must not be true when parent is null, because the later addView call
        // would throw.
        View root = inflater.inflate(R.layout.core_passcode_layout_classic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CorePasscodeLayoutClassicBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress, so the code after the labeled block can report
        // which view was missing.
        int id;
        missingId: {
            id = R.id.View_app;
            LinearLayout viewApp = ViewBindings.findChildViewById(rootView, id);
            if (viewApp == null) {
                break missingId;
            }

            id = R.id.idicator;
            LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.passcode_view;
            PassCodeView passcodeView = ViewBindings.findChildViewById(rootView, id);
            if (passcodeView == null) {
                break missingId;
            }

            id = R.id.wallpaper;
            ImageView wallpaper = ViewBindings.findChildViewById(rootView, id);
            if (wallpaper == null) {
                break missingId;
            }

            // Reached only after all four lookups return non-null, and the cast here fails if the
            // root is not a RelativeLayout.
            return new CorePasscodeLayoutClassicBinding((RelativeLayout) rootView, viewApp,
                    indicator, passcodeView, wallpaper);
        }
        // getResourceName gives the package:type/entry form, so a missing passcode_view yields
        // "Missing required view with ID: com.lannelix:id/passcode_view".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
