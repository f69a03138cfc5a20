/*
 * Binds item_indicator, a layout made of a single ImageView that is itself the root. There are no
 * children to resolve, so bind only checks for null and casts.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannelix.R;

import java.util.Objects;

public final class ItemIndicatorBinding implements ViewBinding {

    @NonNull
    private final ImageView rootView;

    private ItemIndicatorBinding(ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIndicatorBinding bind(@NonNull View view) {
        // A null view fails here with the message "rootView". A root that is not an ImageView
        // fails the cast below with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        return new ItemIndicatorBinding((ImageView) view);
    }

    @NonNull
    public static ItemIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Each call inflates a new ImageView. With attachToParent true it is appended to parent,
        // which must then be non-null.
        View root = inflater.inflate(R.layout.item_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
