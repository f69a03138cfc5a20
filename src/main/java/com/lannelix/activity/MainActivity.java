/*
 * Hosts the app's single-activity screen flow: one fragment slot (main_container) for the gallery
 * and lock screens, a second slot (exit_container) for the privacy policy, a storage-permission
 * overlay and a banner ad area. onCreate reads the stored passcode flags (passcode set up,
 * passcode switched on), checks storage access and picks the first screen. onStart re-reads the
 * same flags to show passcode setup or the lock screen, and onStop resets one-shot flags. Lock
 * behaviour depends on static flags shared with other classes (AppConstants2.wasStopped,
 * FragmentNavigator.skipLockCheck, SdCardAccessFragment.hasRootAccess, skipPassLock) and on
 * addFragmentMode. Storage access uses the all-files settings screen on API 30+ and a runtime
 * read/write request below that.
 */
package com.lannelix.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bsoft.core.ExitDialog;
import com.bsoft.core.NativeAdBinder;
import com.btbapps.core.BannerAdLoader;
import com.btbapps.core.CoreManager;
import com.btbapps.core.utils.CoreActivityHelper;
import com.btbapps.core.utils.CoreUtils;
import com.lannelix.MyApplication;
import com.lannelix.MyApplicationKT;
import com.lannelix.R;
import com.lannelix.fragment.BaseLockFragment;
import com.lannelix.fragment.BasePatternFragment;
import com.lannelix.fragment.ChangePassFragment;
import com.lannelix.fragment.ChangePasscodeFragment;
import com.lannelix.fragment.ChangePasscodeLoveFragment;
import com.lannelix.fragment.ChangePasscodePictureFragment;
import com.lannelix.fragment.ExitAppFragment;
import com.lannelix.fragment.GalleryFolderFragment;
import com.lannelix.fragment.HiddenFolderFragment;
import com.lannelix.fragment.HomeFragment;
import com.lannelix.fragment.LockScreenFragment;
import com.lannelix.fragment.PasscodeChangeFragment;
import com.lannelix.fragment.PictureChangeFragment;
import com.lannelix.fragment.PrivacyPolicyFragment;
import com.lannelix.fragment.SdCardAccessFragment;
import com.lannelix.fragment.SettingFragment;
import com.lannelix.fragment.VideoPlayerFragment;
import com.lannelix.iap.BillingManager;
import com.lannelix.util.AppConstants2;
import com.lannelix.util.GalleryFileHelper;
import com.lannelix.util.PreferenceUtils;
import com.lannelix.util.RemoteConfig;
import com.lannelix.util.FragmentNavigator;
import com.lannelix.util.VipUtils;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.Locale;

import database.GalleryDatabaseHelper;
import kotlin.Unit;

public class MainActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate from PreferenceUtils.getPrefs and used for app_launch_count,
     * key_setting_pass_first, key_turn_on_pass and key_use_last_time. Every callback after
     * onCreate expects it to be set.
     */
    private SharedPreferences prefs;
    private RxPermissions permissionHelper;
    private GalleryDatabaseHelper database;
    /**
     * Passed to the permission settings dialog. onActivityResult re-runs the storage check only
     * when a result comes back with this code.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 111;
    /**
     * When false, showFragment replaces the container content with no back stack entry. When true,
     * it adds the fragment on top and pushes a back stack entry. checkLockScreen flips it to true
     * after the first lock screen is shown.
     */
    public boolean addFragmentMode = false;
    private FrameLayout bannerContainer;
    private boolean passEnabled;
    private View permissionLayout;
    /**
     * onStop clears it whenever main_container's top fragment is not a LockScreenFragment.
     */
    public static boolean skipPassLock = false;
    private boolean passFirst;
    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity reaches STARTED. Results from the all-files settings screen go to
     * onManageStorageResult.
     */
    private final ActivityResultLauncher<Intent> manageStorageLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::onManageStorageResult
            );


    /**
     * The defaults XML supplies values until fetched ones arrive. The completion lambda then
     * pushes the interval settings into the ads config. It returns null because the callback is
     * typed to return kotlin.Unit.
     */
    private void initRemoteConfig() {
        CoreManager.fetchRemoteConfig(this, R.xml.remote_config_defaults, () -> {
            applyAdSettings();
            return null;
        });
    }

    /**
     * Does nothing with the status. Returns null to satisfy the Unit return type the callback
     * expects.
     */
    private static Unit onAdsInitialized(InitializationStatus status) {
        return null;
    }

    /**
     * Every screen change here goes through the lock check first, so no fragment is ever placed
     * over a LockScreenFragment.
     */
    private void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment currentFragment = fm.findFragmentById(R.id.main_container);
        if (currentFragment instanceof LockScreenFragment) {
            return;
        }
        // Consumes the flag set in onStop, so once any fragment has been shown after a stop, a
        // later onCreate takes home mode 0.
        if (AppConstants2.wasStopped) {
            AppConstants2.wasStopped = false;
        }
        if (addFragmentMode) {
            fm.beginTransaction()
                    .add(R.id.main_container, fragment)
                    .addToBackStack(null)
                    .commit();
        } else {
            // commitAllowingStateLoss does not throw if the state was already saved, but the
            // transaction may not be restored if the activity is recreated.
            fm.beginTransaction()
                    .replace(R.id.main_container, fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Ad unit IDs are read from string resources before CoreManager.initialize, so the config is
     * complete when the SDK starts. The completion callback forwards to onAdsInitialized.
     */
    private void initAds() {
        CoreManager.getAdsConfig()
                .setCollapsibleBannerId(R.string.admob_collapsible_banner_id);

        CoreManager.getAdsConfig()
                .setInterstitialId(R.string.admob_full_id);

        CoreManager.getAdsConfig()
                .setNativeId(R.string.admob_native_id);

        CoreManager.getAdsConfig()
                .setAppOpenId(R.string.ad_app_open_id);

        CoreManager.initialize(
                this,                               // Context
                false,
                "YOUR_APP_ID",
                false,
                (InitializationStatus status) -> {
                    onAdsInitialized(status);
                    return null;
                },
                "YOUR_SDK_KEY"
        );
    }

    /**
     * Copies four remote-config values into the shared ads config. Being static and Unit-returning
     * lets the Kotlin-typed fetch callback call it directly.
     */
    private static Unit applyAdSettings() {
        CoreManager.getAdsConfig()
                .setAdInterval(RemoteConfig.getAdInterval());

        CoreManager.getAdsConfig()
                .setForceAdInterval(RemoteConfig.getForceAdInterval());

        CoreManager.getAdsConfig()
                .setExtraAdInterval(RemoteConfig.getExtraAdInterval());

        CoreManager.getAdsConfig()
                .setUseCollapsibleBanner(RemoteConfig.isUseCollapsibleBanner());
        return null;
    }


    /**
     * The result code is ignored. Access is decided by querying
     * Environment.isExternalStorageManager. If access is still missing, the overlay stays visible.
     */
    private void onManageStorageResult(ActivityResult result) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            permissionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * requestEach emits one Permission per requested name, so this runs once for read and once for
     * write. Each granted one adds 1 to app_launch_count: both granted from 0 gives 2. A denial
     * opens the settings dialog, whose button closes the activity.
     */
    private void onPermissionResult(Permission permission) throws Throwable {
        if (permission.granted) {
            int launchCount = prefs.getInt("app_launch_count", 0) + 1;
            prefs.edit().putInt("app_launch_count", launchCount).apply();
        } else {
            NativeAdBinder.showPermissionSettingsDialog(
                    this,
                    REQUEST_STORAGE_PERMISSION,
                    (dialog, which) -> {
                        onPermissionDialogClick(dialog, which);
                    }
            );
        }
    }

    /**
     * On API 30+ the overlay stays up until onManageStorageResult confirms access. Below 30 it is
     * hidden before the runtime request starts.
     */
    private void onAllowClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                // The package URI opens this app's own all-files toggle. If no activity handles
                // that intent, the catch falls back to the general all-files list without a URI.
                Uri uri = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", uri);
                manageStorageLauncher.launch(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Intent intent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                manageStorageLauncher.launch(intent);
            }
        } else {
            permissionLayout.setVisibility(View.GONE);
            permissionHelper.requestEach(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe(this::onPermissionResult);
        }
    }

    /**
     * Refusing storage access closes the activity.
     */
    private void onCancelClick(View view) {
        permissionLayout.setVisibility(View.GONE);
        finish();
    }

    /**
     * Added to exit_container, not main_container, so it sits above the permission overlay's
     * screen. onBackPressed pops it before any other back handling.
     */
    private void onPrivacyPolicyClick(View view) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.exit_container, new PrivacyPolicyFragment())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Returns early when the premium flag is set, leaving the container untouched. Past that check
     * the flag is false, so the loader always receives false here.
     */
    private void showBannerAd() {
        if (MyApplication.isAppLocked()) {
            return;
        }
        bannerContainer.setVisibility(View.VISIBLE);
        BannerAdLoader.loadBanner(
                this,
                bannerContainer,
                MyApplication.isAppLocked(),true
        );
    }

    /**
     * app_launch_count grows only when access is already held; otherwise the overlay appears. Runs
     * from onCreate and again from onActivityResult, so returning from settings with access
     * granted counts one more launch.
     */
    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                showPermissionPrompt();
            } else {
                int launch = prefs.getInt("app_launch_count", 0) + 1;
                prefs.edit().putInt("app_launch_count", launch).apply();
            }
        } else {
            if (NativeAdBinder.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                int launch = prefs.getInt("app_launch_count", 0) + 1;
                prefs.edit().putInt("app_launch_count", launch).apply();
            } else {
                showPermissionPrompt();
            }
        }
    }

    /**
     * Listeners are set on every call and replace any earlier ones. On API 30+ the message keeps
     * the layout's own text; below 30 it is swapped for the storage-permission text.
     */
    private void showPermissionPrompt() {
        permissionLayout.setVisibility(View.VISIBLE);
        permissionLayout.findViewById(R.id.btn_allow).setOnClickListener(this::onAllowClick);

        TextView tvMsgPermission = permissionLayout.findViewById(R.id.text_msg_require_permission);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            tvMsgPermission.setText(R.string.msg_requires_storage_permission);
        }

        TextView tvCancel = permissionLayout.findViewById(R.id.btn_cancel);
        tvCancel.setPaintFlags(tvCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvCancel.setOnClickListener(this::onCancelClick);

        TextView tvPolicy = permissionLayout.findViewById(R.id.privacy_policy);
        tvPolicy.setPaintFlags(tvPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvPolicy.setOnClickListener(this::onPrivacyPolicyClick);
    }

    /**
     * Runs before onCreate, so every resource lookup in the activity uses the chosen locale. An
     * empty stored language falls back to the device language. Locale.setDefault also changes the
     * process-wide default used by formatting calls. setLayoutDirection makes right-to-left
     * languages mirror the layout.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        String language = PreferenceUtils.getLanguage(newBase);
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        Locale locale = new Locale(language.toLowerCase());

        Locale.setDefault(locale);

        Configuration config = newBase.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);

        Context context = newBase.createConfigurationContext(config);

        super.attachBaseContext(context);
    }

    /**
     * Exits early when the top fragment is mid-entry: Home with its password layout visible, a
     * pattern fragment creating a new pass, or a lock fragment that is still locked. Example: both
     * flags true, no skip flags, Home on top with its password layout hidden: a LockScreenFragment
     * built with addFragmentMode false replaces Home, and the mode becomes true.
     */
    public void checkLockScreen() {
        Fragment topFragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (topFragment instanceof HomeFragment) {
            if (((HomeFragment) topFragment).isPasswordLayoutVisible()) {
                return;
            }
        } else if (topFragment instanceof BasePatternFragment) {
            if (((BasePatternFragment) topFragment).isNewPass()) {
                return;
            }
        } else if (topFragment instanceof BaseLockFragment) {
            if (((BaseLockFragment) topFragment).isLocked()) {
                return;
            }
        }
        // Re-read on each call, because onCreate and onStart both call this and the setup screens
        // may have changed the stored flags in between.
        passFirst = prefs.getBoolean("key_setting_pass_first", false);
        passEnabled = prefs.getBoolean("key_turn_on_pass", false);

        // The lock only appears when a passcode has been set up and is turned on. A set
        // hasRootAccess skips it once and is cleared here. skipLockCheck is left for onStop to
        // clear, so it skips every check until the next stop.
        if (passFirst && passEnabled) {
            if (SdCardAccessFragment.hasRootAccess || FragmentNavigator.skipLockCheck) {
                if (SdCardAccessFragment.hasRootAccess) {
                    SdCardAccessFragment.hasRootAccess = false;
                }
                return;
            }
            if (getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof LockScreenFragment) {
                return;
            }
            showFragment(LockScreenFragment.newInstance(addFragmentMode));
            // Set after the first lock is shown, so later locks are added above the current screen
            // and the screen beneath stays in the container.
            addFragmentMode = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings dialog uses this code. The all-files screen reports through
        // manageStorageLauncher instead.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            checkStoragePermission();
        }
    }

    /**
     * The checks run in a fixed order. The privacy policy overlay closes first. The permission
     * overlay swallows back. A lock screen closes the activity instead of revealing content behind
     * it. The exit fragment is popped. Otherwise the visible fragment handles back itself, and
     * super.onBackPressed runs only for fragment types not listed.
     */
    @Override
    public void onBackPressed() {
        Fragment exitFm = getSupportFragmentManager().findFragmentById(R.id.exit_container);
        if (exitFm instanceof PrivacyPolicyFragment) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        if (permissionLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        Fragment topFragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (topFragment instanceof LockScreenFragment) {
            finish();
            return;
        }
        if (topFragment instanceof ExitAppFragment) {
            getSupportFragmentManager().popBackStack();
            // The flag is set from VipUtils.hasPremium in onCreate. When it is true, the banner
            // stays hidden.
            if (!MyApplication.isAppLocked()) {
                bannerContainer.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (topFragment instanceof HomeFragment) {
            ((HomeFragment) topFragment).onBackPressedHandled();
        } else if (topFragment instanceof HiddenFolderFragment) {
            ((HiddenFolderFragment) topFragment).handleBack();
        } else if (topFragment instanceof VideoPlayerFragment) {
            ((VideoPlayerFragment) topFragment).closeVideo();
        } else if (topFragment instanceof SettingFragment) {
            ((SettingFragment) topFragment).handleBack();
        } else if (topFragment instanceof BasePatternFragment) {
            ((BasePatternFragment) topFragment).popBackIfAllowed();
        } else if (topFragment instanceof BaseLockFragment) {
            ((BaseLockFragment) topFragment).goBack();
        } else if (topFragment instanceof GalleryFolderFragment) {
            ((GalleryFolderFragment) topFragment).handleBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The order matters. prefs must be set before checkStoragePermission, the two views before
     * showBannerAd and the prompt, and the premium flag before showBannerAd reads it. With no
     * passcode set up, no home is placed here and onStart shows the setup screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Resets the ad show counter each time the activity is created.
        MyApplicationKT.setAdShowCount(0);
        new CoreActivityHelper(this).init();
        MyApplication.setAppLocked(VipUtils.hasPremium(this));
        // Purchase restore and query start here. The premium flag above was taken before these
        // complete.
        BillingManager.getInstance().restorePurchases();
        BillingManager.getInstance()
                .resetAndQueryAll();

        AppConstants2.updateScreenWidth(this);

        prefs = PreferenceUtils.getPrefs(MainActivity.this);

        // Built with the native ad unit and finish as the exit action.
        new ExitDialog.Builder(this, getString(R.string.admob_native_id), this::finish)
                .setCancelable(true)
                .setShowRating(false)
                .build();
        permissionLayout = findViewById(R.id.layout_require_permission);
        bannerContainer = findViewById(R.id.fl_banner_ad);
        showBannerAd();
        passEnabled = prefs.getBoolean("key_turn_on_pass", false);
        passFirst = prefs.getBoolean("key_setting_pass_first", false);
        permissionHelper = new RxPermissions(this);
        checkStoragePermission();

        // Home is shown directly only when a passcode exists but is switched off.
        // AppConstants2.wasStopped selects mode 1 over 0 and is consumed.
        if (!passEnabled && passFirst) {
            // wasStopped is still set from a previous onStop when the activity is recreated in the
            // same process.
            if (AppConstants2.wasStopped) {
                AppConstants2.wasStopped = false;
                FragmentNavigator.replaceFragment(getSupportFragmentManager(), HomeFragment.newInstance(), 1, true);
            } else {
                FragmentNavigator.replaceFragment(getSupportFragmentManager(), HomeFragment.newInstance(), 0, true);
            }
        }

        // Assigned before checkLockScreen so fragments it shows can reach it through getDatabase.
        database = GalleryDatabaseHelper.getInstance(this);

        // With passcode set up and switched on, this places the lock screen, or Home's entry state
        // blocks it.
        checkLockScreen();
    }

    @Override
    protected void onDestroy() {
        // CoreUtils.release and the cache clear run on every destroy, including configuration
        // changes.
        super.onDestroy();
        CoreUtils.release();
        // cleanup activity resources
        prefs.edit().putString("key_use_last_time", "0").apply();
        // Cleared so the next onStart is not suppressed by a check flag left over from this
        // instance.
        PreferenceUtils.setCheck(false, this);
        GalleryFileHelper.clearCaches();
    }

    /**
     * Returns null until onCreate reaches the assignment.
     */
    public GalleryDatabaseHelper getDatabase() {
        return database;
    }

    @Override
    protected void onResume() {
        // Hides the banner on each resume while the premium flag is set. Nothing here shows it
        // again when the flag is false.
        super.onResume();
        if (MyApplication.isAppLocked()) {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every return to the foreground. With no passcode set up, the setup screen for
     * the stored passcode style is shown (default 1). Styles outside 1–6 show nothing. A set check flag
     * suppresses this once and is cleared.
     */
    @Override
    protected void onStart() {
        super.onStart();
        passFirst = prefs.getBoolean("key_setting_pass_first", false);
        passEnabled = prefs.getBoolean("key_turn_on_pass", false);

        // Read before the check flag is handled, but used only when no passcode is set up.
        int currentLockStyle = PreferenceUtils.getStylePasscode(this);
        if (PreferenceUtils.isCheck(this)) {
            PreferenceUtils.setCheck(false, this);
        } else if (!passFirst) {
            // Styles map to setup screens 1 to 6 in this order. showFragment still refuses if a
            // lock screen is on top.
            switch (currentLockStyle) {
                case 1:
                    showFragment(new ChangePasscodeFragment());
                    break;
                case 2:
                    showFragment(new PasscodeChangeFragment());
                    break;
                case 3:
                    showFragment(new ChangePasscodePictureFragment());
                    break;
                case 4:
                    showFragment(new ChangePassFragment());
                    break;
                case 5:
                    showFragment(new PictureChangeFragment());
                    break;
                case 6:
                    showFragment(new ChangePasscodeLoveFragment());
                    break;
            }
        }
        // Every return to the foreground asks for the lock again. On the first start the lock
        // that onCreate showed is already on top, so nothing more is shown.
        checkLockScreen();
    }

    /**
     * Setting AppConstants2.wasStopped here makes the next showFragment or onCreate take the
     * alternate path once.
     */
    @Override
    protected void onStop() {
        // Clearing skipLockCheck here limits it to a single foreground stay. The next onStart's
        // checkLockScreen can show the lock again.
        super.onStop();
        if (FragmentNavigator.skipLockCheck) {
            FragmentNavigator.skipLockCheck = false;
        }
        AppConstants2.wasStopped = true;
        Fragment topFragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        // skipPassLock stays set only while a lock screen is on top of main_container.
        if (!(topFragment instanceof LockScreenFragment) && skipPassLock) {
            skipPassLock = false;
        }
    }

    //when clicked permission button
    private void onPermissionDialogClick(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Public so other screens can hide the banner. Nothing here shows it again except showBannerAd
     * and the exit-fragment back path.
     */
    public void hideBannerAd() {
        bannerContainer.setVisibility(View.GONE);

    }
}
