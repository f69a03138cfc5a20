/*
 * Drives the app's start flow on Robolectric: a first start through StartActivity's language list
 * into passcode setup, a later start straight to the lock, the storage-permission prompt, Back and
 * exit on Home, and locking again after the background. The static helpers set up a stored
 * passcode, type codes on the PassCodeView by touch, tap views at their window position and start
 * the next activity from the intent an activity asked for; SettingsJobsTest also uses follow. Each
 * test runs on fresh state from AppTestSupport.reset.
 */
package com.lannelix;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelix.activity.MainActivity;
import com.lannelix.activity.StartActivity;
import com.lannelix.fragment.ChangePasscodeFragment;
import com.lannelix.fragment.ExitAppFragment;
import com.lannelix.fragment.HomeFragment;
import com.lannelix.fragment.LockScreenFragment;
import com.lannelix.fragment.PrivacyPolicyFragment;
import com.lannelix.fragment.SelectLanguageFragment;
import com.lannelix.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import in.arjsna.passcodeview.PassCodeView;

import static com.lannelix.AppTestSupport.idle;
import static com.lannelix.AppTestSupport.startMain;
import static com.lannelix.AppTestSupport.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: the start flow (launcher, welcome, language, MainActivity's prompt, lock, Back and exit). */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * The passcode that passcodeSetUp stores and the lock tests type.
     */
    static final String CODE = "1234";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A passcode set up (style 1) and, when on, asked for at every start. */
    static void passcodeSetUp(boolean on) {
        // The first-setup flag is marked done, so MainActivity shows Home or the lock instead of
        // the setup screen, depending on on.
        PreferenceUtils.getPrefs(app()).edit().putBoolean("key_setting_pass_first", true)
                .putBoolean("key_turn_on_pass", on).commit();
        PreferenceUtils.setPassProtection(CODE, app());
    }

    /** Taps the code's digits on the lock screen's keypad. */
    static void typeCode(Activity activity, String code) {
        PassCodeView pad = activity.findViewById(R.id.passcode_view);
        // The pad is taken as three columns, with the top fifth holding the dots and four rows of
        // keys below. '1'-'9' become keys 0-8 and '0' becomes key 10 (row 3, middle column); for
        // example '5' is key 4, so x = 1.5 key widths and y = dots + 1.5 key heights.
        float keyWidth = pad.getWidth() / 3f, dots = pad.getHeight() / 5f, keyHeight = (pad.getHeight() - dots) / 4;
        for (char c : code.toCharArray()) {
            int key = c == '0' ? 10 : c - '1';
            float x = keyWidth * (key % 3 + 0.5f), y = dots + keyHeight * (key / 3 + 0.5f);
            long now = SystemClock.uptimeMillis();
            // Down and up at the same point and time act as a tap on that key.
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        }
        idle();
    }

    /** A tap where the view shows on screen, dispatched from the window's root. */
    static void tapOnScreen(Activity activity, View view) {
        int[] at = new int[2];
        // The window position lets the tap be dispatched from the decor view, so it reaches
        // whatever view is hit at that point, as a real touch would.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Starts the activity the given one asked for, as the system would. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup runs the started activity through create, start and resume with the intent that
        // was asked for.
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        idle();
        return controller;
    }

    @Test
    public void firstStartGoesThroughWelcomeAndLanguageToPasscodeSetup() {
        // StartActivity shows the welcome screen, whose splash ad (stand-in) fails at once.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // With nothing stored, the welcome step lands on the language list.
        assertTrue(top(start) instanceof SelectLanguageFragment);

        EditText search = start.findViewById(R.id.edt_search);
        search.setText("zzz");
        // 300 ms of looper time lets the search filter run; "zzz" matches no language, so the
        // empty text shows.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, start.findViewById(R.id.tv_empty).getVisibility());
        search.setText("fren");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, start.findViewById(R.id.tv_empty).getVisibility());
        RecyclerView list = start.findViewById(R.id.rv_language);
        // Measuring and laying out at 480x800 makes the list create rows; "fren" leaves only
        // French.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getChildCount());
        assertEquals("French", ((TextView) list.getChildAt(0).findViewById(R.id.tv_language)).getText().toString());
        list.getChildAt(0).performClick();
        start.findViewById(R.id.btn_started).performClick();
        idle();
        // Start finishes and MainActivity, started with "fr" stored and the default locale
        // switched, shows passcode setup because no passcode exists yet.
        assertTrue(start.isFinishing());

        MainActivity main = follow(start, MainActivity.class).get();
        assertEquals("fr", PreferenceUtils.getLanguage(main));
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertTrue(top(main) instanceof ChangePasscodeFragment);
    }

    @Test
    public void laterStartGoesStraightToLockScreen() {
        passcodeSetUp(true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // With the passcode on, StartActivity finishes at once and MainActivity opens on the lock
        // screen.
        assertTrue(start.isFinishing());
        MainActivity main = follow(start, MainActivity.class).get();
        assertTrue(top(main) instanceof LockScreenFragment);
        // Storage access is held (allowed by default): the launch is counted, no prompt.
        assertEquals(1, PreferenceUtils.getPrefs(main).getInt("app_launch_count", 0));
        assertEquals(View.GONE, main.findViewById(R.id.layout_require_permission).getVisibility());
    }

    @Test
    public void deniedStoragePermissionKeepsPromptAndCancelFinishes() {
        // An errored mode for all-files access makes MainActivity keep its storage prompt visible.
        shadowOf((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app().getPackageName(),
                AppOpsManager.MODE_ERRORED);
        MainActivity main = startMain().get();
        View prompt = main.findViewById(R.id.layout_require_permission);
        assertEquals(View.VISIBLE, prompt.getVisibility());

        // The privacy policy opens over the prompt; its back arrow, touched where it shows, closes it.
        prompt.findViewById(R.id.privacy_policy).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Fragment policy = main.getSupportFragmentManager().findFragmentById(R.id.exit_container);
        assertTrue(policy instanceof PrivacyPolicyFragment);
        Toolbar toolbar = policy.requireView().findViewById(R.id.toolbar);
        // The toolbar's back arrow is its ImageButton child, tapped at its window position.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) tapOnScreen(main, toolbar.getChildAt(i));
        }
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.exit_container));
        main.onBackPressed(); // does nothing while the prompt is up
        assertFalse(main.isFinishing());

        prompt.findViewById(R.id.btn_allow).performClick();
        // Allow opens the system all-files-access settings; a canceled result leaves the prompt up
        // and does not count a launch.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.getAction());
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals(0, PreferenceUtils.getPrefs(main).getInt("app_launch_count", 0));

        prompt.findViewById(R.id.btn_cancel).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOnHomeOpensExitScreenWhoseCancelStaysAndQuitFinishes() {
        passcodeSetUp(false);
        MainActivity main = startMain().get();
        assertTrue(top(main) instanceof HomeFragment);

        // Back on Home opens the exit screen and hides the banner; Cancel returns to Home, and
        // Quit finishes the activity.
        main.onBackPressed();
        idle();
        assertTrue(top(main) instanceof ExitAppFragment);
        assertEquals(View.GONE, main.findViewById(R.id.fl_banner_ad).getVisibility());
        top(main).requireView().findViewById(R.id.btn_cancel).performClick();
        idle();
        assertTrue(top(main) instanceof HomeFragment);
        assertFalse(main.isFinishing());

        main.onBackPressed();
        idle();
        top(main).requireView().findViewById(R.id.btn_quit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void lockShowsAgainAfterComingBackFromBackground() {
        passcodeSetUp(true);
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        typeCode(main, CODE);
        assertTrue(top(main) instanceof HomeFragment);

        // Pausing and stopping, then restarting and resuming, brings the lock back, so the code
        // must be typed again.
        controller.pause().stop();
        controller.restart().resume();
        idle();
        assertTrue(top(main) instanceof LockScreenFragment);
        typeCode(main, CODE);
        assertTrue(top(main) instanceof HomeFragment);
    }
}
