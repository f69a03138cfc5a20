/*
 * Runs the settings screen: it wires each row's click handler, reads lock type, style, fingerprint
 * and display-pattern values through PreferenceUtils, and refreshes the rows from them. Switching
 * the lock type pushes a chooser fragment. Its callback writes the new type and style only when it
 * reports a non-null path, and a back-stack listener redraws the style rows once this fragment is
 * on top again. Bulk export and unhide walk GalleryFileHelper.galleryCache folder by folder,
 * following the folders in HideFolderStore. They run on a new thread, share one monitor, and
 * report on the main thread. While they run, a visible loading layout makes handleBack do nothing.
 */
package com.lannelix.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bsoft.core.MoreAppsDialog;
import com.bsoft.core.NativeAdBinder;
import com.btbapps.core.utils.EventLogger;
import com.lannelix.MyApplication;
import com.lannelix.R;
import com.lannelix.activity.MainActivity;
import com.lannelix.activity.PremiumActivity;
import com.lannelix.dialog.NativeAdNoticeDialog;
import com.lannelix.dialog.PathPickerDialog;
import com.lannelix.dialog.PathPickerDialog.PathSelectedListener;
import com.lannelix.fingerAuther.FingerprintHelper;
import com.lannelix.iap.BillingManager;
import com.lannelix.model.GalleryModel;
import com.lannelix.model.HideFolder;
import com.lannelix.util.AppConstants2;
import com.lannelix.util.DeviceUtils;
import com.lannelix.util.GalleryFileHelper;
import com.lannelix.util.LockStyleRepository;
import com.lannelix.util.MediaScanner;
import com.lannelix.util.MediaUtils;
import com.lannelix.util.PreferenceUtils;
import com.lannelix.util.RemoteConfig;
import com.lannelix.util.FragmentNavigator;
import com.lannelix.util.VipUtils;

import app.gallery.store.GalleryStore;
import app.gallery.store.HideFolderStore;

import database.GalleryDatabaseHelper;

import callback.UnhideOptionListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import message.MessageUtils;

/**
 * The two listener interfaces tie this fragment to the dialogs it opens: PathPickerDialog reports
 * the chosen destination to onPathSelected, which starts the unhide run, while onUnhideOption is
 * an empty callback.
 */
public class SettingFragment extends BaseActivityFragment implements UnhideOptionListener, PathSelectedListener {
    private View upgradeLayout;
    private TextView freeTrialText;

    private SwitchCompat fingerSwitch;
    private SwitchCompat patternSwitch;
    private TextView changeImageText;
    private TextView styleText;
    private ImageView modernImage;
    private ImageView classicImage;
    private View patternView;
    private View hideView;
    /**
     * Holds the type code the UI last selected, 10 or 20, written by setPasscodeStyle,
     * setPatternStyle and the two style taps in onClick; it is handed to LockStyleFragment and is
     * not written to preferences here.
     */
    private int lockType;
    private View loadingLayout;
    /**
     * Shared by two paths: onClick sets it to UNHIDE_DIR plus a slash before showing the dialog,
     * and unhideByMode overwrites it with each file's destination on the worker thread.
     */
    private String currentPath;
    private NativeAdNoticeDialog exportDialog;
    private PathPickerDialog unhideDialog;
    /**
     * Set by onStop and consumed by onStart, so dialogs left open when the fragment went to the
     * background are dismissed on return.
     */
    private boolean stopped = false;
    private SharedPreferences prefs;
    private Toolbar toolbar;
    /**
     * Snapshot of MyApplication.isAppLocked() taken when the fragment is constructed; onResume
     * compares it with the live value to detect a change between resumes.
     */
    private final AtomicBoolean premiumState = new AtomicBoolean(MyApplication.isAppLocked());
    private GalleryDatabaseHelper database;
    /**
     * Monitor held by both exportAllFiles and runUnhide, so a bulk export and a bulk unhide never
     * walk galleryCache at the same time.
     */
    private final Object lock = new Object();
    private Disposable disposable;
    /**
     * Reset on the main thread in startUnhide, incremented on the worker thread, and read in
     * onUnhideDone after observeOn has moved the result back to the main thread.
     */
    private int failCount;
    private View fingerprintVipView;
    /**
     * Kept in a field so onDestroyView can remove the same instance that addBackStackListener
     * registered.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    private void showVipAd() {
        VipUtils.showVipAd(getActivity());
    }


    // Lock type 10 is passcode, 20 is pattern
    private int getOppositeType() {
        // Any stored value other than the passcode code maps to the passcode code, so only a
        // stored passcode yields the pattern code.
        if (PreferenceUtils.getType(getActivity().getApplicationContext()) == LockStyleRepository.TYPE_PASSCODE) {
            return LockStyleRepository.TYPE_PATTERN;
        } else {
            return LockStyleRepository.TYPE_PASSCODE;
        }
    }

    private void openPremium() {
        startActivity(new Intent(getContext(), PremiumActivity.class));
    }

    /**
     * The listener fires on every back-stack change but redraws only when this fragment is current
     * again, for example after a style chooser is popped, so a saved switch of type shows up in
     * the rows.
     */
    private void addBackStackListener() {
        backStackListener = () -> {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof SettingFragment) {
                updateLockStyleUi();
                updateTextColor();
            }
        };
        getActivity().getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    /**
     * Called from updateLockStyleUi only when the stored type is already passcode, so in that path
     * the check below is false and only the views change; it hides the pattern rows and swaps the
     * two icons to mark the classic option.
     */
    private void setPasscodeStyle() {
        lockType = LockStyleRepository.TYPE_PASSCODE;
        if (LockStyleRepository.TYPE_PASSCODE != (PreferenceUtils.getType(getContext()))) {
            switchLockStyle(PreferenceUtils.getStylePasscode(getContext()));
        }
        patternView.setVisibility(View.GONE);
        hideView.setVisibility(View.GONE);
        modernImage.setImageResource(R.drawable.ic_change_password_pattern_dark);
        classicImage.setImageResource(R.drawable.ic_passcode_green);
    }

    /**
     * Mirror of setPasscodeStyle: reached when the stored type is pattern, it shows the
     * display-pattern and hide rows and swaps the icons to mark the modern option.
     */
    private void setPatternStyle() {
        lockType = LockStyleRepository.TYPE_PATTERN;
        if (LockStyleRepository.TYPE_PATTERN != (PreferenceUtils.getType(getContext()))) {
            switchLockStyle(PreferenceUtils.getStylePattern(getContext()));
        }
        hideView.setVisibility(View.VISIBLE);
        patternView.setVisibility(View.VISIBLE);
        modernImage.setImageResource(R.drawable.ic_change_password_pattern_green);
        classicImage.setImageResource(R.drawable.ic_passcode);
    }

    /**
     * Flips the stored type to the opposite of what is stored now and writes the style into that
     * type's slot. For example, stored 10 and style 8 become type 20 with pattern style 8. This is
     * correct only if the stored type has not changed since the chooser was opened.
     */
    private void saveLockStyle(int style) {
        int opposite = getOppositeType();
        PreferenceUtils.setType(opposite, getActivity().getApplicationContext());
        if (opposite == LockStyleRepository.TYPE_PASSCODE) {
            PreferenceUtils.setStylePasscode(style, getActivity().getApplicationContext());
        } else {
            PreferenceUtils.setStylePattern(style, getActivity().getApplicationContext());
        }
        PreferenceUtils.setSettingPassFirst(true, getActivity().getApplicationContext());
    }

    /**
     * Picks the chooser by the type being switched to. getOppositeType() returning 20 means the
     * stored type is still 10. The stored type changes only later, in saveLockStyle, once the
     * chooser reports a non-null path. Pattern styles here are 7 to 10 and passcode styles 1 to 6.
     */
    private void switchLockStyle(int style) {
        if (getOppositeType() == LockStyleRepository.TYPE_PATTERN) {
            // The pattern key is cleared before the chooser opens, so the new pattern is recorded
            // from scratch.
            PreferenceUtils.setPatternKey(null, hostActivity);
            BasePatternFragment fragment;
            switch (style) {
                case 7:
                    fragment = new PatternChangeFragment();
                    FragmentNavigator.addFragmentWithBackStack(requireActivity().getSupportFragmentManager(), fragment);
                    break;
                case 8:
                    fragment = new ChangePatternPictureFragment();
                    FragmentNavigator.addFragmentWithBackStack(requireActivity().getSupportFragmentManager(), fragment);
                    break;
                case 9:
                    fragment = new PatternEmojiFragment();
                    FragmentNavigator.addFragmentWithBackStack(requireActivity().getSupportFragmentManager(), fragment);
                    break;
                case 10:
                    fragment = new PatternCustomFragment();
                    FragmentNavigator.addFragmentWithBackStack(requireActivity().getSupportFragmentManager(), fragment);
                    break;
                default:
                    fragment = new ChangePatternPictureFragment();
                    break;
            }
            fragment.setChangeMode(true);
            fragment.setCallback(path -> onLockStyleSelected(style, path));
        } else {
            // The passcode branch clears the stored passcode protection before showing its
            // chooser, in the same way the pattern branch clears the pattern key.
            PreferenceUtils.setPassProtection(null, getContext());
            BaseLockFragment fragment;
            if (style == 1) {
                fragment = ChangePasscodeFragment.newInstance(true);
            } else if (style == 3) {
                fragment = new ChangePasscodePictureFragment();
            } else if (style == 4) {
                fragment = new ChangePassFragment();
            } else if (style == 5) {
                fragment = new PictureChangeFragment();
            } else if (style == 6) {
                fragment = new ChangePasscodeLoveFragment();
            } else {
                // Style 2 has no branch of its own and lands here along with any value outside 1
                // to 6.
                fragment = new PasscodeChangeFragment();
            }
            fragment.setPasswordListener(path -> onPasscodeSelected(style, path));
            // showFragment also attaches the key_change_pass argument before adding the fragment
            // to the back stack.
            showFragment(fragment);
        }
    }

    /**
     * A null path means the chooser finished without a new lock, so the stored type and style stay
     * as they were.
     */
    private void onLockStyleSelected(int stylePattern, String path) {
        if (path != null) {
            saveLockStyle(stylePattern);
        }
    }

    /**
     * Same rule as onLockStyleSelected for the passcode choosers: only a non-null path saves the
     * style.
     */
    private void onPasscodeSelected(int style, String path) {
        if (path != null) {
            saveLockStyle(style);
        }
    }

    /**
     * Reopens the chooser for the current type and style so the user sets a new secret in the same
     * style. The fragment starts as ChangePasscodeFragment, so a style value with no branch still
     * opens a passcode chooser. Pattern choosers are put in change mode.
     */
    private void changePassword() {
        Fragment fragment = ChangePasscodeFragment.newInstance(true);
        int type = PreferenceUtils.getType(hostActivity);
        int stylePasscode = PreferenceUtils.getStylePasscode(hostActivity);
        if (type == LockStyleRepository.TYPE_PASSCODE) {
            if (stylePasscode == 1) {
                fragment = ChangePasscodeFragment.newInstance(true);
            } else if (stylePasscode == 2) {
                fragment = new PasscodeChangeFragment();
            } else if (stylePasscode == 3) {
                fragment = new ChangePasscodePictureFragment();
            } else if (stylePasscode == 4) {
                fragment = new ChangePassFragment();
            } else if (stylePasscode == 5) {
                fragment = new PictureChangeFragment();
            } else if (stylePasscode == 6) {
                fragment = new ChangePasscodeLoveFragment();
            }
        } else {
            int stylePattern = PreferenceUtils.getStylePattern(hostActivity);
            if (stylePattern == 7) {
                fragment = new PatternChangeFragment();
                ((PatternChangeFragment) fragment).setChangeMode(true);
            } else if (stylePattern == 8) {
                fragment = new ChangePatternPictureFragment();
                ((ChangePatternPictureFragment) fragment).setChangeMode(true);
            } else if (stylePattern == 9) {
                fragment = new PatternEmojiFragment();
                ((PatternEmojiFragment) fragment).setChangeMode(true);
            } else if (stylePattern == 10) {
                fragment = new PatternCustomFragment();
                ((PatternCustomFragment) fragment).setChangeMode(true);
            }
        }
        Fragment currentFragment = getCurrentFragment();
        // Nothing is added while a gallery or pattern fragment is on top, so repeated taps do not
        // stack a second chooser.
        if (currentFragment instanceof BaseGalleryFragment || currentFragment instanceof BasePatternFragment) {
            return;
        }
        showFragment(fragment);
    }

    /**
     * Any arguments the fragment already had are replaced by a bundle holding only
     * key_change_pass.
     */
    private void showFragment(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString("key_change_pass", "change_pass");
        fragment.setArguments(bundle);
        FragmentNavigator.addFragmentWithBackStack(getActivity().getSupportFragmentManager(), fragment);
    }

    /**
     * Opens the image or shape editor for styles 2 and 4 on the passcode side and 8, 9 and 10 on
     * the pattern side; any other style does nothing. The check on the current fragment stops a
     * second picture chooser from stacking on double taps.
     */
    private void changeImage() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof ChangePicPasscodeFragment || fragment instanceof ChangePicFragment) {
            return;
        }
        if (PreferenceUtils.getType(hostActivity) == LockStyleRepository.TYPE_PASSCODE) {
            int stylePasscode = PreferenceUtils.getStylePasscode(hostActivity);
            if (stylePasscode == 2) {
                addFragment(ChangePicPasscodeFragment.newInstance(), true);
                showVipAd();
            } else if (stylePasscode == 4) {
                addFragment(ChangePictureFragment.newInstance(), true);
                showVipAd();
            }
        } else {
            int stylePattern = PreferenceUtils.getStylePattern(hostActivity);
            if (stylePattern == 8) {
                addFragment(ChangePicFragment.newInstance(), true);
                showVipAd();
            } else if (stylePattern == 9) {
                addFragment(new ShapeChooserFragment(), true);
                showVipAd();
            } else if (stylePattern == 10) {
                addFragment(new ChangeIconFragment(), true);
                showVipAd();
            }
        }
    }

    /**
     * Asks for confirmation first; only the dialog's confirm callback starts the background
     * export.
     */
    private void exportAll() {
        exportDialog = NativeAdNoticeDialog.newInstance(getString(R.string.message_export_all), () -> {
            startExportAll();
            return null;
        });
        exportDialog.show(getActivity().getSupportFragmentManager(), NativeAdNoticeDialog.class.getSimpleName());
    }

    private void showMoreApps() {
        new MoreAppsDialog().show(getActivity().getSupportFragmentManager(), MoreAppsDialog.class.getSimpleName());
    }


    /**
     * Copies every hidden file listed in galleryCache for each HideFolderStore folder to
     * EXPORT_DIR, under a subfolder named after the hidden folder. For example, folder Trip with
     * avatar name a.jpg goes to EXPORT_DIR/Trip/a.jpg. Hidden files and database records are left
     * as they are, and only copies that succeed are registered with the media store.
     */
    private void exportAllFiles() {
        synchronized (lock) {
            if (GalleryFileHelper.galleryCache != null && GalleryFileHelper.galleryCache.size() > 0) {
                for (HideFolder folder : HideFolderStore.getInstance().getFolders()) {
                    List<GalleryModel> images = GalleryFileHelper.galleryCache.get(folder.getId());
                    if (images == null) {
                        continue;
                    }
                    for (GalleryModel image : images) {
                        String newPath = GalleryFileHelper.EXPORT_DIR + "/" + folder.getFolderName() + "/" + image.getAvatarName();
                        File folderPath = new File(GalleryFileHelper.EXPORT_DIR + "/" + folder.getFolderName());
                        if (!folderPath.exists()) {
                            folderPath.mkdirs();
                        }
                        boolean success = GalleryFileHelper.copyFile(image.getHiddenPath(), newPath);
                        if (success) {
                            MediaScanner.addToMediaStore(getContext(), newPath, image.getFileType());
                        }
                    }
                }
            }
        }
    }

    /**
     * The order matters. Files are moved first, then refreshFolders rebuilds from the updated
     * records in database, and only then is GalleryStore cleared. The shared lock keeps this
     * from overlapping an export over the same galleryCache.
     */
    private void runUnhide(String path) {
        synchronized (lock) {
            unhideByMode(path);
            GalleryFileHelper.refreshFolders(hostActivity, database);
            GalleryStore.getInstance().clear();
        }
    }

    /**
     * Moves each cached file out of hiding. With origin_path it goes back to its original
     * location; with any other value it goes to UNHIDE_DIR, then the folder name, then the avatar
     * name. Each success lowers the folder's file sum by one, deletes the file's record and
     * registers the new location with the media store. Each failure raises failCount.
     */
    private void unhideByMode(String pathType) {
        // A null cache means nothing was loaded, so the run ends without touching the database;
        // runUnhide still refreshes folders and clears GalleryStore afterwards.
        if (GalleryFileHelper.galleryCache == null) return;
        for (HideFolder folder : HideFolderStore.getInstance().getFolders()) {
            List<GalleryModel> images = GalleryFileHelper.galleryCache.get(folder.getId());
            if (images == null) {
                continue;
            }
            for (GalleryModel image : images) {
                currentPath = GalleryFileHelper.UNHIDE_DIR + "/" + folder.getFolderName() + "/" + image.getAvatarName();
                boolean success;
                // pathType is the path argument given to onPathSelected; this literal is also the
                // key under which onClick stores the origin preview in the dialog's arguments.
                if (pathType.equals("origin_path")) {
                    boolean isExternalStorage = GalleryFileHelper.isOutsideExternalStorage(image.getOriginPath());
                    String rootPath = prefs.getString("key_root_path", null);
                    // The storage-access route is used only when the origin lies outside primary
                    // external storage and a root-path preference exists. The tree URI is then
                    // parsed from the image's own root path, not from that preference.
                    if (isExternalStorage && rootPath != null) {
                        DocumentFile dFile = DocumentFile.fromTreeUri(getActivity(), Uri.parse(image.getRootPath()));
                        boolean access = dFile.exists();
                        if (access) {
                            success = GalleryFileHelper.moveFileWithSaf(getContext(), image.getRootPath(), image.getHiddenPath(), image.getOriginPath());
                            if (success) {
                                folder.setFileSum(folder.getFileSum() - 1);
                                database.deleteFile(image);
                                MediaScanner.addToMediaStore(getContext(), image.getOriginPath(), image.getFileType());
                            } else {
                                failCount++;
                            }
                        } else {
                            failCount++;
                        }
                    } else {
                        success = GalleryFileHelper.moveFile(folder.getFolderName(), image.getHiddenPath(), image.getOriginPath());
                        if (success) {
                            folder.setFileSum(folder.getFileSum() - 1);
                            database.deleteFile(image);
                            MediaScanner.addToMediaStore(getContext(), image.getOriginPath(), image.getFileType());
                        } else {
                            failCount++;
                        }
                    }

                } else {
                    success = GalleryFileHelper.moveFile(folder.getFolderName(), image.getHiddenPath(), currentPath);
                    if (success) {
                        folder.setFileSum(folder.getFileSum() - 1);
                        database.deleteFile(image);
                        MediaScanner.addToMediaStore(getContext(), currentPath, image.getFileType());
                    } else {
                        failCount++;
                    }
                }
            }
            // The folder is saved once per folder, after all its files, so the reduced file sum
            // reaches the database before refreshFolders reads it.
            database.updateFolder(folder);
        }
    }

    private void startUnhide(String path) {
        // Resetting here makes the final message count only this run's failures; showing
        // loadingLayout also makes handleBack ignore back presses until a result arrives.
        failCount = 0;
        loadingLayout.setVisibility(View.VISIBLE);
        // Errors go to onUnhideFailed, which hides the loading layout and shows the failure
        // message without calling doneListener.
        disposable = Observable.fromCallable(() -> unhideTask(path)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onUnhideDone, this::onUnhideFailed);
    }

    /**
     * Returns a Boolean because RxJava's fromCallable treats a null result as an error; the value
     * itself is never read.
     */
    private Boolean unhideTask(String path) throws Exception {
        runUnhide(path);
        return Boolean.TRUE;
    }

    /**
     * With failures the message becomes the done text, a period, the count and the file-error
     * text, for example "Done. 3 …". doneListener is then told the run has finished.
     */
    private void onUnhideDone(Boolean aBoolean) throws Throwable {
        loadingLayout.setVisibility(View.GONE);
        if (failCount > 0) {
            MessageUtils.show(hostActivity, getString(R.string.done) + ". " + failCount + " " + getString(R.string.file_error));
        } else if (hostActivity != null) {
            MessageUtils.show(hostActivity, getString(R.string.unhide_successfully));
        }
        if (doneListener != null) doneListener.onDone();
    }

    /**
     * Same threading as startUnhide, but without resetting failCount. Each start overwrites
     * disposable, so onDestroyView disposes only the most recent run.
     */
    private void startExportAll() {
        loadingLayout.setVisibility(View.VISIBLE);
        disposable = Observable.fromCallable(this::exportTask).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onExportDone);
    }

    private Boolean exportTask() throws Exception {
        exportAllFiles();
        return Boolean.TRUE;
    }

    /**
     * Runs on the main thread after the copy loop returns; it does not count failed copies.
     */
    private void onExportDone(Boolean aBoolean) throws Throwable {
        loadingLayout.setVisibility(View.GONE);
        MessageUtils.show(getContext(), getString(R.string.export_successfully));
    }

    /**
     * The menu click goes through onMenuItemClick, and the navigation icon pops this fragment's
     * back stack.
     */
    private void setupToolbar() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        toolbar.setTitle(getString(R.string.setting));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        toolbar.inflateMenu(R.menu.menu_setting);
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
    }

    private void onBackClick(View view) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Returning false reports the item as not consumed; the more-apps dialog has already been
     * shown by then.
     */
    private boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_more_app) {
            showMoreApps();
            showVipAd();
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }


    /**
     * Ignored while loadingLayout is visible, so an export or unhide cannot be left mid-run from
     * here. Otherwise it returns to HomeFragment, passing 1 when AppConstants2.wasStopped was set
     * and 0 when it was not, and clears the flag.
     */
    public void handleBack() {
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (AppConstants2.wasStopped) {
            AppConstants2.wasStopped = false;
            FragmentNavigator.replaceFragment(getActivity().getSupportFragmentManager(), HomeFragment.newInstance(), 1, true);
        } else {
            FragmentNavigator.replaceFragment(getActivity().getSupportFragmentManager(), HomeFragment.newInstance(), 0, true);
        }
    }

    /**
     * Looks up the views and attaches handlers, then draws the style rows. The two update calls
     * need changeImageText, styleText, patternView, hideView and both icons already assigned, so
     * they must stay after the lookups.
     */
    @Override
    public void initViews(View view) {
        upgradeLayout = view.findViewById(R.id.layout_upgrade_vip);
        freeTrialText = view.findViewById(R.id.btn_free_trial);
        fingerprintVipView = view.findViewById(R.id.iv_vip_fingerprint);
        loadingLayout = view.findViewById(R.id.layout_loading);
        styleText = view.findViewById(R.id.tvStylePass);
        // prefs must be set before any unhide or path selection, because onPathSelected and
        // unhideByMode read the root-path key from it.
        prefs = PreferenceUtils.getPrefs(getContext());

        setupToolbar();
        findView(R.id.viewChangePass).setOnClickListener(this);
        modernImage = view.findViewById(R.id.ivModern);
        classicImage = view.findViewById(R.id.ivClassic);
        patternView = view.findViewById(R.id.viewDisplayPattern);
        hideView = view.findViewById(R.id.view_hide);
        patternView.setOnClickListener(this);
        changeImageText = view.findViewById(R.id.changeimageTv);
        view.findViewById(R.id.viewModern).setOnClickListener(this);
        view.findViewById(R.id.viewClassic).setOnClickListener(this);
        view.findViewById(R.id.viewChangeImage).setOnClickListener(this);
        view.findViewById(R.id.viewOptionLockStyle).setOnClickListener(this);
        view.findViewById(R.id.viewUnhideAll).setOnClickListener(this);
        view.findViewById(R.id.viewExportAll).setOnClickListener(this);
        view.findViewById(R.id.share_app).setOnClickListener(this);
        view.findViewById(R.id.feedback).setOnClickListener(this);
        view.findViewById(R.id.privacy_policy).setOnClickListener(this);
        view.findViewById(R.id.viewModern).setOnClickListener(this);
        view.findViewById(R.id.viewClassic).setOnClickListener(this);
        view.findViewById(R.id.language).setOnClickListener(this);
        view.findViewById(R.id.recover_file).setOnClickListener(this);
        LinearLayout fingerSettingView = view.findViewById(R.id.enableLock);
        fingerSettingView.setOnClickListener(this);
        fingerSwitch = view.findViewById(R.id.enable_finger);
        patternSwitch = view.findViewById(R.id.scDisplayPattern);
        // On supported devices the generic handler attached above is replaced by
        // onFingerprintClick; otherwise the row is hidden.
        if (FingerprintHelper.isFingerprintSupported(hostActivity)) {
            fingerSettingView.setVisibility(View.VISIBLE);
            fingerSettingView.setOnClickListener(this::onFingerprintClick);
        } else {
            fingerSettingView.setVisibility(View.GONE);
        }

        // The cast requires the host activity to be MainActivity. database is the record
        // store that unhide reads and updates.
        database = ((MainActivity) getActivity()).getDatabase();

        updateTextColor();
        updateLockStyleUi();
        addBackStackListener();
        upgradeLayout.setOnClickListener(this::onUpgradeClick);
        // Upgrade prompts are hidden whenever isAppLocked() is true; onResume applies the same
        // rule again on each resume.
        if (MyApplication.isAppLocked()) {
            upgradeLayout.setVisibility(View.GONE);
        }
        // The fingerprint VIP badge shows only when the remote flag and the new-user flag are both
        // set and isAppLocked() is false, the same gate onFingerprintClick checks.
        if (RemoteConfig.isRequireVipFinger() && PreferenceUtils.isNewUser(getContext()) && !MyApplication.isAppLocked()) {
            fingerprintVipView.setVisibility(View.VISIBLE);
        } else {
            fingerprintVipView.setVisibility(View.GONE);
        }
        EventLogger.logEvent("on_setting_screen");
    }

    /**
     * Error path for the unhide run: it hides loadingLayout and shows the failure text, without
     * the per-file count or doneListener.
     */
    private void onUnhideFailed(Throwable throwable) throws Throwable {
        loadingLayout.setVisibility(View.GONE);
        MessageUtils.show(hostActivity, R.string.unhide_failed);
    }

    private void onUpgradeClick(View view) {
        openPremium();
    }

    /**
     * Under the VIP gate a tap opens the premium screen instead of toggling. Otherwise, with
     * enrolled fingerprints it flips the switch and stores the new checked state. Without them it
     * opens system settings, general or security depending on which fingerprint API is in use, and
     * shows a toast.
     */
    private void onFingerprintClick(View view) {
        if (RemoteConfig.isRequireVipFinger() && PreferenceUtils.isNewUser(getContext()) && !MyApplication.isAppLocked()) {
            openPremium();
            return;
        }
        if (DeviceUtils.isFingerprintApiAvailable()) {
            if (FingerprintHelper.hasEnrolledFingerprints(hostActivity)) {
                fingerSwitch.setChecked(!fingerSwitch.isChecked());
                PreferenceUtils.setEnableFinger(hostActivity, fingerSwitch.isChecked());
            } else {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                MediaUtils.showToast(hostActivity, R.string.no_finger_resigt);
            }
        } else {
            if (FingerprintManagerCompat.from(hostActivity).hasEnrolledFingerprints()) {
                fingerSwitch.setChecked(!fingerSwitch.isChecked());
                PreferenceUtils.setEnableFinger(hostActivity, fingerSwitch.isChecked());
            } else {
                startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
                MediaUtils.showToast(hostActivity, R.string.no_finger_resigt);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; each case below then acts on the view id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.viewChangePass:
                changePassword();
                showVipAd();
                EventLogger.logEvent("on_click_change_pass");
                break;
            case R.id.viewClassic: {
                // lockType changes on every tap, but the chooser opens only when the stored type
                // differs. Tapping the type already in use changes nothing stored.
                lockType = LockStyleRepository.TYPE_PASSCODE;
                if (LockStyleRepository.TYPE_PASSCODE != (PreferenceUtils.getType(getContext()))) {
                    switchLockStyle(PreferenceUtils.getStylePasscode(getContext()));
                    showVipAd();
                }
                break;
            }
            case R.id.share_app:
                NativeAdBinder.shareApp(getContext(), getString(R.string.app_name));
                break;
            case R.id.feedback:
                NativeAdBinder.sendFeedback(getContext(), getString(R.string.app_name), "support@mail.example");
                break;
            case R.id.privacy_policy:
                addFragment(new PrivacyPolicyFragment(), true);
                break;
            case R.id.viewChangeImage: {
                // The style comes from the slot of the stored type. The same five values that
                // changeImage handles pass the filter, so taps on other styles do nothing.
                int style = PreferenceUtils.getStylePasscode(hostActivity);
                if (PreferenceUtils.getType(hostActivity) == LockStyleRepository.TYPE_PATTERN) {
                    style = PreferenceUtils.getStylePattern(hostActivity);
                }
                if (style == 2 || style == 8 || style == 4 || style == 9 || style == 10) {
                    changeImage();
                }
                break;
            }
            case R.id.viewDisplayPattern:
                // Flips the switch and writes the new value straight away; onResume restores the
                // switch from preferences.
                if (patternSwitch.isChecked()) {
                    patternSwitch.setChecked(false);
                    PreferenceUtils.setDisplayPattern(false, hostActivity);
                } else {
                    patternSwitch.setChecked(true);
                    PreferenceUtils.setDisplayPattern(true, hostActivity);
                }
                break;
            case R.id.viewModern:
                lockType = LockStyleRepository.TYPE_PATTERN;
                if (LockStyleRepository.TYPE_PATTERN != (PreferenceUtils.getType(getContext()))) {
                    switchLockStyle(PreferenceUtils.getStylePattern(getContext()));
                    showVipAd();
                }
                break;
            case R.id.viewOptionLockStyle: {
                Fragment fragment = getCurrentFragment();
                if (fragment instanceof LockStyleFragment) {
                    break;
                }
                // lockType is the type code, 10 or 20, set by the last updateLockStyleUi call or
                // tap.
                addFragment(LockStyleFragment.newInstance(lockType), true);
                showVipAd();
                break;
            }
            case R.id.language:
                addFragment(SelectLanguageFragment.newInstance(false), true);
                showVipAd();
                break;
            case R.id.recover_file: {
                addFragment(new RecoverFileFragment(), true);
                showVipAd();
                break;
            }
            case R.id.viewExportAll: {
                exportAll();
                showVipAd();
                break;
            }
            case R.id.viewUnhideAll: {
                unhideDialog = PathPickerDialog.newInstance(PathPickerDialog.MODE_THIRD);
                unhideDialog.setOnPathSelectedListener(this);
                // Builds the preview of origin paths shown in the dialog: at most two paths, then
                // an ellipsis line. For three images the text is p1, a newline, p2, a newline and
                // "..."; with exactly two there is no ellipsis. count also ends the folder loop
                // once it passes 2.
                StringBuilder paths = new StringBuilder();
                int count = 0;
                if (GalleryFileHelper.galleryCache != null) {
                    for (HideFolder folder : HideFolderStore.getInstance().getFolders()) {
                        if (count > 2) break;
                        List<GalleryModel> images = GalleryFileHelper.galleryCache.get(folder.getId());
                        if (images == null) continue;
                        for (GalleryModel image : images) {
                            count++;
                            if (count > 2) {
                                paths.append("\n");
                                paths.append("...");
                                break;
                            }
                            if (paths.length() > 0) {
                                paths.append("\n");
                            }
                            paths.append(image.getOriginPath());
                        }
                    }
                }
                // The other destination offered is the UNHIDE_DIR root with a trailing slash.
                currentPath = GalleryFileHelper.UNHIDE_DIR + "/";
                Bundle bundle = new Bundle();
                bundle.putString("other_path", currentPath);
                bundle.putString("origin_path", paths.toString());
                unhideDialog.setArguments(bundle);
                unhideDialog.show(getActivity().getSupportFragmentManager(), PathPickerDialog.class.getSimpleName());
                showVipAd();
                break;
            }
        }
    }

    /**
     * Uses the same five style values as the change-image filter in onClick, so the row's text is
     * black exactly when tapping it opens an editor.
     */
    private void updateTextColor() {
        int style;
        if (PreferenceUtils.getType(hostActivity) == LockStyleRepository.TYPE_PATTERN) {
            style = PreferenceUtils.getStylePattern(hostActivity);
        } else {
            style = PreferenceUtils.getStylePasscode(hostActivity);
        }
        if (style == 2 || style == 8 || style == 4 || style == 9 || style == 10) {
            changeImageText.setTextColor(ContextCompat.getColor(hostActivity, R.color.black));
        } else {
            changeImageText.setTextColor(ContextCompat.getColor(hostActivity, R.color.dark));
        }
    }

    /**
     * Writes the type label and lets the matching set-style method update the rows; those methods
     * start a chooser only when the type differs from the stored one, which is never the case from
     * this call.
     */
    private void updateLockStyleUi() {
        if (PreferenceUtils.getType(getContext()) == LockStyleRepository.TYPE_PASSCODE) {
            styleText.setText(getString(R.string.passcode));
            setPasscodeStyle();
        } else {
            styleText.setText(getString(R.string.pattern));
            setPatternStyle();
        }
    }

    @Override
    public void onUnhideOption(int option) {

    }

    @Override
    public void onPathSelected(String path, int mode) {
        // The mode argument is not used; only the chosen path and the saved SD-card root decide
        // what happens next.
        String rootPath = prefs.getString("key_root_path", null);
        if (rootPath != null) {
            DocumentFile dFile = DocumentFile.fromTreeUri(getActivity(), Uri.parse(rootPath));
            // The SD card tree exists but is no longer writable: ask for access again
            if (dFile != null && dFile.exists() && !dFile.canWrite()) {
                FragmentNavigator.addFragmentWithBackStack(getActivity().getSupportFragmentManager(), SdCardAccessFragment.newInstance(SdCardAccessFragment.MODE_ROOT_FOLDER));
                return;
            }
        }
        // Reached when there is no root-path preference, the tree cannot be resolved, or it is
        // still writable.
        startUnhide(path);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops delivery of the result to onUnhideDone or onExportDone, which would
        // otherwise touch loadingLayout after the view is gone.
        if (disposable != null) {
            disposable.dispose();
        }
        // Added again by initViews each time the view is created.
        requireActivity().getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both switches are reloaded on each resume, so a change made in system settings or
        // another screen shows here.
        patternSwitch.setChecked(PreferenceUtils.getDisplayPattern(hostActivity));
        if (FingerprintHelper.isFingerprintSupported(hostActivity)) {
            if (FingerprintManagerCompat.from(hostActivity).hasEnrolledFingerprints()) {
                // Without enrolled fingerprints the switch shows off even if the stored preference
                // is still on.
                fingerSwitch.setChecked(PreferenceUtils.isFingerprintEnabled(hostActivity));
            } else {
                fingerSwitch.setChecked(false);
            }
        }
        if (MyApplication.isAppLocked()) {
            upgradeLayout.setVisibility(View.GONE);
            fingerprintVipView.setVisibility(View.GONE);
            toolbar.getMenu().findItem(R.id.action_more_app).setVisible(false);
        } else {
            // The upgrade button's text depends on whether BillingManager reports an offer
            // available at resume time.
            if (BillingManager.getInstance().isOfferAvailable()) {
                freeTrialText.setText(R.string.free_trial);
            } else {
                freeTrialText.setText(R.string.join_vip);
            }
        }
        // premiumState is updated only when it differs from the current value. If isAppLocked()
        // turned false since the last resume, the upgrade row and menu item are shown again, and
        // the VIP badge too when the fingerprint row's gate applies. The true case is handled
        // just above.
        if (premiumState.get() != MyApplication.isAppLocked()) {
            premiumState.set(MyApplication.isAppLocked());
            if (!MyApplication.isAppLocked()) {
                upgradeLayout.setVisibility(View.VISIBLE);
                if (RemoteConfig.isRequireVipFinger() && PreferenceUtils.isNewUser(getContext())) {
                    fingerprintVipView.setVisibility(View.VISIBLE);
                }
                toolbar.getMenu().findItem(R.id.action_more_app).setVisible(true);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (stopped) {
            stopped = false;
            if (exportDialog != null && exportDialog.isAdded()) {
                exportDialog.dismiss();
            }
            if (unhideDialog != null && unhideDialog.isAdded()) {
                unhideDialog.dismiss();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * Notified only from onUnhideDone, after a run completes without an error; exports and failed
     * unhide runs do not call it.
     */
    public interface OnDoneListener {
        void onDone();
    }

    private OnDoneListener doneListener;

    /**
     * Only one listener is kept; a later call replaces the earlier one, and passing null turns off
     * the notification.
     */
    public void setDoneListener(OnDoneListener doneListener) {
        this.doneListener = doneListener;
    }
}
