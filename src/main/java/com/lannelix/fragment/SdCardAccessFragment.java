/*
 * Asks the user to pick a folder through the system document-tree picker and keeps access to it. A
 * result is accepted only if it is an SD-card tree URI. The fragment then takes persistable read
 * and write permission, stores the URI under "key_root_path" and sets the static hasRootAccess.
 * What follows depends on the static mode given to newInstance. In hidden-folder mode, a stored
 * choice either opens the folder chooser or starts hiding files into a saved folder position. Any
 * other mode tells the user to try again and closes the screen.
 */
package com.lannelix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.lannelix.R;
import com.lannelix.activity.MainActivity;
import com.lannelix.util.GalleryFileHelper;
import com.lannelix.util.PreferenceUtils;
import com.lannelix.util.FragmentNavigator;

import io.reactivex.rxjava3.disposables.Disposable;

import message.MessageUtils;

public class SdCardAccessFragment extends BaseActivityFragment {
    private static final int REQUEST_OPEN_TREE = 2;
    public static final int MODE_HIDDEN_FOLDER = 1;
    public static final int MODE_ROOT_FOLDER = 2;
    /**
     * Static, so the granted state is shared by the whole class.
     */
    public static boolean hasRootAccess = false;
    /**
     * Static, so the mode is held by the class, not by an instance. Each newInstance call
     * overwrites it for every instance.
     */
    private static int mode;
    private SharedPreferences prefs;
    private Disposable folderSelectionTask;

    private View loadingView;

    private void setupToolbar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.require));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener((v) -> closeScreen(v));
    }

    public static SdCardAccessFragment newInstance(int mode) {
        SdCardAccessFragment.mode = mode;
        return new SdCardAccessFragment();
    }

    @Override
    public void initViews(View view) {
        // prefs must be set here, before any result arrives, because onActivityResult writes to
        // it.
        prefs = PreferenceUtils.getPrefs(getContext());
        loadingView = view.findViewById(R.id.layout_loading);
        setupToolbar(view);
        view.findViewById(R.id.viewOk).setOnClickListener((v) -> requestSdCardAccess(v));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        Uri treeUri = null;
        // A cancelled picker changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        treeUri = resultData.getData();
        // A tree that is not on the SD card is rejected before any permission is taken or stored.
        if (treeUri == null || !GalleryFileHelper.isSdCardTreeUri(treeUri)) {
            MessageUtils.show(getContext(), getString(R.string.request_fail));
            return;
        }
        hasRootAccess = true;
        getActivity().grantUriPermission(getActivity().getPackageName(), treeUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        final int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        // Taking persistable permission keeps access to the tree after the app restarts, so the
        // stored URI stays usable.
        getActivity().getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
        prefs.edit().putString("key_root_path", treeUri.toString()).apply();
        if (mode == MODE_HIDDEN_FOLDER) { // hide folder
            int prevSelect = prefs.getInt("key_hidden_folder_select", 0);
            // "key_hidden_folder_select" picks the next step. A value of 0 opens
            // HiddenFolderSelectFragment, a value of 1 hides straight into the stored folder
            // position, and any other value does nothing more.
            if (prevSelect == 0) {
                FragmentNavigator.addFragmentWithBackStack(getActivity().getSupportFragmentManager(), HiddenFolderSelectFragment.newInstance());
            } else if (prevSelect == 1) {
                int position = prefs.getInt("key_hidden_folder_position", 0);
                // The Disposable is kept so that onDestroyView can stop the task.
                folderSelectionTask = GalleryFileHelper.hideFilesAsync(getContext(), getActivity().getSupportFragmentManager(), 1,
                        position, ((MainActivity) getActivity()).getDatabase(), loadingView);
            }
        } else { // root folder
            MessageUtils.show(getContext(), getString(R.string.request_success_and_do_again));
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a hiding task still running when the view goes away.
        if (folderSelectionTask != null)
            folderSelectionTask.dispose();
    }

    private void requestSdCardAccess(View v) {
        // onActivityResult does not check the request code. This is the only request the fragment
        // starts.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        startActivityForResult(intent, REQUEST_OPEN_TREE);
    }

    private void closeScreen(View v) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide_request_sdcard, container, false);
    }
}
