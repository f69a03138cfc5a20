/*
 * Lists hidden folders in a vertical RecyclerView fed by HiddenFolderAdapter, with this fragment
 * as the adapter's click listener. onFolderClick passes the tapped position, the activity's
 * database and the loading view to GalleryFileHelper.hideFilesAsync. It keeps the returned task in
 * the CompositeDisposable, which onDestroyView clears. The back arrow pops the back stack and then
 * shows a VIP ad.
 */
package com.lannelix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.btbapps.core.utils.EventLogger;
import com.lannelix.R;
import com.lannelix.activity.MainActivity;
import com.lannelix.adapter.HiddenFolderAdapter;
import com.lannelix.util.GalleryFileHelper;
import com.lannelix.util.VipUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Screen that lists hidden folders. Tapping a row starts an asynchronous hide into the tapped
 * position, always with select mode 0.
 */
public class HiddenFolderSelectFragment extends BaseActivityFragment implements HiddenFolderAdapter.OnFolderClickListener {

    /**
     * Holds every hide task started here, which onDestroyView disposes.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private View loadingView;

    // =========================================================================
    // Factory
    // =========================================================================

    public static HiddenFolderSelectFragment newInstance() {
        return new HiddenFolderSelectFragment();
    }

    // =========================================================================
    // BaseActivityFragment contract
    // =========================================================================

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hidden_folder_select, container, false);
    }

    @Override
    public void initViews(View view) {
        // Kept so that every hide task started from onFolderClick gets the same loading view.
        loadingView = view.findViewById(R.id.layout_loading);
        setupToolbar(view);

        RecyclerView recyclerView = (RecyclerView) findView(R.id.listHiddenFolder);
        HiddenFolderAdapter adapter = new HiddenFolderAdapter(getContext());
        // The adapter reports taps to onFolderClick with the row position.
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        EventLogger.logEvent("on_select_hidden_folder_screen");
    }

    // =========================================================================
    // Adapter listener
    // =========================================================================

    @Override
    public void onFolderClick(int position) {
        // The call below casts the host to MainActivity to get its database, so any other host
        // activity throws ClassCastException here.
        int selectMode = 0;
        // Each tap's task is kept, so all of them are disposed when the view goes away.
        disposables.add(GalleryFileHelper.hideFilesAsync(
                getContext(),
                getActivity().getSupportFragmentManager(),
                selectMode,
                position,
                ((MainActivity) getActivity()).getDatabase(),
                loadingView
        ));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes every pending task but, unlike dispose, leaves the composite usable, so
        // this final field can take tasks from a view created later.
        disposables.clear();
    }

    // =========================================================================
    // View Setup
    // =========================================================================

    private void setupToolbar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitle(getString(R.string.select_hidden_folder));
        toolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    // =========================================================================
    // Interaction
    // =========================================================================

    private void onBackClicked(View view) {
        // With no activity, as after a detach, neither the pop nor the ad happens.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
            // popBackStack is asynchronous, so the ad is requested while this screen may still be
            // showing.
            VipUtils.showVipAd(getActivity());
        }
    }
}
