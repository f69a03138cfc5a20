/*
 * Screen with a toolbar and a floating button. Tapping the button takes the folder list held by
 * the HideFolderStore singleton, deletes each of those folders from the activity's database and
 * then adds each one back. It then shows a success message and replaces the screen with
 * HomeFragment. onStartDrag has an empty body.
 */
package com.lannelix.fragment;

import drag.OnStartDragListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.store.HideFolderStore;

import com.lannelix.R;
import com.lannelix.View.fab.FloatingActionButton;
import com.lannelix.activity.MainActivity;
import com.lannelix.model.HideFolder;
import com.lannelix.util.FragmentNavigator;

import database.GalleryDatabaseHelper;

import message.MessageUtils;

public class HiddenFolderSortFragment extends BaseActivityFragment implements OnStartDragListener {

    // =========================================================================
    // Factory
    // =========================================================================

    public static HiddenFolderSortFragment newInstance() {
        return new HiddenFolderSortFragment();
    }

    // =========================================================================
    // BaseActivityFragment contract
    // =========================================================================

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hidden_folder_sort, container, false);
    }

    @Override
    public void initViews(View view) {
        setupToolbar();
        FloatingActionButton fabFolderSort = (FloatingActionButton) findView(R.id.fabFolderSort);
        // The fragment itself is the click listener, so taps arrive in onClick below.
        fabFolderSort.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class's onClick runs first for every click, and only then is the save button
        // handled.
        super.onClick(view);
        if (view.getId() == R.id.fabFolderSort) {
            // getDatabase is the source of the GalleryDatabaseHelper used for the save.
            GalleryDatabaseHelper database = ((MainActivity) getActivity()).getDatabase();
            saveFolders(database);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {

    }

    // =========================================================================
    // Data
    // =========================================================================

    private void saveFolders(GalleryDatabaseHelper database) {
        // When the store returns null, nothing is written, shown or navigated.
        if (HideFolderStore.getInstance().getFolders() != null) {
            for (HideFolder folder : HideFolderStore.getInstance().getFolders()) {
                // Every delete finishes before any add, so each folder is rewritten once, in the
                // order the store lists it.
                database.deleteFolder(folder);
            }
            for (HideFolder folder : HideFolderStore.getInstance().getFolders()) {
                database.addFolder(folder);
            }

            // The message and navigation come only after both loops; an empty list still shows the
            // message and navigates.
            MessageUtils.show(getContext(), getString(R.string.save_successfully));
            // Navigate to home
            FragmentNavigator.replaceFragment(
                    getActivity().getSupportFragmentManager(),
                    HomeFragment.newInstance(),
                    0,
                    true
            );
        }
    }

    // =========================================================================
    // View Setup
    // =========================================================================

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findView(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitle(getString(R.string.sort_folder));
        toolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    // =========================================================================
    // Interaction
    // =========================================================================

    private void onBackClicked(View view) {
        // Back only pops the back stack; nothing is saved.
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
