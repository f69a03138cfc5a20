/*
 * Robolectric tests that drive the app's pattern lock end to end: a style is chosen in stored
 * preferences, the pattern is set up from Settings, and the same pattern then unlocks the lock
 * screen. Other tests cover changing the pattern, fingerprint unlock and lock-out, and the
 * forgot-password code. Each test writes preferences first, then starts MainActivity and reads the
 * top fragment after each step. Patterns are drawn as real touch events by draw, and every wait
 * runs through idle, which advances the main looper and then AppTestSupport's own idling.
 */
package com.lannelix;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.lannelix.View.PatternEmojiPhotoView;
import com.lannelix.View.PatternModernPhotoView;
import com.lannelix.activity.MainActivity;
import com.lannelix.custom.PatternPhotoView;
import com.lannelix.fragment.ChangePatternPictureFragment;
import com.lannelix.fragment.HomeFragment;
import com.lannelix.fragment.LockScreenFragment;
import com.lannelix.fragment.PatternChangeFragment;
import com.lannelix.fragment.PatternCustomFragment;
import com.lannelix.fragment.PatternEmojiFragment;
import com.lannelix.fragment.SettingFragment;
import com.lannelix.service.CountTimeService;
import com.lannelix.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.util.concurrent.TimeUnit;

import locker.android.lockpattern.widget.LockPatternView;

import static com.lannelix.AppTestSupport.startMain;
import static com.lannelix.AppTestSupport.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 8: pattern lock styles 7-10 (set in Settings, unlock on the lock screen), fingerprint
 * unlock and lock-out, forgot-password code.
 */
@RunWith(RobolectricTestRunner.class)
public class PatternJobsTest {
    /**
     * Cell indexes on the 3x3 grid, read row by row from 0 at top left; stored as the key "0125".
     */
    private static final int[] PATTERN = {0, 1, 2, 5};
    /**
     * A pattern that shares only the first cell with PATTERN; stored as "0367" when it is set as
     * the new pattern.
     */
    private static final int[] OTHER = {0, 3, 6, 7};

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceUtils.getPrefs(app);
    }

    @After
    public void tearDown() throws Exception {
        // The remote flag is put by the VIP fingerprint test; removing it here keeps it from
        // reaching later tests.
        AppTestSupport.remoteValues().remove("require_vip_finger");
    }

    @Test
    public void eachPatternStyleIsSetInSettingsAndUnlocks() throws Exception {
        // Each row holds the stored style, the setup fragment Settings should open for it, and the
        // pattern view class its lock screen should show.
        Object[][] styles = {
                {7, PatternChangeFragment.class, LockPatternView.class},
                {8, ChangePatternPictureFragment.class, PatternPhotoView.class},
                {9, PatternEmojiFragment.class, PatternEmojiPhotoView.class},
                {10, PatternCustomFragment.class, PatternModernPhotoView.class},
        };
        for (Object[] s : styles) {
            int style = (Integer) s[0];
            // Reset on every pass so state left by one style's unlock does not carry into the
            // next.
            AppTestSupport.reset();
            // A passcode exists and the lock is off, so Home shows at once; the chosen pattern style waits.
            prefs.edit().clear().putBoolean("key_setting_pass_first", true).putString("key_pass_protection", "1234")
                    .putInt("style_pattern_key", style).commit();
            ActivityController<MainActivity> main = startMain();
            // Opens setup from a Home screen that is already showing, so the stored style alone
            // decides which fragment appears.
            Fragment setup = openPatternSetupFromSettings(main.get());
            assertEquals(s[1], setup.getClass());

            // The first draw only records the pattern; the title then asks for it again.
            draw(patternView(setup), PATTERN);
            assertEquals(app.getString(R.string.enter_again_passcode), text(setup, R.id.title));
            // A matching second draw saves the pattern and returns to Settings.
            draw(patternView(setup), PATTERN);
            assertTrue(top(main.get()) instanceof SettingFragment);
            assertEquals("0125", PreferenceUtils.getPatternKey(app));
            // The stored type changes to 20 once the pattern is saved; the refused-confirmation
            // test expects 10 when nothing is saved.
            assertEquals(20, PreferenceUtils.getType(app));
            assertEquals(style, PreferenceUtils.getStylePattern(app));
            main.pause().stop().destroy();

            // With the lock switched on, the next start opens the lock screen, drawn with the view
            // class of the chosen style.
            prefs.edit().putBoolean("key_turn_on_pass", true).commit();
            main = startMain();
            Fragment lock = top(main.get());
            LockPatternView view = patternView(lock);
            assertEquals(s[2], view.getClass());
            // Clears earlier vibrations so the 200 ms checked below can only come from the wrong
            // pattern.
            ShadowVibrator.reset();
            draw(view, OTHER);
            assertEquals(app.getString(R.string.incorrect_pass), ShadowToast.getTextOfLatestToast());
            assertEquals(200, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
            assertTrue(top(main.get()) instanceof LockScreenFragment);
            // The same view is reused after the failed attempt, so the lock screen must clear the
            // wrong pattern itself.
            draw(view, PATTERN);
            assertTrue("style " + style, top(main.get()) instanceof HomeFragment);
            main.pause().stop().destroy();
        }
    }

    @Test
    public void confirmationThatDiffersIsRefused() {
        prefs.edit().putBoolean("key_setting_pass_first", true).putString("key_pass_protection", "1234")
                .putInt("style_pattern_key", 7).commit();
        ActivityController<MainActivity> main = startMain();
        Fragment setup = openPatternSetupFromSettings(main.get());
        draw(patternView(setup), PATTERN);
        // A confirmation that differs shows a toast, saves no key, leaves the type at 10 and puts
        // the setup back to its first step on the same fragment.
        draw(patternView(setup), OTHER);
        assertEquals(app.getString(R.string.pass_again_fail), ShadowToast.getTextOfLatestToast());
        assertNull(PreferenceUtils.getPatternKey(app));
        assertEquals(10, PreferenceUtils.getType(app));
        assertEquals(app.getString(R.string.enter_new_password), text(setup, R.id.title));
        assertTrue(top(main.get()) == setup);
    }

    @Test
    public void changingThePatternAsksForTheCurrentOneFirst() {
        patternLock();
        // The pattern exists but the lock is off, so startMain lands on Home and Settings can be
        // reached.
        prefs.edit().putBoolean("key_turn_on_pass", false).commit();
        ActivityController<MainActivity> main = startMain();
        openSettings(main.get()).requireView().findViewById(R.id.viewChangePass).performClick();
        idle(500);
        Fragment change = top(main.get());
        assertTrue(change instanceof PatternChangeFragment);
        assertEquals(app.getString(R.string.enter_current_pass), text(change, R.id.title));
        // A wrong current pattern is refused, and the screen keeps asking for the current one.
        draw(patternView(change), OTHER);
        assertEquals(app.getString(R.string.incorrect_pass), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.enter_current_pass), text(change, R.id.title));
        // The steps run in order: the current pattern, then the new one twice; the last two draws
        // of OTHER set and confirm it.
        draw(patternView(change), PATTERN);
        draw(patternView(change), OTHER);
        draw(patternView(change), OTHER);
        assertEquals("0367", PreferenceUtils.getPatternKey(app));
        assertTrue(top(main.get()) instanceof SettingFragment);
    }

    @Test
    public void recognisedFingerprintUnlocks() {
        // Fingerprint enabled with hardware, one enrolled finger and the permission granted, so
        // the lock screen shows the finger icon instead of the pattern.
        ActivityController<MainActivity> main = startPatternLockWithFingerprint();
        Fragment lock = top(main.get());
        assertTrue(lock.requireView().findViewById(R.id.icon_finger).isShown());
        assertFalse(patternView(lock).isShown());
        // The shadow reports success to the callback the lock screen passed when it began
        // listening; idle lets the switch to Home run.
        fingerprints().authenticationSucceeds();
        idle(100);
        assertTrue(top(main.get()) instanceof HomeFragment);
    }

    @Test
    public void repeatedFingerprintFailuresStartTheLockoutCountdown() {
        ActivityController<MainActivity> main = startPatternLockWithFingerprint();
        Fragment lock = top(main.get());
        // The first failure only changes the hint text.
        fingerprints().authenticationFails();
        idle(0);
        assertEquals(app.getString(R.string.fingerprint_not_recognized), text(lock, R.id.text_unlock));
        // Six more failures, 600 ms apart, make seven in all; after them the hint reads too many
        // attempts and the countdown service is started.
        for (int i = 0; i < 6; i++) {
            idle(600);
            fingerprints().authenticationFails();
        }
        idle(0);
        assertEquals(app.getString(R.string.too_many_attemts), text(lock, R.id.text_unlock));
        // Robolectric records the started service instead of running it, so the test takes the
        // intent and creates the service itself.
        Intent started = shadowOf(main.get()).getNextStartedService();
        assertEquals(CountTimeService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(CountTimeService.class, started).create().startCommand(0, 1);
        idle(1000);
        // One second into the countdown the view reads 00:30; after another 31 seconds it is
        // cleared, the hint returns and fingerprint listening starts again.
        assertEquals("00:30", text(lock, R.id.count_down_view));
        assertTrue(top(main.get()) instanceof LockScreenFragment);
        idle(31_000);
        assertEquals("", text(lock, R.id.count_down_view));
        assertEquals(app.getString(R.string.use_finger), text(lock, R.id.text_unlock));
        // Listening again once the countdown ends.
        fingerprints().authenticationSucceeds();
        idle(100);
        assertTrue(top(main.get()) instanceof HomeFragment);
    }

    @Test
    public void fingerprintStaysOffForNewFreeUserWhileRemoteRequiresVip() throws Exception {
        // Requiring VIP remotely together with a new free user keeps fingerprint off even though
        // everything else enables it.
        AppTestSupport.remoteValues().put("require_vip_finger", "true");
        prefs.edit().putBoolean(PreferenceUtils.KEY_NEW_USER, true).commit();
        ActivityController<MainActivity> main = startPatternLockWithFingerprint();
        Fragment lock = top(main.get());
        assertTrue(patternView(lock).isShown());
        assertFalse(lock.requireView().findViewById(R.id.icon_finger).isShown());
        // The shadow throws IllegalStateException when no authentication is in progress, so the
        // exception shows the lock screen never started listening.
        try {
            fingerprints().authenticationSucceeds();
            throw new AssertionError("the lock screen listens for a fingerprint");
        } catch (IllegalStateException expected) {
            // No authentication requested.
        }
        assertTrue(top(main.get()) instanceof LockScreenFragment);
    }

    @Test
    public void forgotPasswordCodeOpensHome() {
        patternLock();
        ActivityController<MainActivity> main = startMain();
        MainActivity activity = main.get();
        // Forgot password starts a mail activity for a result with a mailto SENDTO intent.
        top(activity).requireView().findViewById(R.id.tv_forgot_password).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // Even a cancelled mail result leads to the dialog with the code field.
        shadowOf(activity).receiveResult(mail, android.app.Activity.RESULT_CANCELED, null);
        idle(0);

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView pin = dialog.findViewById(R.id.pin_view);
        // Setting the text is enough to submit; the 300 ms idle lets the check run.
        pin.setText("1111");
        idle(300);
        assertEquals("Passcode is incorrect, please try again!", ShadowToast.getTextOfLatestToast());
        // A wrong code empties the field and keeps the lock screen.
        assertEquals("", pin.getText().toString());
        assertTrue(top(activity) instanceof LockScreenFragment);

        // The accepted code opens Home on its new-password layout and closes the dialog.
        pin.setText("0609");
        idle(300);
        Fragment home = top(activity);
        assertTrue(home instanceof HomeFragment);
        // Home opens on its set-new-password layout.
        assertTrue(((HomeFragment) home).isPasswordLayoutVisible());
        assertFalse(dialog.isShowing());
    }

    // --- shared steps ---

    /** Home's menu opens Settings. */
    private static Fragment openSettings(MainActivity activity) {
        // Settings is reached only from Home's toolbar menu, so Home must be on top.
        Fragment home = top(activity);
        assertTrue(home instanceof HomeFragment);
        Toolbar toolbar = home.requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_setting, 0);
        // 500 ms lets the fragment change settle before the top fragment is read.
        idle(500);
        Fragment settings = top(activity);
        assertTrue(settings instanceof SettingFragment);
        return settings;
    }

    /** In Settings, a tap on the pattern type opens the setup screen of the stored pattern style. */
    private static Fragment openPatternSetupFromSettings(MainActivity activity) {
        // viewModern is the pattern row in Settings; what it opens depends only on the stored
        // pattern style.
        openSettings(activity).requireView().findViewById(R.id.viewModern).performClick();
        idle(500);
        return top(activity);
    }

    /** The state after a pattern lock of style 7 was set, with the lock on. */
    private void patternLock() {
        // The passcode fields are stored too; the pattern fields are then set through
        // PreferenceUtils so they use its own keys.
        prefs.edit().putBoolean("key_setting_pass_first", true).putBoolean("key_turn_on_pass", true)
                .putString("key_pass_protection", "1234").commit();
        // Type 20 is the value the setup test reads back after a pattern is saved.
        PreferenceUtils.setType(20, app);
        PreferenceUtils.setStylePattern(7, app);
        PreferenceUtils.setPatternKey("0125", app);
    }

    private ActivityController<MainActivity> startPatternLockWithFingerprint() {
        patternLock();
        // All fingerprint state is set before startMain, because the lock screen decides at start
        // whether to offer the finger.
        ShadowFingerprintManager fingerprints = fingerprints();
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        fingerprints.setHasEnrolledFingerprints(true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // The app's own setting must be on as well as the device support.
        PreferenceUtils.setEnableFinger(app, true);
        return startMain();
    }

    private ShadowFingerprintManager fingerprints() {
        // Shadow.extract returns the Robolectric shadow behind the app's FingerprintManager, which
        // is where the test sets state and sends results.
        return Shadow.extract(app.getSystemService(FingerprintManager.class));
    }


    /**
     * Every pattern screen uses the same pattern_view id, whatever the subclass.
     */
    private static LockPatternView patternView(Fragment fragment) {
        return fragment.requireView().findViewById(R.id.pattern_view);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    /** Draws the cells by touch (down on the first, moves over the rest, up), then waits for the verdict. */
    static void draw(LockPatternView view, int... cells) {
        // Touches are placed from the measured size, so a view that was not laid out would get
        // every point at its padding corner.
        assertTrue("pattern view laid out", view.getWidth() > 0 && view.getHeight() > 0);
        // The cell grid fills the square of the smaller side inside the padding, centred on the
        // other axis.
        float width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        float height = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        float side = Math.min(width, height);
        float left = view.getPaddingLeft() + (width - side) / 2;
        float top = view.getPaddingTop() + (height - side) / 2;
        long down = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < cells.length; i++) {
            // Column is cell % 3 and row is cell / 3, aiming at the cell centre; with side 300 and
            // no offset, cell 5 lands at x 250, y 150.
            x = left + side / 3 * (cells[i] % 3 + 0.5f);
            y = top + side / 3 * (cells[i] / 3 + 0.5f);
            // All events share one down time so the view reads them as a single gesture.
            touch(view, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
        }
        // ACTION_UP repeats the last point, ending the gesture on the final cell.
        touch(view, down, MotionEvent.ACTION_UP, x, y);
        // 600 ms lets the result of the drawn pattern (toast, title change or navigation) run
        // before the caller checks it.
        idle(600);
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled once dispatched, as obtain takes it from a shared pool.
        event.recycle();
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        // Looper time goes first so posted delays fire, then AppTestSupport waits on its own work.
        AppTestSupport.idle();
    }
}
