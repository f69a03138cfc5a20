/*
 * Binds the fragment_hidden_folder_select layout: a RelativeLayout root holding the one required
 * RecyclerView listHiddenFolder. inflate builds the tree and bind checks that the list exists.
 * bind throws a NullPointerException naming the id when the list is absent, and a
 * ClassCastException when the root or the list has another type.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHiddenFolderSelectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView listHiddenFolder;

    private FragmentHiddenFolderSelectBinding(@NonNull RelativeLayout rootView,
                                              @NonNull RecyclerView listHiddenFolder) {
        this.rootView = rootView;
        this.listHiddenFolder = listHiddenFolder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHiddenFolderSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHiddenFolderSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching. The view is added to parent afterwards only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(com.lannelix.R.layout.fragment_hidden_folder_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHiddenFolderSelectBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = com.lannelix.R.id.listHiddenFolder;
            // Only descendants of rootView are searched, so the root itself cannot serve as
            // listHiddenFolder even if it carried that id.
            RecyclerView listHiddenFolder = ViewBindings.findChildViewById(rootView, id);
            if (listHiddenFolder == null) {
                break missingId;
            }

            return new FragmentHiddenFolderSelectBinding((RelativeLayout) rootView, listHiddenFolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
