/*
 * Wraps the fragment_change_picture layout, whose root LinearLayout has no children bound by id,
 * so the binding holds only the root.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannelix.R;

import java.util.Objects;

public final class FragmentChangePictureBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private FragmentChangePictureBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No child lookups are needed. requireNonNull rejects a null view with a NullPointerException
     * carrying "rootView", and a root of any type other than LinearLayout fails the cast.
     */
    @NonNull
    public static FragmentChangePictureBinding bind(@NonNull View view) {
        Objects.requireNonNull(view, "rootView");
        return new FragmentChangePictureBinding((LinearLayout) view);
    }

    @NonNull
    public static FragmentChangePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then attached by hand when asked. parent must be non-null in that
        // case.
        View root = inflater.inflate(R.layout.fragment_change_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangePictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
