/*
 * Binds the folder-picker screen. It inflates fragment_files_select_folder or wraps a view that
 * already exists, then finds a RecyclerView, a ProgressBar, a TextView (text_no_file) and an
 * AndroidX Toolbar below a RelativeLayout root. inflate hands its root to bind, which checks each
 * child in turn and either builds the object or throws, naming the first id that is absent.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class FragmentFilesSelectFolderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * listFolder is only located here; its adapter and layout manager are not set by this class.
     */
    @NonNull
    public final RecyclerView listFolder;

    @NonNull
    public final ProgressBar progressBarLoadFolder;

    @NonNull
    public final TextView textNoFile;

    /**
     * This is androidx.appcompat.widget.Toolbar, not the platform Toolbar, so the layout element
     * must be the AppCompat class or a subclass for the typed lookup to succeed.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Reached only from bind, after all four children have been found non-null.
     */
    private FragmentFilesSelectFolderBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView listFolder,
            @NonNull ProgressBar progressBarLoadFolder,
            @NonNull TextView textNoFile,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.listFolder = listFolder;
        this.progressBarLoadFolder = progressBarLoadFolder;
        this.textNoFile = textNoFile;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilesSelectFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, nothing is attached and the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilesSelectFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching happens through addView, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_files_select_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilesSelectFolderBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.listFolder;
            RecyclerView listFolder = ViewBindings.findChildViewById(rootView, id);
            if (listFolder == null) {
                break missingId;
            }

            // The field progressBarLoadFolder is filled from the resource id progessBarLoadFolder.
            // If that view is missing, the message names the resource id as spelled, not the
            // field.
            id = R.id.progessBarLoadFolder;
            ProgressBar progressBarLoadFolder = ViewBindings.findChildViewById(rootView, id);
            if (progressBarLoadFolder == null) {
                break missingId;
            }

            id = R.id.text_no_file;
            TextView textNoFile = ViewBindings.findChildViewById(rootView, id);
            if (textNoFile == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all four children are found; a root of
            // another type fails here with ClassCastException.
            return new FragmentFilesSelectFolderBinding((RelativeLayout) rootView, listFolder,
                    progressBarLoadFolder, textNoFile, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
