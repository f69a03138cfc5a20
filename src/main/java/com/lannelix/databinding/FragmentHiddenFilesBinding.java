/*
 * Binds the fragment_hidden_files layout to eighteen typed child references plus its
 * RelativeLayout root. inflate builds the tree and passes it to bind, which resolves the children
 * one by one in a fixed order and stops at the first one that is absent. The included loading
 * layout is wrapped in its own LayoutLoadingBinding rather than kept as a plain View. A failed
 * lookup ends in a NullPointerException naming the missing id, and a view of the wrong class ends
 * in a ClassCastException.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.View.fab.FloatingActionButton;
import com.lannelix.View.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentHiddenFilesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView btnCloseSearch;

    @NonNull
    public final CollapsingToolbarLayout collapse;

    @NonNull
    public final EditText edtSearch;

    @NonNull
    public final AppCompatImageView expandedImage;

    /**
     * Typed as the FloatingActionMenu from com.lannelix.View.fab, so the view under id fabMenu
     * must be that class or a subclass.
     */
    @NonNull
    public final FloatingActionMenu fabMenu;

    /**
     * fabPictures and fabVideo use the app's FloatingActionButton from com.lannelix.View.fab,
     * not the Material class.
     */
    @NonNull
    public final FloatingActionButton fabPictures;

    @NonNull
    public final FloatingActionButton fabVideo;

    /**
     * A binding for the included loading layout, not the included View itself; reach its inner
     * views through this object.
     */
    @NonNull
    public final LayoutLoadingBinding layoutLoading;

    @NonNull
    public final FrameLayout layoutProgress;

    @NonNull
    public final RecyclerView listFiles;

    /**
     * toolbarHideFilesEdit and toolbarSearch are both androidx.appcompat Toolbars and differ only
     * by id. A framework android.widget.Toolbar under either id would fail the cast in bind.
     */
    @NonNull
    public final Toolbar toolbarHideFilesEdit;

    @NonNull
    public final Toolbar toolbarSearch;

    @NonNull
    public final TextView tvNoFile;

    @NonNull
    public final TextView tvSumFile;

    @NonNull
    public final TextView tvTitleFileEdit;

    @NonNull
    public final FrameLayout viewOverlayEditBottom;

    /**
     * Typed only as View, so any view class placed under id viewOverlayExpandedImage passes the
     * lookup.
     */
    @NonNull
    public final View viewOverlayExpandedImage;

    /**
     * The arguments are positional, and several share a type: three TextViews, two Toolbars, two
     * FrameLayouts and two FloatingActionButtons. Swapping two of the same type still compiles but
     * wires the wrong view to the field.
     */
    private FragmentHiddenFilesBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
                                       @NonNull ImageView btnCloseSearch, @NonNull CollapsingToolbarLayout collapse,
                                       @NonNull EditText edtSearch, @NonNull AppCompatImageView expandedImage,
                                       @NonNull FloatingActionMenu fabMenu, @NonNull FloatingActionButton fabPictures,
                                       @NonNull FloatingActionButton fabVideo, @NonNull LayoutLoadingBinding layoutLoading,
                                       @NonNull FrameLayout layoutProgress, @NonNull RecyclerView listFiles,
                                       @NonNull Toolbar toolbarHideFilesEdit, @NonNull Toolbar toolbarSearch,
                                       @NonNull TextView tvNoFile, @NonNull TextView tvSumFile,
                                       @NonNull TextView tvTitleFileEdit, @NonNull FrameLayout viewOverlayEditBottom,
                                       @NonNull View viewOverlayExpandedImage) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnCloseSearch = btnCloseSearch;
        this.collapse = collapse;
        this.edtSearch = edtSearch;
        this.expandedImage = expandedImage;
        this.fabMenu = fabMenu;
        this.fabPictures = fabPictures;
        this.fabVideo = fabVideo;
        this.layoutLoading = layoutLoading;
        this.layoutProgress = layoutProgress;
        this.listFiles = listFiles;
        this.toolbarHideFilesEdit = toolbarHideFilesEdit;
        this.toolbarSearch = toolbarSearch;
        this.tvNoFile = tvNoFile;
        this.tvSumFile = tvSumFile;
        this.tvTitleFileEdit = tvTitleFileEdit;
        this.viewOverlayEditBottom = viewOverlayEditBottom;
        this.viewOverlayExpandedImage = viewOverlayExpandedImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHiddenFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHiddenFilesBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then calls addView itself when attachToParent is true. A
        // null parent is only valid while attachToParent is false.
        View root = inflater.inflate(com.lannelix.R.layout.fragment_hidden_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHiddenFilesBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. After a break it is the id of the first missing view in
        // the order below, and the code after the block turns it into a name.
        int id;
        missingId: {
            id = com.lannelix.R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = com.lannelix.R.id.btn_close_search;
            ImageView btnCloseSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseSearch == null) {
                break missingId;
            }

            id = com.lannelix.R.id.collapse;
            CollapsingToolbarLayout collapse = ViewBindings.findChildViewById(rootView, id);
            if (collapse == null) {
                break missingId;
            }

            id = com.lannelix.R.id.edt_search;
            EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            // Ids in this layout mix camelCase, such as expandedImage, with underscores, such as
            // app_bar, while the fields are always camelCase. When adding a view, copy the id from
            // the layout rather than deriving it from the field name.
            id = com.lannelix.R.id.expandedImage;
            AppCompatImageView expandedImage = ViewBindings.findChildViewById(rootView, id);
            if (expandedImage == null) {
                break missingId;
            }

            id = com.lannelix.R.id.fabMenu;
            FloatingActionMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
            if (fabMenu == null) {
                break missingId;
            }

            id = com.lannelix.R.id.fabPictures;
            FloatingActionButton fabPictures = ViewBindings.findChildViewById(rootView, id);
            if (fabPictures == null) {
                break missingId;
            }

            id = com.lannelix.R.id.fabVideo;
            FloatingActionButton fabVideo = ViewBindings.findChildViewById(rootView, id);
            if (fabVideo == null) {
                break missingId;
            }

            id = com.lannelix.R.id.layout_loading;
            // Found as a plain View because only the wrapping binding is stored.
            View layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }
            // Runs only after the included view is known to exist. Anything this call throws
            // propagates directly and skips the missing-id message below.
            LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

            id = com.lannelix.R.id.layout_progress;
            FrameLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }

            id = com.lannelix.R.id.listFiles;
            RecyclerView listFiles = ViewBindings.findChildViewById(rootView, id);
            if (listFiles == null) {
                break missingId;
            }

            id = com.lannelix.R.id.toolbarHideFilesEdit;
            Toolbar toolbarHideFilesEdit = ViewBindings.findChildViewById(rootView, id);
            if (toolbarHideFilesEdit == null) {
                break missingId;
            }

            id = com.lannelix.R.id.toolbarSearch;
            Toolbar toolbarSearch = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSearch == null) {
                break missingId;
            }

            id = com.lannelix.R.id.tvNoFile;
            TextView tvNoFile = ViewBindings.findChildViewById(rootView, id);
            if (tvNoFile == null) {
                break missingId;
            }

            id = com.lannelix.R.id.tvSumFile;
            TextView tvSumFile = ViewBindings.findChildViewById(rootView, id);
            if (tvSumFile == null) {
                break missingId;
            }

            id = com.lannelix.R.id.tvTitleFileEdit;
            TextView tvTitleFileEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleFileEdit == null) {
                break missingId;
            }

            id = com.lannelix.R.id.viewOverlayEditBottom;
            FrameLayout viewOverlayEditBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewOverlayEditBottom == null) {
                break missingId;
            }

            id = com.lannelix.R.id.viewOverlayExpandedImage;
            // The last required lookup. If every lookup succeeds, control reaches the constructor
            // and never reaches the code after the block.
            View viewOverlayExpandedImage = ViewBindings.findChildViewById(rootView, id);
            if (viewOverlayExpandedImage == null) {
                break missingId;
            }

            // Casting requires the layout's top view to be a RelativeLayout. The argument order
            // must follow the constructor's parameter list, not the lookup order.
            return new FragmentHiddenFilesBinding((RelativeLayout) rootView, appBar, btnCloseSearch, collapse,
                    edtSearch, expandedImage, fabMenu, fabPictures, fabVideo, binding_layoutLoading, layoutProgress,
                    listFiles, toolbarHideFilesEdit, toolbarSearch, tvNoFile, tvSumFile, tvTitleFileEdit,
                    viewOverlayEditBottom, viewOverlayExpandedImage);
        }
        // getResourceName yields the package:type/entry form, so a missing tvNoFile produces the
        // message "Missing required view with ID: com.lannelix:id/tvNoFile".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
