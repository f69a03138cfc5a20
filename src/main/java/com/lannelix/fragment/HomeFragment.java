/*
 * Shows the user's hidden folders as a list or a two-column grid, and lets the user create,
 * rename, delete, unhide and export them. It also shows the rate prompts, the VIP banner and the
 * "set new password" panel. Folder data lives in HideFolderStore and
 * GalleryFileHelper.galleryCache and is rebuilt from the database. Each slow action runs in the
 * same way: it shows loadingLayout, runs its file and database work on an Rx background thread,
 * then updates the adapter on the main thread. All folder actions find their target through
 * folderPosition, which onFolderOptionClick sets before any option dialog appears.
 */
package com.lannelix.fragment;

import callback.FolderActionListener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.gallery.store.HideFolderStore;

import com.bsoft.core.DelayedActionHelper;
import com.bsoft.core.NativeAdBinder;
import com.bsoft.core.RateStateHelper;
import com.btbapps.core.utils.CoreFlags;
import com.btbapps.core.utils.DisabledFlowHelper;
import com.btbapps.core.utils.EnabledFlowHelper;
import com.btbapps.core.utils.EventLogger;
import com.lannelix.MyApplication;
import com.lannelix.MyApplicationKT;
import com.lannelix.R;
import com.lannelix.View.fab.FloatingActionMenu;
import com.lannelix.activity.MainActivity;
import com.lannelix.activity.PremiumActivity;
import com.lannelix.adapter.HideFolderAdapter;
import com.lannelix.dialog.BaseBindingDialog;
import com.lannelix.dialog.NativeAdMessageDialog;
import com.lannelix.dialog.NativeAdNoticeDialog;
import com.lannelix.dialog.PathPickerDialog;
import com.lannelix.iap.BillingManager;
import com.lannelix.model.Folder;
import com.lannelix.model.GalleryModel;
import com.lannelix.model.HideFolder;
import com.lannelix.util.GalleryFileHelper;
import com.lannelix.util.LockStyleRepository;
import com.lannelix.util.MediaScanner;
import com.lannelix.util.PreferenceUtils;
import com.lannelix.util.FragmentNavigator;
import com.lannelix.util.VipUtils;

import database.GalleryDatabaseHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import message.MessageUtils;

public class HomeFragment extends BaseActivityFragment implements SettingFragment.OnDoneListener,
        FolderActionListener, PathPickerDialog.PathSelectedListener {
    /**
     * Option indices match the positions of the items in the options dialog array. OPTION_RENAME
     * is also passed to showFolderNameDialog as an action code, next to CREATE_FOLDER_ACTION.
     */
    private static final int OPTION_RENAME = 0;
    private static final int OPTION_DELETE = 1;
    private static final int OPTION_UNHIDE = 2;
    private static final int OPTION_EXPORT = 3;
    /**
     * Action code for showFolderNameDialog. Its value 4 lies outside the option indices 0–3, so it
     * never matches a dialog choice.
     */
    private static final int CREATE_FOLDER_ACTION = 4;
    /**
     * Deleting is refused when the store holds exactly this many folders, so the last folder can't
     * be removed.
     */
    private static final int LAST_FOLDER_COUNT = 1;
    /**
     * Argument key read in initViews. When it is true, the password panel is shown instead of the
     * rate prompt.
     */
    private static final String KEY_HAS_FORGOT_PASSWORD = "has_forgot_password";
    private RecyclerView recyclerView;
    private HideFolderAdapter folderAdapter;
    private FloatingActionMenu floatingMenu;
    private ProgressBar progressBar;
    /**
     * Shared by the main thread and the background jobs. Each of them calls
     * HideFolderStore.getFolder(folderPosition) when it runs, not when its dialog opened.
     */
    private int folderPosition;
    private Menu menu;
    /**
     * 0 means a vertical linear list, and any other value means a two-span staggered grid. The
     * value is persisted under "key_type_list" by setupAdapter.
     */
    private int listType;
    private SharedPreferences preferences;
    /**
     * Holds the most recent AlertDialog (options or name entry), so that onStart can dismiss it
     * after the fragment was stopped.
     */
    private AlertDialog dialog;
    private BaseBindingDialog dialogFragment;
    /**
     * Set in onStop and cleared in onStart. It makes onStart dismiss open dialogs only when
     * returning from a stop, not on the first start.
     */
    private boolean stopped = false;
    /**
     * Set by showUnhideDialog to the unhide folder path. unhideFiles then overwrites it with a
     * per-file target on the background thread.
     */
    private String currentPath;
    private PathPickerDialog pathDialog;
    /**
     * Failed-move counter. startUnhide resets it on the main thread, unhideFiles increments it on
     * a background thread, and onUnhideFinished reads it back on the main thread.
     */
    private int errorCount;
    private View loadingLayout, emptyView;
    private Disposable disposable;
    /**
     * Monitor held by reloadFolders, unhideFiles, updateHiddenPaths and exportFiles, so those
     * store and cache passes don't run at the same time.
     */
    private final Object lock = new Object();
    /**
     * Snapshot of MyApplication.isAppLocked() taken when the fragment is created. onResume
     * compares it with the current value to notice a change and update the VIP banner and the
     * list.
     */
    private final AtomicBoolean premiumState = new AtomicBoolean(MyApplication.isAppLocked());
    private GalleryDatabaseHelper database;
    private View vipLayout;
    private View passwordLayout;
    private View rateAskLayout;
    private View rateAppLayout;
    private TextView freeTrialButton;

    /**
     * Same as newInstance(false): the password panel stays hidden and the rate prompt check runs.
     */
    public static HomeFragment newInstance() {
        return newInstance(false);
    }

    /**
     * The flag travels in the arguments Bundle so it survives the fragment being recreated.
     */
    public static HomeFragment newInstance(boolean openPasswordLayout) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_HAS_FORGOT_PASSWORD, openPasswordLayout);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * Called when the settings screen reports it is done. The adapter rebinds its rows in place
     * without reloading folders.
     */
    @Override
    public void onDone() {
        folderAdapter.notifyDataSetChanged();
    }

    /**
     * Must run before initViews calls menu.getItem(1), because this is where the menu field is
     * filled.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findView(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.inflateMenu(R.menu.menu_main);
        menu = toolbar.getMenu();
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
    }

    /**
     * The list action flips listType between 0 and 1. It refreshes the item's icon and rebuilds
     * the adapter and layout manager, and setupAdapter also saves the new type. Returning false
     * reports the click as not consumed.
     */
    private boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_setting) {
            openSettings();
        } else if (id == R.id.action_list) {
            if (listType == 0) {
                listType = 1;
            } else {
                listType = 0;
            }
            updateListIcon(item);
            setupAdapter();
            recyclerView.setAdapter(folderAdapter);
        }
        return false;
    }

    /**
     * The order here matters. setupToolbar fills menu before updateListIcon reads item 1, and
     * preferences and database must be set before loadFolders starts its background refresh. The
     * host activity is cast to MainActivity, so any other host fails with a ClassCastException.
     */
    @Override
    public void initViews(View view) {
        MyApplicationKT.setCurrentScreen(3);

        setupToolbar();
        preferences = PreferenceUtils.getPrefs(hostActivity);
        database = ((MainActivity) hostActivity).getDatabase();
        vipLayout = view.findViewById(R.id.layout_upgrade_vip);
        freeTrialButton = view.findViewById(R.id.btn_free_trial);
        loadingLayout = view.findViewById(R.id.layout_loading);
        progressBar = view.findViewById(R.id.progessBarLoadFolder);
        emptyView = view.findViewById(R.id.tv_no_folder);
        rateAskLayout = view.findViewById(R.id.layout_ask_rate);
        rateAppLayout = view.findViewById(R.id.layout_rate_app);
        floatingMenu = view.findViewById(R.id.fabMenu);
        floatingMenu.setClosedOnTouchOutside(true);
        vipLayout.setOnClickListener(this::openPremium);
        view.findViewById(R.id.fabPictures).setOnClickListener(this);
        view.findViewById(R.id.fabVideo).setOnClickListener(this);
        view.findViewById(R.id.fabFolderAdd).setOnClickListener(this);
        // With no saved value, the screen starts as a linear list.
        listType = preferences.getInt("key_type_list", 0);
        recyclerView = view.findViewById(R.id.listFolder);
        // Item index 1 of menu_main is the list/grid toggle that onMenuItemClick handles.
        updateListIcon(menu.getItem(1));
        // Returns at once. The adapter and the empty view are set later in onFoldersLoaded.
        loadFolders();
        setupScrollListener();
        LockStyleRepository.initLockStyles();
        passwordLayout = view.findViewById(R.id.layout_set_new_password);

        // When the fragment was opened to set a new password, the password panel is shown and
        // checkRatePrompt is skipped. Without arguments, or with the flag false, the rate prompt
        // check runs.
        if (getArguments() != null) {
            boolean shouldOpenPassword = getArguments().getBoolean(KEY_HAS_FORGOT_PASSWORD, false);
            if (shouldOpenPassword) {
                passwordLayout.setVisibility(View.VISIBLE);
                view.findViewById(R.id.btn_set_now).setOnClickListener(this::onSetPasswordClick);
            } else {
                checkRatePrompt();
            }
        } else {
            checkRatePrompt();
        }
        // Exactly one of the two flow helpers starts, chosen by CoreFlags.isEnabled().
        if (CoreFlags.isEnabled()) {
            EnabledFlowHelper.start(getActivity());
        } else {
            DisabledFlowHelper.start(getActivity());
        }
        EventLogger.logEvent("on_home_screen");
    }

    private void onSetPasswordClick(View view) {
        openNextScreen();
    }

    /**
     * The folder refresh runs on Schedulers.io(), and the result is handled on the main thread.
     * disposable holds whichever of load, delete, export or unhide started last, and it is disposed
     * in onDestroyView.
     */
    private void loadFolders() {
        progressBar.setVisibility(View.VISIBLE);
        disposable = io.reactivex.rxjava3.core.Observable
                .fromCallable(() -> loadFoldersInBackground())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> onFoldersLoaded(t));
    }

    /**
     * The Boolean only signals completion to the subscriber. It is always true, and any exception
     * ends the Observable instead.
     */
    private Boolean loadFoldersInBackground() throws Exception {
        reloadFolders();
        return true;
    }

    /**
     * Callback khi load xong
     */
    private void onFoldersLoaded(Boolean b) throws Throwable {
        // A new adapter is built on each load. The empty-state text is then shown only when the
        // store has no folders.
        setupAdapter();
        progressBar.setVisibility(View.GONE);

        if (HideFolderStore.getInstance().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Each call replaces the adapter and the layout manager, so the old adapter's state is
     * dropped. For example, listType 0 gives a vertical LinearLayoutManager, and listType 1 gives
     * a StaggeredGridLayoutManager with 2 spans that moves items between spans to close gaps. The
     * type is saved at the end, so the choice persists across launches.
     */
    public void setupAdapter() {
        folderAdapter = new HideFolderAdapter(hostActivity, listType);
        folderAdapter.setListener(this);
        floatingMenu.showMenuButton(true);

        if (listType == 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
        }

        recyclerView.setAdapter(folderAdapter);
        preferences.edit().putInt("key_type_list", listType).apply();
    }

    /**
     * The floating menu hides while scrolling down (dy > 0) and reappears when scrolling up (dy <
     * 0). A zero dy leaves it as it is.
     */
    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    floatingMenu.hideMenuButton(true);
                } else if (dy < 0) {
                    floatingMenu.showMenuButton(true);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    public FloatingActionMenu getFloatingMenu() {
        return floatingMenu;
    }

    private void openPremium(View view) {
        Intent i = new Intent(getContext(), PremiumActivity.class);
        startActivity(i);
    }

    /**
     * Back handling goes in priority order. While loading or while the password panel shows, back
     * does nothing. A visible rate panel is closed and recorded as "later", which checkRatePrompt
     * then holds off for 24 h. An open floating menu closes. Otherwise ExitAppFragment is added on
     * the back stack and the banner ad is hidden.
     */
    public void onBackPressedHandled() {
        if (loadingLayout.getVisibility() == View.VISIBLE || passwordLayout.getVisibility() == View.VISIBLE) {
            return;
        } else if (rateAskLayout.getVisibility() == View.VISIBLE) {
            rateAskLayout.setVisibility(View.GONE);
            PreferenceUtils.setLaterRateAppTime(getContext(), System.currentTimeMillis());
        } else if (rateAppLayout.getVisibility() == View.VISIBLE) {
            rateAppLayout.setVisibility(View.GONE);
            PreferenceUtils.setLaterRateAppTime(getContext(), System.currentTimeMillis());
        } else if (floatingMenu.isOpened()) {
            floatingMenu.close(true);
        } else if (getActivity() instanceof MainActivity) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.main_container, new ExitAppFragment())
                    .addToBackStack(null)
                    .commit();
            ((MainActivity) getActivity()).hideBannerAd();
        }
    }

    /**
     * The super call runs first. Then each of the three FAB ids is handled. The pictures and
     * videos buttons open the picker with their media type and then show the VIP ad.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.fabFolderAdd:
                showFolderNameDialog(getString(R.string.new_folder), CREATE_FOLDER_ACTION);
                break;
            case R.id.fabPictures:
                // Mở FolderSelectFragment với loại PHOTO để chọn ảnh
                openMediaPicker(GalleryDatabaseHelper.TYPE_IMAGE);
                VipUtils.showVipAd(getActivity());
                break;
            case R.id.fabVideo:
                // Mở FolderSelectFragment với loại VIDEO để chọn video
                openMediaPicker(GalleryDatabaseHelper.TYPE_VIDEO);
                VipUtils.showVipAd(getActivity());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes only the job held in the field, which is the last load, delete, export or
        // unhide that was started. The rename subscription is not stored here.
        if (disposable != null) disposable.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The last-use time is stored as a decimal string of epoch milliseconds, not as a long.
        preferences.edit().putString("key_use_last_time", System.currentTimeMillis() + "").apply();

        // When isAppLocked() is true the VIP banner is hidden. Otherwise the banner's button reads
        // "free trial" if the billing offer is available, and "join VIP" if not.
        if (MyApplication.isAppLocked()) {
            vipLayout.setVisibility(View.GONE);
        } else if (BillingManager.getInstance().isOfferAvailable()) {
            freeTrialButton.setText(R.string.free_trial);
        } else {
            freeTrialButton.setText(R.string.join_vip);
        }
        // Runs only when the flag changed since the last check. A switch to true refreshes the
        // rows and hides the banner, and a switch to false shows the banner again.
        if (premiumState.get() != MyApplication.isAppLocked()) {
            premiumState.set(MyApplication.isAppLocked());
            if (MyApplication.isAppLocked()) {
                folderAdapter.notifyDataSetChanged();
                vipLayout.setVisibility(View.GONE);
            } else {
                vipLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // After a stop, each dialog held in the three fields is dismissed if it is still showing
        // or added. Only the latest instance in each field is reached.
        if (stopped) {
            stopped = false;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (pathDialog != null && pathDialog.isAdded()) {
                pathDialog.dismiss();
            }
            if (dialogFragment != null && dialogFragment.isAdded()) {
                dialogFragment.dismiss();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onFolderOptionClick(int position) {
        // folderPosition holds the adapter position, not the database id. Rename, unhide, export and
        // delete all look the folder up through this field when they run, so it must still point
        // at the folder chosen here.
        folderPosition = position;
        HideFolder folder = HideFolderStore.getInstance().getFolder(folderPosition);
        if (folder == null) return;
        // The folder count is captured when the menu opens, and the delete choice checks this
        // value rather than the live count.
        final int lastCount = HideFolderStore.getInstance().getCount();
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        builder.setTitle(folder.getFolderName());
        String[] items;
        // A folder with files gets four choices, and an empty one gets only rename and delete. The
        // which index therefore lines up with OPTION_* in both cases.
        if (folder.getFileSum() > 0) {
            items = new String[]{getString(R.string.rename), getString(R.string.delete),
                    getString(R.string.unhide_bottom_sheet), getString(R.string.export)};
        } else {
            items = new String[]{getString(R.string.rename), getString(R.string.delete)};
        }
        builder.setItems(items, (dialog, which) -> {
            switch (which) {
                case OPTION_RENAME:
                    showFolderNameDialog(getString(R.string.rename), OPTION_RENAME);
                    break;
                case OPTION_DELETE:
                    // For example, with one folder in the store, delete only shows the "can not
                    // delete" message.
                    if (lastCount == LAST_FOLDER_COUNT) {
                        MessageUtils.show(hostActivity, getString(R.string.can_not_delete_folder));
                    } else if (folder.getFileSum() > 0) {
                        showDeleteConfirm(folder);
                    } else {
                        deleteFolderFiles(folder);
                        floatingMenu.showMenuButton(true);
                        folderAdapter.removeFolder(folderPosition);
                        MessageUtils.show(hostActivity, getString(R.string.delete_succes));
                    }
                    break;
                case OPTION_UNHIDE:
                    showUnhideDialog();
                    break;
                case OPTION_EXPORT:
                    showExportConfirm();
                    break;
            }
        });
        // Kept in the field so that onStart can dismiss it.
        dialog = builder.create();
        dialog.show();
    }

    private void showDeleteConfirm(HideFolder folder) {
        // Returns without showing anything when the fragment is detached, because getActivity()
        // would be null.
        if (getActivity() == null || !isAdded()) return;
        dialogFragment = NativeAdMessageDialog.newInstance(getString(R.string.delete_folder),
                () -> startDeleteFolder(folder));
        dialogFragment.show(getActivity().getSupportFragmentManager(), NativeAdMessageDialog.class.getSimpleName());
    }

    private void showExportConfirm() {
        if (floatingMenu.isOpened()) {
            floatingMenu.close(true);
        }
        dialogFragment = NativeAdNoticeDialog.newInstance(getString(R.string.export_folder),
                this::confirmExport);
        dialogFragment.show(getActivity().getSupportFragmentManager(), NativeAdNoticeDialog.class.getSimpleName());
    }

    /**
     * The confirm callback expects a Unit result, so this returns null after starting the job. The
     * folder object is captured here, but the adapter row removed afterwards is the one at
     * folderPosition.
     */
    private Unit startDeleteFolder(HideFolder folder) {
        loadingLayout.setVisibility(View.VISIBLE);

        disposable = io.reactivex.rxjava3.core.Observable.fromCallable(() -> deleteFolderInBackground(folder))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteFinished);
        return null;
    }

    private Boolean deleteFolderInBackground(HideFolder folder) throws Exception {
        deleteFolderFiles(folder);
        return true;
    }

    /**
     * Runs on the main thread. Only now is the adapter row removed and the success message shown.
     */
    private void onDeleteFinished(Boolean b) throws Throwable {
        loadingLayout.setVisibility(View.GONE);
        floatingMenu.showMenuButton(true);
        folderAdapter.removeFolder(folderPosition);
        MessageUtils.show(hostActivity, getString(R.string.delete_succes));
    }

    private Unit confirmExport() {
        startExport();
        return null;
    }

    /**
     * One dialog serves both creating and renaming, and action decides which one runs on OK. The
     * text watcher only warns: the message shows on each change while the text is 30 or more
     * characters long, and input is not cut off.
     */
    private void showFolderNameDialog(String title, int action) {
        if (floatingMenu.isOpened()) {
            floatingMenu.close(true);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        LayoutInflater li = LayoutInflater.from(hostActivity);
        View promptsView = li.inflate(R.layout.dialog_new_folder, null);
        builder.setView(promptsView);
        EditText edtFolderName = promptsView.findViewById(R.id.edtFolerName);
        edtFolderName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edtFolderName.getText().length() >= 30) {
                    MessageUtils.show(hostActivity, getString(R.string.name_is_too_long));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        builder.setTitle(title)
                .setPositiveButton(getString(R.string.ok), (dialog, which) -> onFolderNameConfirmed(edtFolderName, action, dialog, which))
                .setNegativeButton(getString(R.string.cancel), HomeFragment::dismissDialog);
        dialog = builder.create();
        // The soft keyboard is requested once the dialog window is showing, so the EditText can
        // receive it.
        dialog.setOnShowListener(dialog -> showKeyboard(edtFolderName, dialog));
        dialog.show();
    }

    private void onFolderNameConfirmed(EditText edtFolderName, int action, DialogInterface dialog, int which) {
        // The name is lower-cased and trimmed before the availability check and before use. Empty
        // or whitespace-only names are rejected, and the dialog is dismissed in every case.
        String name = edtFolderName.getText().toString().toLowerCase();
        // For example, "My Pics " becomes "my pics " and then tName "my pics". Only tName is
        // checked and used.
        String tName = name.trim();
        if (tName.equals("") || name.length() < 1) {
            MessageUtils.show(hostActivity, getString(R.string.file_name_empty));
        } else {
            // The name is checked against existing names before either action runs. Any other
            // action value does nothing, and the dialog still closes.
            if (GalleryFileHelper.isFolderNameAvailable(tName)) {
                if (action == CREATE_FOLDER_ACTION) {
                    createFolder(tName);
                } else if (action == OPTION_RENAME) {
                    renameFolder(tName);
                }
            } else {
                // Folder name existed
                MessageUtils.show(hostActivity, getString(R.string.file_name_exist));
            }
        }
        dialog.dismiss();
    }

    /**
     * Uses SHOW_IMPLICIT, so the keyboard request is a hint that the system may ignore.
     */
    private void showKeyboard(EditText folderName, DialogInterface dialog) {
        InputMethodManager inputMethodManager = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(folderName, InputMethodManager.SHOW_IMPLICIT);
    }

    private void renameFolder(String name) {
        // Names containing invalid characters are rejected before any loading UI or disk work
        // starts.
        if (!FragmentNavigator.containsInvalidChar(name)) {
            loadingLayout.setVisibility(View.VISIBLE);
            final HideFolder folder = HideFolderStore.getInstance().getFolder(folderPosition);
            // The selected folder may have gone from the store since the menu opened. In that case
            // the spinner is cleared and nothing is renamed.
            if (folder == null) {
                loadingLayout.setVisibility(View.GONE);
                return;
            }

            // The rename runs on Schedulers.newThread(). An error is reported as a failed rename.
            io.reactivex.rxjava3.core.Observable.fromCallable(() -> renameFolderInBackground(folder, name))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(b -> onRenameFinished(folder, b), e -> onRenameFinished(folder, false));
        } else {
            MessageUtils.show(hostActivity, getString(R.string.file_name_error));
        }
    }

    /**
     * Three steps run in order: the directory under HIDDEN_DIR is renamed, the new name is set on
     * the folder, and the row is updated. Cached file paths are rewritten only when at least one
     * row changed. A failed disk rename returns false before the folder object is touched.
     */
    private Boolean renameFolderInBackground(HideFolder folder, String name) throws Exception {
        if (GalleryFileHelper.renameFile(GalleryFileHelper.HIDDEN_DIR + "/" + folder.getFolderName(), GalleryFileHelper.HIDDEN_DIR + "/" + name)) {
            folder.setFolderName(name);
            if (database.updateFolder(folder) > 0) {
                // Runs on this background thread while holding lock, and rewrites each cached
                // file's hidden path under the new folder name.
                updateHiddenPaths();
                return true;
            }
        }
        return false;
    }

    private void onRenameFinished(HideFolder folder, Boolean b) throws Throwable {
        // The result can arrive after the fragment left its activity. Views and messages are
        // skipped then, and the loading layout stays as it was.
        if (!isAdded()) return;
        loadingLayout.setVisibility(View.GONE);
        if (b) {
            // The adapter row at folderPosition is replaced with the renamed folder object.
            folderAdapter.updateFolder(folderPosition, folder);
            MessageUtils.show(hostActivity, getString(R.string.rename_success));
        } else {
            MessageUtils.show(hostActivity, "Rename failed");
        }
    }

    private void createFolder(String name) {
        if (!FragmentNavigator.containsInvalidChar(name)) {
            // The directory is created on disk before the row is inserted. The adapter receives
            // the row read back through getLatestFolder, so the new item carries its database id. A
            // negative insert result adds nothing.
            HideFolder folder = new HideFolder(name, 0);
            File folderName = new File(GalleryFileHelper.HIDDEN_DIR, name);
            if (!folderName.exists()) {
                folderName.mkdirs();
            }

            try {
                // A result below zero means no row was inserted. In that case the adapter and the
                // empty view stay unchanged, and no message is shown.
                if (database.addFolder(folder) >= 0) {
                    HideFolder newFolder = database.getLatestFolder();
                    folderAdapter.addFolder(newFolder);
                    emptyView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                MessageUtils.show(hostActivity, "Create folder failed");
            }
            // Reached after both success and failure whenever the name was valid.
            floatingMenu.showMenuButton(true);
        } else {
            MessageUtils.show(hostActivity, getString(R.string.file_name_error));
        }
    }

    /**
     * Builds a preview of at most two original paths. For example, files a, b and c give
     * "a\nb\n...": i=1 appends a, i=2 appends "\n" and b, and i=3 exceeds 2, so "\n..." is
     * appended and the loop stops. Two files give "a\nb", and no cached list gives "".
     */
    private void showUnhideDialog() {
        if (floatingMenu.isOpened()) {
            floatingMenu.close(true);
        }

        final HideFolder folder = HideFolderStore.getInstance().getFolder(folderPosition);
        if (folder == null) {
            return;
        }
        pathDialog = PathPickerDialog.newInstance(PathPickerDialog.MODE_SECOND);
        pathDialog.setOnPathSelectedListener(this);
        StringBuilder paths = new StringBuilder();
        List<GalleryModel> galleryList = GalleryFileHelper.galleryCache.get(folder.getId());
        if (galleryList != null) {
            int i = 0;
            for (GalleryModel gallery : galleryList) {
                i++;
                if (i > 2) {
                    paths.append("\n");
                    paths.append("...");
                    break;
                }
                if (paths.length() > 0) {
                    paths.append("\n");
                }
                paths.append(gallery.getOriginPath());
            }
        }
        Bundle bundle = new Bundle();
        // The alternative target is UNHIDE_DIR/<folder name>. It is kept in currentPath and passed
        // to the picker as "other_path".
        currentPath = GalleryFileHelper.UNHIDE_DIR + "/" + folder.getFolderName();
        bundle.putString("other_path", currentPath);
        bundle.putString("origin_path", paths.toString());

        pathDialog.setArguments(bundle);
        if (getActivity() != null) {
            pathDialog.show(getActivity().getSupportFragmentManager(), PathPickerDialog.class.getSimpleName());
        }
    }

    @Override
    public void onPathSelected(String pathSelected, int resultCode) {
        // When a tree root URI is stored and it exists but can't be written, the
        // SD card access screen is opened and unhiding does not start.
        String root_path = preferences.getString("key_root_path", null);

        if (root_path != null) {
            DocumentFile pickedDir = DocumentFile.fromTreeUri(hostActivity, Uri.parse(root_path));
            if (pickedDir != null && pickedDir.exists() && !pickedDir.canWrite()) {
                if (getActivity() != null) {
                    FragmentNavigator.addFragmentWithBackStack(getActivity().getSupportFragmentManager(), SdCardAccessFragment.newInstance(SdCardAccessFragment.MODE_ROOT_FOLDER));
                }
                return;
            }
        }

        // Only the selected path type is passed on. unhideFiles treats the exact string
        // "origin_path" as "restore to original places", and any other value as the folder under
        // UNHIDE_DIR.
        startUnhide(pathSelected);
    }

    /**
     * The export job replaces any earlier job held in disposable.
     */
    private void startExport() {
        loadingLayout.setVisibility(View.VISIBLE);
        disposable = io.reactivex.rxjava3.core.Observable.fromCallable(() -> exportInBackground())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onExportFinished);
    }

    private Boolean exportInBackground() throws Exception {
        exportFiles();
        return true;
    }

    /**
     * Shown once the background call returns. exportFiles keeps no count of copies that didn't
     * succeed.
     */
    private void onExportFinished(Boolean b) throws Throwable {
        loadingLayout.setVisibility(View.GONE);
        MessageUtils.show(getContext(), getString(R.string.export_successfully));
    }

    private void startUnhide(String pathType) {
        // Reset on the main thread before the background job starts, so the count covers only this
        // unhide run.
        errorCount = 0;
        loadingLayout.setVisibility(View.VISIBLE);
        disposable = io.reactivex.rxjava3.core.Observable.fromCallable(() -> unhideInBackground(pathType))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUnhideFinished);
    }

    private Boolean unhideInBackground(String pathType) throws Exception {
        unhideFiles(pathType);
        return true;
    }

    /**
     * For example, two failed moves give "<done>. 2 <file_error>". The adapter then takes the
     * folder list from the store, which unhideFiles has refreshed from the database, and the empty
     * view follows the store's state.
     */
    private void onUnhideFinished(Boolean b) throws Throwable {
        loadingLayout.setVisibility(View.GONE);
        if (errorCount > 0) {
            MessageUtils.show(hostActivity, getString(R.string.done) + ". " + errorCount + " " + getString(R.string.file_error));
        } else {
            MessageUtils.show(hostActivity, getString(R.string.unhide_successfully));
        }
        folderAdapter.setFolders(HideFolderStore.getInstance().getFolders());
        folderAdapter.notifyDataSetChanged();
        if (HideFolderStore.getInstance().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Negative-button handler for the folder name dialog. It only closes the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Returns false before initViews has assigned the layout.
     */
    public boolean isPasswordLayoutVisible() {
        return passwordLayout != null && passwordLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * The prompt runs only when all of these hold: at least 2 launches, CoreFlags enabled, at
     * least 86,400,000 ms (24 h) since the last "later", and at least 259,200,000 ms (72 h) since
     * the last "no". Both limits fit in int arithmetic. The prompt itself is shown through
     * DelayedActionHelper.
     */
    private void checkRatePrompt() {
        if (preferences.getInt("app_launch_count", 0) >= 2) {
            if (CoreFlags.isEnabled()) {
                long lastNoTime = PreferenceUtils.getNoRateAppTime(getContext());
                long lastLaterTime = PreferenceUtils.getLaterRateAppTime(getContext());
                if (System.currentTimeMillis() - lastLaterTime >= 24 * 60 * 60 * 1000
                        && System.currentTimeMillis() - lastNoTime >= 72 * 60 * 60 * 1000
                ) {
                    DelayedActionHelper.run(getActivity(), this::showRateAsk);
                }
            }
        }
    }

    /**
     * Tapping outside the buttons counts as "later". "No" stores its own time, which starts the 72
     * h wait. "OK" goes on to the rating panel without storing any time.
     */
    private void showRateAsk() {
        rateAskLayout.setVisibility(View.VISIBLE);
        rateAskLayout.setOnClickListener(this::onRateAskDismiss);
        rateAskLayout.findViewById(R.id.btn_no).setOnClickListener(this::onRateAskNo);
        rateAskLayout.findViewById(R.id.btn_ok).setOnClickListener(this::onRateAskYes);
    }

    private void onRateAskYes(View v) {
        rateAskLayout.setVisibility(View.GONE);
        showRateApp();
    }

    private void onRateAskNo(View v) {
        rateAskLayout.setVisibility(View.GONE);
        PreferenceUtils.setNoRateAppTime(getContext(), System.currentTimeMillis());
    }

    private void onRateAskDismiss(View v) {
        rateAskLayout.setVisibility(View.GONE);
        PreferenceUtils.setLaterRateAppTime(getContext(), System.currentTimeMillis());
    }

    /**
     * "Rate" marks the app as rated and opens the rating page. "Later" and tapping outside both
     * store the later time, which delays the next prompt by at least 24 h.
     */
    private void showRateApp() {
        rateAppLayout.setVisibility(View.VISIBLE);
        rateAppLayout.setOnClickListener(this::onRateAppDismiss);
        rateAppLayout.findViewById(R.id.btn_rate).setOnClickListener(this::onRateAppRate);
        rateAppLayout.findViewById(R.id.btn_later).setOnClickListener(this::onRateAppLater);
    }

    private void onRateAppRate(View v) {
        rateAppLayout.setVisibility(View.GONE);
        RateStateHelper.markRated(getContext());
        NativeAdBinder.openRatePage(getContext());
    }

    private void onRateAppLater(View v) {
        rateAppLayout.setVisibility(View.GONE);
        PreferenceUtils.setLaterRateAppTime(getContext(), System.currentTimeMillis());
    }

    private void onRateAppDismiss(View v) {
        rateAppLayout.setVisibility(View.GONE);
        PreferenceUtils.setLaterRateAppTime(getContext(), System.currentTimeMillis());
    }

    /**
     * listType 0 shows the list icon and title, and any other value shows the grid ones.
     */
    private void updateListIcon(MenuItem item) {
        if (listType == 0) {
            item.setIcon(R.drawable.ic_list);
            item.setTitle(getString(R.string.list));
        } else {
            item.setIcon(R.drawable.ic_grid);
            item.setTitle(getString(R.string.grid));
        }
    }

    /**
     * Registers this fragment as the done listener, so leaving settings calls onDone to rebind the
     * rows.
     */
    private void openSettings() {
        if (getActivity() != null) {
            SettingFragment fragment = SettingFragment.newInstance();
            fragment.setDoneListener(this);
            FragmentNavigator.addFragmentWithBackStack(getActivity().getSupportFragmentManager(), fragment);
            VipUtils.showVipAd(getActivity());
        }
    }

    /**
     * Runs on a background thread while holding lock. With "origin_path", a file outside external
     * storage uses SAF through its stored tree root when a root URI preference exists, and every
     * other file uses plain file moves. Otherwise each file goes to UNHIDE_DIR/<folder>/<avatar
     * name>. Each moved file lowers the folder's file count, loses its database row and is added
     * to the media store. Each failure adds one to errorCount.
     */
    private void unhideFiles(@NonNull String pathType) {
        synchronized (lock) {
            if (GalleryFileHelper.galleryCache != null) {
                // Retrieve the folder position
                HideFolder folder = HideFolderStore.getInstance().getFolder(folderPosition);
                if (folder == null) {
                    return;
                }
                List<GalleryModel> galleryList = GalleryFileHelper.galleryCache.get(folder.getId());
                if (galleryList != null) {
                    for (GalleryModel gallery : galleryList) {
                        // Computed for every file, but only the branch that isn't "origin_path"
                        // uses it as the move target.
                        currentPath = GalleryFileHelper.UNHIDE_DIR + "/" + folder.getFolderName() + "/" + gallery.getAvatarName();
                        if (pathType.equals("origin_path")) {
                            boolean isSpecialFolder = GalleryFileHelper.isOutsideExternalStorage(gallery.getOriginPath());
                            String root_path = preferences.getString("key_root_path", null);
                            if (isSpecialFolder && root_path != null) {
                                // A tree that no longer exists counts as an error without trying
                                // the move. The check uses the file's own root path, not the
                                // preference value.
                                if (DocumentFile.fromTreeUri(getContext(), Uri.parse(gallery.getRootPath())).exists()) {
                                    if (GalleryFileHelper.moveFileWithSaf(getContext(), gallery.getRootPath(),
                                            gallery.getHiddenPath(), gallery.getOriginPath())) {
                                        folder.setFileSum(folder.getFileSum() - 1);
                                        database.deleteFile(gallery);
                                        MediaScanner.addToMediaStore(getContext(), gallery.getOriginPath(), gallery.getFileType());
                                    } else {
                                        errorCount++;
                                    }
                                } else {
                                    errorCount++;
                                }
                            } else {
                                // -> use File API
                                if (GalleryFileHelper.moveFile(folder.getFolderName(), gallery.getHiddenPath(), gallery.getOriginPath())) {
                                    folder.setFileSum(folder.getFileSum() - 1);
                                    database.deleteFile(gallery);
                                    MediaScanner.addToMediaStore(getContext(), gallery.getOriginPath(), gallery.getFileType());
                                } else {
                                    errorCount++;
                                }
                            }
                        } else {
                            if (GalleryFileHelper.moveFile(folder.getFolderName(), gallery.getHiddenPath(), currentPath)) {
                                folder.setFileSum(folder.getFileSum() - 1);
                                database.deleteFile(gallery);
                                MediaScanner.addToMediaStore(getContext(), currentPath, gallery.getFileType());
                            } else {
                                errorCount++;
                            }
                        }
                    }
                }
                // The folder row is persisted and the store is rebuilt from the database; the
                // adapter takes the fresh list on the main thread, in onUnhideFinished. This runs
                // whether or not any file moved.
                database.updateFolder(folder);
                GalleryFileHelper.refreshFolders(hostActivity, database);
            }
        }
    }

    /**
     * Rewrites every cached file of the folder at folderPosition to HIDDEN_DIR/<current folder
     * name>/<md5 name> and saves each row. For example, folder "trip" and md5 name "x" give
     * HIDDEN_DIR + "/trip/x". It is called from the rename job after the folder name has been
     * updated.
     */
    private void updateHiddenPaths() {
        synchronized (lock) {
            if (GalleryFileHelper.galleryCache != null) {
                // Retrieve the folder position
                Folder folder = HideFolderStore.getInstance().getFolder(folderPosition);
                if (folder == null) {
                    return;
                }
                List<GalleryModel> galleryList = GalleryFileHelper.galleryCache.get(folder.getId());
                if (galleryList != null) {
                    for (GalleryModel gallery : galleryList) {
                        gallery.setHiddenPath(GalleryFileHelper.HIDDEN_DIR + "/" + folder.getFolderName() + "/" + gallery.getMd5Name());
                        database.updateFile(gallery);
                    }
                }
            }
        }
    }

    /**
     * Four steps run in order: the folder's cache entry is dropped, its directory under HIDDEN_DIR
     * is deleted recursively, its file rows are removed, and then the folder row is removed. The
     * caller decides the thread: the main thread for empty folders, Schedulers.io() after
     * confirmation.
     */
    private void deleteFolderFiles(HideFolder folder) {
        GalleryFileHelper.galleryCache.remove(Integer.valueOf(folder.getId()));
        String path = GalleryFileHelper.HIDDEN_DIR + "/" + folder.getFolderName();
        GalleryFileHelper.deleteRecursive(new File(path));
        database.deleteFolderFiles(folder);
        database.deleteFolder(folder);
    }

    /**
     * Skipped when database is still null, which leaves the store as it was. onFoldersLoaded still
     * runs afterwards.
     */
    private void reloadFolders() {
        synchronized (lock) {
            if (database != null) {
                GalleryFileHelper.refreshFolders(hostActivity, database);
            }
        }
    }

    private void openMediaPicker(int type) {
        if (floatingMenu.isOpened()) {
            // The menu closes without animation, because another fragment is about to cover this
            // one.
            floatingMenu.close(false);
        }
        FolderSelectFragment fragment = FolderSelectFragment.newInstance(type);
        if (getActivity() != null) {
            FragmentNavigator.addFragmentWithBackStack(getActivity().getSupportFragmentManager(), fragment);
        }
        // Cleared to 0 when the picker opens. onFolderClick sets it to 1 and stores the tapped
        // folder's position under the position key.
        preferences.edit().putInt("key_hidden_folder_select", 0).apply();
    }

    @Override
    public void onFolderClick(int position) {
        // The two values are written in separate edits. HiddenFolderFragment is opened only while
        // attached, but the preferences are written in any case.
        preferences.edit().putInt("key_hidden_folder_select", 1).apply();
        preferences.edit().putInt("key_hidden_folder_position", position).apply();
        if (getActivity() != null) {
            HiddenFolderFragment fragment = HiddenFolderFragment.newInstance();
            FragmentNavigator.addFragmentWithBackStack(getActivity().getSupportFragmentManager(), fragment);
            VipUtils.showVipAd(getActivity());
        }
    }

    /**
     * Copies each cached file of the folder at folderPosition to EXPORT_DIR/<folder>/<avatar
     * name>, creating the directory when it is missing. Only copies that succeed are added to the
     * media store. The hidden files, the database and the folder's file count are left unchanged.
     */
    private void exportFiles() {
        synchronized (lock) {
            if (GalleryFileHelper.galleryCache != null) {
                Folder folder = HideFolderStore.getInstance().getFolder(folderPosition);
                if (folder == null) {
                    return;
                }
                List<GalleryModel> galleryList = GalleryFileHelper.galleryCache.get(folder.getId());
                if (galleryList != null) {
                    for (GalleryModel gallery : galleryList) {
                        String path = GalleryFileHelper.EXPORT_DIR + "/" + folder.getFolderName() + "/" + gallery.getAvatarName();
                        File folderName = new File(GalleryFileHelper.EXPORT_DIR + "/" + folder.getFolderName());
                        if (!folderName.exists()) {
                            folderName.mkdirs();
                        }
                        if (GalleryFileHelper.copyFile(gallery.getHiddenPath(), path)) {
                            MediaScanner.addToMediaStore(getContext(), path, gallery.getFileType());
                        }
                    }
                }
            }
        }
    }

    /**
     * Whatever fragment is passed receives "key_new_pass" = true as its arguments, replacing any
     * it had. The password panel is hidden once the transaction is committed.
     */
    private void addFragment(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_new_pass", true);
        fragment.setArguments(bundle);
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.main_container, fragment)
                .addToBackStack(null)
                .commit();
        passwordLayout.setVisibility(View.GONE);
    }

    /**
     * Picks the change-lock screen for the saved lock type. Passcode styles 1–6 and pattern styles
     * 7–10 map to their fragments, and pattern fragments are put in change mode. Any other style
     * keeps the default ChangePasscodeFragment. Nothing is added while a BaseGalleryFragment or
     * BasePatternFragment is on top.
     */
    private void openNextScreen() {
        Fragment fragment = ChangePasscodeFragment.newInstance(true);

        int type = PreferenceUtils.getType(hostActivity);
        int passcodeStyle = PreferenceUtils.getStylePasscode(hostActivity);
        if (type == LockStyleRepository.TYPE_PASSCODE) {
            switch (passcodeStyle) {
                case 1:
                    fragment = ChangePasscodeFragment.newInstance(true);
                    break;
                case 2:
                    fragment = new PasscodeChangeFragment();
                    break;
                case 3:
                    fragment = new ChangePasscodePictureFragment();
                    break;
                case 4:
                    fragment = new ChangePassFragment();
                    break;
                case 5:
                    fragment = new PictureChangeFragment();
                    break;
                case 6:
                    fragment = new ChangePasscodeLoveFragment();
                    break;
            }
        } else {
            switch (PreferenceUtils.getStylePattern(hostActivity)) {
                case 7: {
                    PatternChangeFragment patternFragment = new PatternChangeFragment();
                    fragment = patternFragment;
                    patternFragment.setChangeMode(true);
                    break;
                }
                case 8: {
                    ChangePatternPictureFragment patternFragment = new ChangePatternPictureFragment();
                    fragment = patternFragment;
                    patternFragment.setChangeMode(true);
                    break;
                }
                case 9: {
                    PatternEmojiFragment patternFragment = new PatternEmojiFragment();
                    fragment = patternFragment;
                    patternFragment.setChangeMode(true);
                    break;
                }
                case 10: {
                    PatternCustomFragment patternFragment = new PatternCustomFragment();
                    fragment = patternFragment;
                    patternFragment.setChangeMode(true);
                    break;
                }
            }
        }
        Fragment topFragment = getCurrentFragment();
        if (!(topFragment instanceof BaseGalleryFragment) && !(topFragment instanceof BasePatternFragment)) {
            addFragment(fragment);
        }
    }
}
