/*
 * Shows the device folders holding images or videos, chosen by the file type passed in, so the
 * user can pick one. initViews sets up the list and starts an RxJava load that scans the media on
 * an I/O thread and hands the result to onFoldersLoaded on the main thread, which fills the shared
 * list or shows the empty text. Tapping a folder opens GalleryFolderFragment with that folder's
 * files and the same type. onDestroyView disposes the pending load, and onResume redraws the rows
 * when the app lock state has changed since the last check.
 */
package com.lannelix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.btbapps.core.utils.EventLogger;
import com.lannelix.MyApplication;
import com.lannelix.R;
import com.lannelix.adapter.GalleryFolderAdapter;
import com.lannelix.model.GalleryFolder;
import com.lannelix.util.MediaScanner;
import com.lannelix.util.FragmentNavigator;
import com.lannelix.util.VipUtils;

import database.GalleryDatabaseHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class FolderSelectFragment extends BaseActivityFragment implements GalleryFolderAdapter.OnFolderClickListener {

    /**
     * The same list instance is handed to GalleryFolderAdapter, so adding to it and notifying the
     * adapter is how rows appear.
     */
    private final List<GalleryFolder> folders = new ArrayList<>();
    private TextView emptyText;
    private ProgressBar progressBar;
    private RecyclerView folderList;
    private GalleryFolderAdapter folderAdapter;
    /**
     * Set in onCreate from the "gallery_file_type" argument and passed on to the folder screen.
     */
    private int fileType;
    /**
     * Disposed in onDestroyView so onFoldersLoaded never runs against views that are gone.
     */
    private Disposable loadDisposable;
    /**
     * Holds the lock state last seen, starting with the value when the fragment was constructed;
     * onResume compares against it.
     */
    private final AtomicBoolean lastThemeState = new AtomicBoolean(MyApplication.isAppLocked());

    private void setupToolbar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(this::goBack);
    }

    /**
     * Any fileType other than 0 or 1 leaves the list empty, which shows the empty text.
     * Runs in the background, so it fills a new list; onFoldersLoaded adds it to the adapter's list.
     */
    private List<GalleryFolder> loadFolders() throws Exception {
        List<GalleryFolder> result = new ArrayList<>();
        if (fileType == GalleryDatabaseHelper.TYPE_IMAGE) {
            result.addAll(MediaScanner.loadImageFolders(getContext()));
        } else if (fileType == GalleryDatabaseHelper.TYPE_VIDEO) {
            result.addAll(MediaScanner.loadVideoFolders(getContext()));
        }
        return result;
    }

    private void onFoldersLoaded(List<GalleryFolder> result) throws Throwable {
        // Appends to the adapter's list on the main thread, where the adapter reads it.
        folders.addAll(result);
        progressBar.setVisibility(View.GONE);
        // With nothing found only the empty text shows; the list stays INVISIBLE as startLoading
        // left it.
        if (folders.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            folderAdapter.notifyDataSetChanged();
            folderList.setVisibility(View.VISIBLE);
        }
    }

    private void startLoading() {
        // INVISIBLE keeps the list's layout space while the progress bar shows.
        folderList.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // fromCallable runs loadFolders on an I/O thread; observeOn delivers the list to
        // onFoldersLoaded on the main thread.
        loadDisposable = io.reactivex.rxjava3.core.Observable.fromCallable(this::loadFolders)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFoldersLoaded);
    }

    /**
     * The type goes into the arguments under the key onCreate reads back.
     */
    public static FolderSelectFragment newInstance(int type) {
        FolderSelectFragment fragment = new FolderSelectFragment();
        Bundle args = new Bundle();
        args.putInt("gallery_file_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read back from the arguments, so a fragment the system recreates keeps its file type.
        if (getArguments() != null) {
            fileType = getArguments().getInt("gallery_file_type");
        }
    }

    @Override
    public void initViews(View view) {
        setupToolbar(view);
        progressBar = view.findViewById(R.id.progessBarLoadFolder);
        emptyText = view.findViewById(R.id.text_no_file);
        folderList = view.findViewById(R.id.listFolder);
        folderAdapter = new GalleryFolderAdapter(getContext(), folders);
        folderAdapter.setListener(this);
        folderList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        folderList.setAdapter(folderAdapter);
        startLoading();
        EventLogger.logEvent("on_gallery_folder_screen");
    }

    @Override
    public void onFolderClick(int pos) {
        // The clicked folder's files go to GalleryFolderFragment, and the file type is then set as
        // its arguments under the same key this fragment reads.
        Fragment newFragment = GalleryFolderFragment.newInstance(folders.get(pos).getListFile());
        Bundle bundle = new Bundle();
        bundle.putInt("gallery_file_type", fileType);
        newFragment.setArguments(bundle);
        FragmentNavigator.addFragmentWithBackStack(getActivity().getSupportFragmentManager(), newFragment);
        VipUtils.showVipAd(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadDisposable != null)
            loadDisposable.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows only on a change, e.g. false when created and true on resume stores
        // true and rebinds every row once.
        if (lastThemeState.get() != MyApplication.isAppLocked()) {
            lastThemeState.set(MyApplication.isAppLocked());
            folderAdapter.notifyDataSetChanged();
        }
    }

    private void goBack(View view) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_files_select_folder, container, false);
    }
}
