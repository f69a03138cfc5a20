/*
 * Gives typed access to the dialog_choose_shape layout: its RelativeLayout root, a RecyclerView
 * and a title TextView. inflate produces the view tree and passes it to bind. bind requires both
 * children; otherwise it throws a NullPointerException carrying the resource name of the first one
 * it could not find.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogChooseShapeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    private DialogChooseShapeBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView,
                                     @NonNull TextView title) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChooseShapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChooseShapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // When parent is given, it only supplies layout params here. The view is added later, and
        // only if attachToParent is true, so true with a null parent fails at addView.
        View root = inflater.inflate(com.lannelix.R.layout.dialog_choose_shape, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChooseShapeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = com.lannelix.R.id.recycler_view;
            // The lookup result is cast to the type of the local. A view with this id that is not
            // a RecyclerView therefore throws ClassCastException instead of reaching the
            // missing-id path.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = com.lannelix.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The layout's top view must be a RelativeLayout; any other root type makes this cast
            // throw ClassCastException.
            return new DialogChooseShapeBinding((RelativeLayout) rootView, recyclerView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
