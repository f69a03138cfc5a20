/*
 * Drives the Settings screen end to end on Robolectric: each test starts MainActivity with a
 * passcode set but not asked for, opens Settings from Home's toolbar menu, then taps rows, keys,
 * grids and dialogs as a user would and checks stored preferences, files, the gallery database and
 * the screen on top. The private helpers below share the controller and activity fields:
 * openSettings and lockOnAndRestart replace them with a new start, and pickLanguage replaces them
 * after the restart. Every tap is followed by wait or idle so that posted work, transitions and
 * dialogs settle before the next assertion.
 */
package com.lannelix;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelix.View.PatternEmojiPhotoView;
import com.lannelix.activity.MainActivity;
import com.lannelix.activity.PremiumActivity;
import com.lannelix.controller.SvgPadController;
import com.lannelix.custom.KeyPadView;
import com.lannelix.fragment.ChangePasscodePictureFragment;
import com.lannelix.fragment.ChangePicPasscodeFragment;
import com.lannelix.fragment.ChangePictureFragment;
import com.lannelix.fragment.HomeFragment;
import com.lannelix.fragment.LockScreenFragment;
import com.lannelix.fragment.LockStyleFragment;
import com.lannelix.fragment.SettingFragment;
import com.lannelix.model.GalleryModel;
import com.lannelix.model.HideFolder;
import com.lannelix.util.GalleryFileHelper;
import com.lannelix.util.PreferenceUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import database.GalleryDatabaseHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import locker.android.lockpattern.widget.LockPatternView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9: the Settings screen, opened from Home's menu with a lock set but switched off.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private Application app;
    private SharedPreferences prefs;
    /**
     * Replaced by openSettings, lockOnAndRestart and pickLanguage; activity always holds this
     * controller's current activity, so helpers such as top and clickInDialog act on the newest
     * start.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        // IO and new-thread work runs at once on the calling thread, so results exist when a test
        // asserts right after idle; tearDown undoes this with RxJavaPlugins.reset.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceUtils.getPrefs(app);
        // A stored passcode with the first-setup flag done, and no "key_turn_on_pass", makes
        // MainActivity open Home directly instead of the lock or the setup screen.
        prefs.edit().putBoolean("key_setting_pass_first", true).putString("key_pass_protection", "1234").commit();
    }

    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.reset();
        // The remote value is put only by the fingerprint test, so removing it here keeps it from
        // reaching later tests.
        AppTestSupport.remoteValues().remove("require_vip_finger");
    }

    @Test
    public void patternSwitchedToPasscodeThenTheLockAsksForTheCode() {
        PreferenceUtils.setType(20, app);
        PreferenceUtils.setStylePattern(7, app);
        PreferenceUtils.setPatternKey("0125", app);
        // A passcode style is stored beside the pattern, so the passcode screen has a style to
        // show once the lock switches to it.
        PreferenceUtils.setStylePasscode(3, app);
        Fragment settings = openSettings();
        assertEquals(app.getString(R.string.pattern), text(settings, R.id.tvStylePass));

        // The classic row opens the passcode entry screen; the code is typed twice (entry, then
        // confirmation), after which the screen pops back to Settings with type 10 and the new
        // code stored.
        click(settings, R.id.viewClassic);
        assertTrue(top() instanceof ChangePasscodePictureFragment);
        enter("5678");
        enter("5678");
        assertTrue(top() instanceof SettingFragment);
        assertEquals(10, PreferenceUtils.getType(app));
        assertEquals("5678", PreferenceUtils.getPassProtection(app));
        assertEquals(app.getString(R.string.passcode), text(settings, R.id.tvStylePass));

        lockOnAndRestart();
        assertTrue(top() instanceof LockScreenFragment);
        // A passcode lock screen has no pattern_view, so null here shows that the pattern lock is
        // no longer used.
        assertEquals(null, top().requireView().findViewById(R.id.pattern_view));
        enter("5678");
        assertTrue(top() instanceof HomeFragment);
    }

    @Test
    public void patternStylePickedInTheGridIsStoredAndShownByTheLock() {
        PreferenceUtils.setType(20, app);
        PreferenceUtils.setStylePattern(7, app);
        PreferenceUtils.setPatternKey("0125", app);
        click(openSettings(), R.id.viewOptionLockStyle);
        assertTrue(top() instanceof LockStyleFragment);
        // layOut gives the RecyclerView a size, so it binds rows and
        // findViewHolderForAdapterPosition returns a holder instead of null.
        RecyclerView grid = AppTestSupport.layOut(top().requireView().findViewById(R.id.listStyleLock));
        // The grid lists the pattern styles 7-10 in order.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals(app.getString(R.string.change_style_success), ShadowToast.getTextOfLatestToast());
        // Position 2 of the list 7, 8, 9, 10 is style 9; picking a style leaves the lock type at
        // 20.
        assertEquals(9, PreferenceUtils.getStylePattern(app));
        assertEquals(20, PreferenceUtils.getType(app));

        lockOnAndRestart();
        LockPatternView view = top().requireView().findViewById(R.id.pattern_view);
        // With style 9 stored, the lock screen inflates this subclass, so the exact class, not
        // instanceof, is checked.
        assertEquals(PatternEmojiPhotoView.class, view.getClass());
    }

    @Test
    public void emojiOfOneKeyIsStoredLoadedAtStartAndReset() throws Exception {
        // Style 4 opens the emoji picture screen; tapping key 3 shows its emoji sheet as a dialog
        // fragment.
        Fragment change = openChangeImage(4);
        assertTrue(change instanceof ChangePictureFragment);
        digitKey(change.requireView(), 3).performClick();
        idle();
        DialogFragment sheet = null;
        // The sheet is found by scanning the manager's fragments; if several matched, the last one
        // would be used.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChangePictureFragment.ShapeChooserDialog) sheet = (DialogFragment) f;
        }
        assertNotNull("emoji sheet shown", sheet);
        RecyclerView icons = AppTestSupport.layOut(sheet.getDialog().findViewById(R.id.recycler_view));
        // Picking icon 7 for key 3 writes the index table to "index_test" as a string, so slot 3
        // reads 7 and every other slot keeps its own number.
        icons.findViewHolderForAdapterPosition(7).itemView.performClick();
        idle();
        assertEquals("[0,1,2,7,4,5,6,7,8,9]", indexTest());

        // A later start reads the table back.
        for (int i = 0; i < 10; i++) PreferenceUtils.DIGIT_INDICES[i] = i;
        ((MyApplication) app).onCreate();
        // DIGIT_INDICES was set back to 0-9 in memory first, so 7 in slot 3 can only come from
        // onCreate reading the stored table.
        assertEquals(7, PreferenceUtils.DIGIT_INDICES[3]);

        // Reset puts slot 3 back to 3, both in memory and in the stored string.
        resetFromMenu(change);
        assertEquals(3, PreferenceUtils.DIGIT_INDICES[3]);
        assertEquals("[0,1,2,3,4,5,6,7,8,9]", indexTest());
    }

    @Test
    public void keyPictureIsCroppedStoredAndReset() throws Exception {
        // Style 2 opens the key-picture screen; tapping key 5 starts a chooser for a result
        // instead of a sheet.
        Fragment change = openChangeImage(2);
        assertTrue(change instanceof ChangePicPasscodeFragment);
        digitKey(change.requireView(), 5).performClick();
        idle();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        // A 300x300 blank PNG in the test storage folder serves as the picked picture and later as
        // the crop's output.
        File photo = new File(AppTestSupport.STORAGE.toFile(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();

        // The square crop: answered as the crop screen would, with the picture as its output.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picked picture leads to the uCrop activity; its result is fed back with the same
        // file as EXTRA_OUTPUT_URI.
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)));
        // The stored picture is named after the key, so key 5 gives p5.jpg in the app's files
        // folder.
        File stored = new File(app.getFilesDir(), "p5.jpg");
        // Polls up to 500 times with 10 ms sleeps (about 5 s), idling the main looper each round,
        // and stops as soon as the file has content.
        for (int i = 0; i < 500 && stored.length() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(stored.length() > 0);

        resetFromMenu(change);
        // Reset deletes the key's picture file instead of emptying it.
        assertFalse(stored.exists());
    }

    @Test
    public void unhideAllAndExportAllActOnEveryHiddenFile() throws Exception {
        // Three hidden files in two folders, so export and unhide must handle more than one
        // folder.
        List<GalleryModel> files = new ArrayList<>();
        files.add(AppTestSupport.hiddenFile("trips", "a.jpg"));
        files.add(AppTestSupport.hiddenFile("trips", "b.jpg"));
        files.add(AppTestSupport.hiddenFile("family", "c.jpg"));
        Fragment settings = openSettings();

        // Export copies each hidden file to EXPORT_DIR/folder/name; the copy's content is checked
        // against the file name, and the hidden file and its three database rows stay.
        click(settings, R.id.viewExportAll);
        clickInDialog(R.id.btn_ok);
        assertEquals(app.getString(R.string.export_successfully), ShadowToast.getTextOfLatestToast());
        for (GalleryModel file : files) {
            File copy = new File(GalleryFileHelper.EXPORT_DIR + "/" + folderOf(file), file.getAvatarName());
            assertEquals(file.getAvatarName(), new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
            assertTrue(new File(file.getHiddenPath()).exists());
        }
        assertEquals(3, database().getAllFiles().size());

        // Unhide moves every file back to its origin path, removes the hidden copy, empties the
        // file table and leaves every folder with a file count of 0.
        click(settings, R.id.viewUnhideAll);
        clickInDialog(R.id.btn_ok);
        assertEquals(app.getString(R.string.unhide_successfully), ShadowToast.getTextOfLatestToast());
        for (GalleryModel file : files) {
            assertTrue(new File(file.getOriginPath()).exists());
            assertFalse(new File(file.getHiddenPath()).exists());
        }
        assertTrue(database().getAllFiles().isEmpty());
        for (HideFolder folder : database().getAllFolders()) assertEquals(0, folder.getFileSum());
    }

    @Test
    public void fingerprintSwitchStaysLockedForNewFreeUserWhileVipIsRequired() throws Exception {
        // Hardware present, one enrolled fingerprint and the permission granted make the device
        // able to use fingerprint unlock, so only the VIP rule can block the row.
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        fingerprints.setHasEnrolledFingerprints(true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // The remote flag "true" together with a new-user flag marks fingerprint as VIP-only, so
        // the VIP icon shows on the row.
        AppTestSupport.remoteValues().put("require_vip_finger", "true");
        prefs.edit().putBoolean(PreferenceUtils.KEY_NEW_USER, true).commit();
        Fragment settings = openSettings();
        SwitchCompat fingerSwitch = settings.requireView().findViewById(R.id.enable_finger);
        assertEquals(View.VISIBLE, settings.requireView().findViewById(R.id.iv_vip_fingerprint).getVisibility());

        // The tap starts PremiumActivity instead of turning the switch on, and nothing is stored.
        click(settings, R.id.enableLock);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(fingerSwitch.isChecked());
        assertFalse(PreferenceUtils.isFingerprintEnabled(app));

        // Without the remote requirement the row turns fingerprint unlock on.
        AppTestSupport.remoteValues().remove("require_vip_finger");
        // Settings is not reopened, so the row reads the remote value at tap time; with it gone,
        // the same tap turns the switch and the stored flag on.
        click(settings, R.id.enableLock);
        assertTrue(fingerSwitch.isChecked());
        assertTrue(PreferenceUtils.isFingerprintEnabled(app));
    }

    /** Issue 19: a crop whose picture cannot be loaded frees the key or cell, so the next tap picks again. */
    @Test
    public void failedCropLetsTheNextTapPickAgain() {
        // Style 2 uses keypad keys and style 8 uses pattern cells; each round opens a new activity
        // and destroys it at the end so the next round starts clean.
        for (int style : new int[]{2, 8}) {
            Fragment change = openChangeImage(style);
            tapSlot(change, 5);
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            // The chooser result only needs some content URI; the crop result then points to a
            // cache file that is never written, so loading fails and the error_image toast shows.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
            Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
            File missing = new File(app.getCacheDir(), "missing.png");
            shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(missing)));
            idle();
            assertEquals(app.getString(R.string.error_image), ShadowToast.getTextOfLatestToast());
            tapSlot(change, 3);
            // A second tap that starts another activity for result shows that the failed slot was
            // freed.
            assertNotNull("style " + style, shadowOf(activity).getNextStartedActivityForResult());
            controller.pause().stop().destroy();
        }
    }

    /**
     * Issue 19: the shape sheet opens once on a quick double tap of its menu item (styles 2, 8; a
     * cell opens it in 9, the icon screen of 10 opens with it), and none is left without its
     * listener when the activity is recreated (twice, then closed).
     */
    @Test
    public void imageScreenSheetOpensOnceAndClosesOnRecreation() {
        // Styles 2 and 8 open the sheet from the menu action, fired twice in a row to act as a
        // double tap; style 9 opens it by tapping cell 4, and style 10 opens it with the screen.
        for (int style : new int[]{2, 8, 9, 10}) {
            Fragment change = openChangeImage(style);
            if (style == 9) tapSlot(change, 4);
            if (style < 9) {
                Menu menu = ((Toolbar) change.requireView().findViewById(R.id.toolbar)).getMenu();
                menu.performIdentifierAction(R.id.action_shape, 0);
                menu.performIdentifierAction(R.id.action_shape, 0);
            }
            idle();
            assertEquals("style " + style, 1, sheets());
            // After recreation no sheet may remain; the second recreate checks a recreated screen
            // again before the activity is destroyed.
            controller.recreate();
            idle();
            assertEquals("style " + style, 0, sheets());
            controller.recreate().pause().stop().destroy();
        }
    }

    /** Issue 19: a shape key keeps the shape's size however often its bounds change. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shapeKeyKeepsItsSizeWhenResized() {
        // Key 0 of the style-2 screen draws a shape, held as a PathDrawable.
        Drawable key = digitKey(openChangeImage(2).requireView(), 0).getDrawable();
        assertTrue(key instanceof SvgPadController.PathDrawable);
        // Drawn at 120, then 60, then 120 again: equal pixels at 120 show that resizing does not
        // pile up scaling.
        Bitmap first = drawAt(key, 120);
        drawAt(key, 60);
        assertTrue(first.sameAs(drawAt(key, 120)));
    }

    /** Issue 15: Settings, Language, a language picked, Apply, OK: Home restarts in that language. */
    @Test
    public void languagePickedInSettingsRestartsTheAppInItsTexts() {
        // After French is picked and the app restarts, Settings is reopened from the new Home, and
        // its Language row must use the French string, not the English one, with left-to-right
        // layout.
        pickLanguage(openSettings(), "fr");
        String shown = languageRowText(settingsFromHome());
        assertEquals(inLocale("fr").getString(R.string.setting_language), shown);
        assertNotEquals(inLocale("en").getString(R.string.setting_language), shown);
        assertEquals(View.LAYOUT_DIRECTION_LTR, top().requireView().getLayoutDirection());

        // Arabic is picked from the Settings screen now on top, and the reopened Settings lays out
        // right to left.
        pickLanguage(top(), "ar");
        Fragment settings = settingsFromHome();
        assertEquals(inLocale("ar").getString(R.string.setting_language), languageRowText(settings));
        assertEquals(View.LAYOUT_DIRECTION_RTL, settings.requireView().getLayoutDirection());
    }

    @Test
    public void closedSettingsLeavesNoBackStackListener() throws Exception {
        openSettings();
        // Reads FragmentManager's private listener list by reflection; the same list object is
        // read again after the pop, so the count must drop by exactly one when Settings closes.
        java.lang.reflect.Field field = FragmentManager.class.getDeclaredField("mBackStackChangeListeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(activity.getSupportFragmentManager());
        int withSettings = listeners.size();
        activity.getSupportFragmentManager().popBackStack();
        idle();

        assertTrue(top() instanceof HomeFragment);
        assertEquals(withSettings - 1, listeners.size());
    }

    // --- shared steps ---

    private Fragment openSettings() {
        // Every call starts a new MainActivity and makes it current; the earlier controller is not
        // destroyed here.
        controller = AppTestSupport.startMain();
        activity = controller.get();
        return settingsFromHome();
    }

    private Fragment settingsFromHome() {
        Fragment home = top();
        assertTrue("Home shown, got " + home, home instanceof HomeFragment);
        Toolbar toolbar = home.requireView().findViewById(R.id.toolbar);
        // The Settings menu item is fired directly; 500 ms lets the fragment transaction and
        // posted work finish before the check.
        toolbar.getMenu().performIdentifierAction(R.id.action_setting, 0);
        wait(500);
        assertTrue(top() instanceof SettingFragment);
        return top();
    }

    /** Settings' "change image" row with the given lock style stored (1-6 passcode, 7-10 pattern). */
    private Fragment openChangeImage(int style) {
        // Above 6 the pattern type 20, the style and a pattern key are stored together, so the
        // image screen shows pattern cells; otherwise only the passcode style is stored.
        if (style > 6) {
            PreferenceUtils.setType(20, app);
            PreferenceUtils.setStylePattern(style, app);
            PreferenceUtils.setPatternKey("0125", app);
        } else {
            PreferenceUtils.setStylePasscode(style, app);
        }
        click(openSettings(), R.id.viewChangeImage);
        return top();
    }

    /** A tap on key or pattern cell n of an image screen. */
    private static void tapSlot(Fragment change, int n) {
        // A screen with pattern cells gets a drawn touch on cell n; otherwise keypad key n is
        // clicked.
        LockPatternView cells = change.requireView().findViewById(R.id.pattern_view);
        if (cells != null) PatternJobsTest.draw(cells, n);
        else digitKey(change.requireView(), n).performClick();
        idle();
    }

    /** The bottom sheets the activity's fragment manager holds. */
    private int sheets() {
        int count = 0;
        // controller.get returns the newest activity after recreate, so sheets counts only what
        // the current activity holds.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomSheetDialogFragment) count++;
        }
        return count;
    }

    /** The image screen's reset, confirmed. */
    private void resetFromMenu(Fragment change) {
        Toolbar toolbar = change.requireView().findViewById(R.id.toolbar);
        // Reset asks for confirmation, so the dialog's OK button must be clicked after idle has
        // shown it.
        toolbar.getMenu().performIdentifierAction(R.id.action_reset, 0);
        idle();
        clickInDialog(R.id.btn_ok);
    }

    /** Settings' Language row, the language's row picked in the list, Apply and OK; follows the restart. */
    private void pickLanguage(Fragment settings, String code) {
        click(settings, R.id.language);
        RecyclerView list = AppTestSupport.layOut(top().requireView().findViewById(R.id.rv_language));
        // The code's language name in the default locale, for example "French" for "fr", is
        // matched against each laid-out row's text, and each matching row is clicked.
        String name = new Locale(code).getDisplayLanguage(Locale.getDefault());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tv_language);
            if (row.getText().toString().equals(name)) list.getChildAt(i).performClick();
        }
        click(top(), R.id.btn_started);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        controller = StartJobsTest.follow(activity, MainActivity.class);
        activity = controller.get();
        wait(500);
    }

    private static String languageRowText(Fragment settings) {
        // The Language row's first child holds its label.
        return ((TextView) ((ViewGroup) settings.requireView().findViewById(R.id.language)).getChildAt(0)).getText().toString();
    }

    private Context inLocale(String code) {
        // A copy of the app's configuration with only the locale changed gives a context whose
        // strings are in that language, to compare with what the screen shows.
        Configuration config = new Configuration(app.getResources().getConfiguration());
        config.setLocale(new Locale(code));
        return app.createConfigurationContext(config);
    }

    private void lockOnAndRestart() {
        // Turning the lock on, destroying the activity and starting a fresh one makes the next
        // start show the lock screen.
        prefs.edit().putBoolean("key_turn_on_pass", true).commit();
        controller.pause().stop().destroy();
        controller = AppTestSupport.startMain();
        activity = controller.get();
        wait(50);
    }

    private Fragment top() {
        return AppTestSupport.top(activity);
    }

    private void click(Fragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
        // 500 ms after each tap lets transitions and dialogs appear before the caller looks for
        // them.
        wait(500);
    }

    /** Taps the digits on the keypad of the screen on top, then lets its check run. */
    private void enter(String code) {
        View root = top().requireView();
        // c - '0' turns each character into its digit, for example '7' into 7.
        for (char c : code.toCharArray()) digitKey(root, c - '0').performClick();
        wait(500);
    }

    private static KeyPadView digitKey(View root, int digit) {
        if (digit == 0) return root.findViewById(R.id.keypad0);
        // Digits 1-9 sit in three rows of three: row (d-1)/3 and child (d-1)%3, so 5 is row1,
        // child 1; 0 has its own key. Row ids are looked up by name in the com.lannelix package.
        int row = root.getResources().getIdentifier("row" + (digit - 1) / 3, "id", "com.lannelix");
        return (KeyPadView) ((ViewGroup) root.findViewById(row)).getChildAt((digit - 1) % 3);
    }

    private void clickInDialog(int id) {
        idle();
        View button = null;
        // All dialog fragments with a shown dialog are searched; when several contain the id, the
        // last one found is clicked.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View found = ((DialogFragment) f).getDialog().findViewById(id);
                if (found != null) button = found;
            }
        }
        assertNotNull("a dialog with the button is showing", button);
        button.performClick();
        wait(500);
    }

    private static Bitmap drawAt(Drawable drawable, int size) {
        // Bounds are set before drawing, so the drawable is laid out for this size, and the bitmap
        // has the same size.
        drawable.setBounds(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    private String indexTest() {
        // The index table is kept in the default shared preferences; null means it was never
        // stored.
        return PreferenceManager.getDefaultSharedPreferences(app).getString("index_test", null);
    }

    private GalleryDatabaseHelper database() {
        return GalleryDatabaseHelper.getInstance(app);
    }

    private String folderOf(GalleryModel file) {
        // Matches the file's hidden folder id against the stored folders and fails the test if
        // none matches.
        for (HideFolder folder : database().getAllFolders()) {
            if (folder.getId() == file.getHiddenFolderId()) return folder.getFolderName();
        }
        throw new AssertionError("no folder for " + file.getAvatarName());
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    private static void wait(int millis) {
        // Advances the main looper clock by the given time, then runs whatever is still queued.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        idle();
    }

    private static void idle() {
        AppTestSupport.idle();
    }
}
