/*
 * Robolectric tests of the passcode lock across six lock styles, run under the Enclosed runner so
 * each nested class is a test class of its own. Steps starts MainActivity fresh with no stored
 * code, holds the navigation steps, and types codes on whichever keypad the top screen shows.
 * Classic gets touches at computed points; heart, digit-grid and image styles get clicks on key
 * views. EachStyle runs the same setup, change and unlock path once per style, checking its look
 * by what the keypad draws. FirstSetup covers the default screen's own rules.
 */
package com.lannelix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelix.activity.MainActivity;
import com.lannelix.controller.SvgPadController;
import com.lannelix.custom.KeyPadView;
import com.lannelix.fragment.ChangePasscodeFragment;
import com.lannelix.fragment.HomeFragment;
import com.lannelix.fragment.LockScreenFragment;
import com.lannelix.fragment.LockStyleFragment;
import com.lannelix.fragment.SettingFragment;
import com.lannelix.util.LockStyleRepository;
import com.lannelix.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import in.arjsna.passcodeview.PassCodeView;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 7, the passcode lock of styles 1-6: first setup on the first start, the code changed on
 * each style's setup screen (from Settings and from Home's forgot-password card), and the lock
 * screen of the stored style refusing a wrong code and opening Home on the right one.
 */
@RunWith(Enclosed.class)
public class PasscodeJobsTest {

    /** Shared steps: the app started as a user reaches each screen, keys pressed on the real views. */
    abstract static class Steps {
        /**
         * Package-private so the nested subclasses' tests can use the controller and activity
         * directly.
         */
        ActivityController<MainActivity> controller;
        MainActivity activity;

        @Before
        public void setUp() throws Exception {
            AppTestSupport.reset();
            RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
            // Trampoline makes background work inline, so the check after each code happens within
            // wait().
            RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
            start();
        }

        @After
        public void tearDown() {
            RxJavaPlugins.reset();
        }

        void start() {
            controller = AppTestSupport.startMain();
            activity = controller.get();
            // 50 ms of looper time lets posted fragment transactions run before top() is read.
            wait(50);
        }

        /** The app closed and opened again: a later start. */
        void restart() {
            // A full teardown then a new start models a cold relaunch. Once a code is stored, that
            // start shows the lock screen.
            controller.pause().stop().destroy();
            start();
        }

        Fragment top() {
            return AppTestSupport.top(activity);
        }

        static void wait(int millis) {
            // Advances the main looper clock by millis and runs every task due in that span.
            ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        }

        String stored() {
            // Null until a code is saved, as mismatchedConfirmationStoresNothing asserts.
            return PreferenceUtils.getPassProtection(activity);
        }

        /** Types a code on the keypad of the screen on top (x: the delete key) and lets its check run. */
        void enter(String code) {
            View root = top().getView();
            // 'x' maps to −1 for delete, and a digit char to its value by subtracting '0'.
            // "567x78" types 5,6,7, deletes the 7, then types 7,8, leaving 5678.
            for (char c : code.toCharArray()) press(root, c == 'x' ? -1 : c - '0');
            // 500 ms gives the screen's delayed check of a full code time to run.
            wait(500);
        }

        private void press(View root, int digit) {
            // The classic keypad is a single custom view with no child keys, so taps must be
            // touches at computed coordinates.
            PassCodeView passCodeView = root.findViewById(R.id.passcode_view);
            if (passCodeView != null) {
                // The stand-in's keys: 1-9 in three columns, then blank, 0, delete; dots above.
                assertTrue("keypad laid out", passCodeView.getWidth() > 0);
                // Key index: digits 1–9 become 0–8, 0 becomes 10, delete becomes 11. Column = key
                // % 3, row = key / 3.
                int key = digit < 0 ? 11 : digit == 0 ? 10 : digit - 1;
                // The top fifth is the dots band, and the rest is split into four key rows. Width
                // 300, height 500, digit 5 (key 4): dots 100, x = 100 × 1.5 = 150, y = 100 + 100 ×
                // 1.5 = 250.
                float dots = passCodeView.getHeight() / 5f;
                float x = passCodeView.getWidth() / 3f * (key % 3 + 0.5f);
                float y = dots + (passCodeView.getHeight() - dots) / 4f * (key / 3 + 0.5f);
                long now = SystemClock.uptimeMillis();
                // A down and then an up at the same point 50 ms later make one tap.
                passCodeView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                passCodeView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
            // The other styles have a separate delete button, which must be visible before it is
            // clicked.
            if (digit < 0) {
                View delete = root.findViewById(R.id.del_btn);
                assertEquals(View.VISIBLE, delete.getVisibility());
                delete.performClick();
                return;
            }
            // Heart keys carry ids btn0–btn9, resolved by name at runtime.
            View heartKey = root.findViewById(id("btn" + digit));
            if (heartKey != null) {
                heartKey.performClick();
                return;
            }
            key(root, digit).performClick();
        }

        private static KeyPadView key(View root, int digit) {
            if (digit == 0) return root.findViewById(R.id.keypad0);
            // Remaining styles: 0 is keypad0, and 1–9 sit three per row in row0–row2. Digit 8: row
            // (8−1)/3 = 2, child (8−1)%3 = 1.
            ViewGroup row = root.findViewById(id("row" + (digit - 1) / 3));
            return (KeyPadView) row.getChildAt((digit - 1) % 3);
        }

        private static int id(String name) {
            // getIdentifier looks the id up by name and returns 0 when no such resource exists.
            return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.lannelix");
        }

        /** What the keypad on top looks like, to tell the six styles apart. */
        String look() {
            View root = top().getView();
            // Order matters: classic and heart are told by which views exist, and the other four
            // by the drawable on key 0.
            if (root.findViewById(R.id.passcode_view) != null) return "classic";
            if (root.findViewById(id("btn0")) != null) return "heart";
            Drawable drawable = key(root, 0).getDrawable();
            if (drawable instanceof SvgPadController.PathDrawable) return "shape";
            if (drawable instanceof BitmapDrawable) return "emoji";
            // State index 1 is taken as the key's normal art and compared with the two known
            // drawables.
            Drawable normal = ((StateListDrawable) drawable).getStateDrawable(1);
            if (sameArt(normal, R.drawable.btn0_normal)) return "digits";
            if (sameArt(normal, R.drawable.num0_bg)) return "picture";
            return "unknown";
        }

        private boolean sameArt(Drawable drawable, int res) {
            Drawable art = activity.getResources().getDrawable(res, null);
            // Equal constant states, or else pixel-equal bitmaps. The fallback casts both
            // drawables to BitmapDrawable.
            return drawable.getConstantState() == art.getConstantState()
                    || ((BitmapDrawable) drawable).getBitmap().sameAs(((BitmapDrawable) art).getBitmap());
        }

        String title() {
            return ((TextView) top().getView().findViewById(R.id.title)).getText().toString();
        }

        /** First start: the setup screen of the default style takes a code twice and opens Home. */
        void firstSetup(String code) {
            // The default style's setup screen takes the code and then the same code again as
            // confirmation.
            assertTrue(top() instanceof ChangePasscodeFragment);
            enter(code);
            enter(code);
        }

        void openSettings() {
            Toolbar toolbar = top().getView().findViewById(R.id.toolbar);
            toolbar.getMenu().performIdentifierAction(R.id.action_setting, 0);
            wait(50);
            assertTrue(top() instanceof SettingFragment);
        }

        /** Settings' lock-style grid: the tile of the style tapped, then Back. */
        void pickStyle(int style) {
            top().getView().findViewById(R.id.viewOptionLockStyle).performClick();
            wait(50);
            assertTrue(top() instanceof LockStyleFragment);
            RecyclerView grid = top().getView().findViewById(R.id.listStyleLock);
            int position = 0;
            while (LockStyleRepository.passcodeStyles.get(position).getStyleLock() != style) position++;
            // Scrolling first makes sure the tile's holder is laid out before it is clicked.
            grid.scrollToPosition(position);
            wait(50);
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
            activity.onBackPressed();
            wait(50);
            // The tap alone must have stored the style, since only Back follows it.
            assertEquals(style, PreferenceUtils.getStylePasscode(activity));
        }

        void openChangeScreen() {
            top().getView().findViewById(R.id.viewChangePass).performClick();
            wait(50);
        }

        String toast() {
            return ShadowToast.getTextOfLatestToast();
        }

        long vibrated() {
            // Reads the shadow vibrator's duration from the last vibrate call; a wrong code is
            // expected to give 200.
            return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
        }
    }

    /** The same path for each of the six styles. */
    @RunWith(ParameterizedRobolectricTestRunner.class)
    public static class EachStyle extends Steps {
        private final int style;
        private final String look;

        /**
         * The style number stored in preferences and the name look() must return for it.
         */
        public EachStyle(int style, String look) {
            this.style = style;
            this.look = look;
        }

        @ParameterizedRobolectricTestRunner.Parameters(name = "style {0}")
        public static Collection<Object[]> styles() {
            // The test name shows the style number, so a failure points at one style.
            return Arrays.asList(new Object[][]{{1, "classic"}, {2, "shape"}, {3, "digits"},
                    {4, "emoji"}, {5, "picture"}, {6, "heart"}});
        }

        /** First setup, the style picked and the code changed in Settings, then a later start's lock. */
        @Test
        public void setCodeOnStyleThenUnlock() {
            firstSetup("1234");
            assertTrue(top() instanceof HomeFragment);
            assertEquals("1234", stored());
            // Setup must switch the lock on and mark first setup as done.
            assertTrue(PreferenceUtils.getPrefs(activity).getBoolean(PreferenceUtils.KEY_TURN_ON_PASS, false));
            assertTrue(PreferenceUtils.getPrefs(activity).getBoolean(PreferenceUtils.KEY_SETTING_PASS_FIRST, false));

            openSettings();
            pickStyle(style);
            openChangeScreen();
            assertEquals(look, look());
            // The change screen asks for the current code, then the new one, then the new one
            // again.
            enter("1234");
            enter("5678");
            enter("5678");
            assertEquals("5678", stored());
            assertTrue(top() instanceof SettingFragment);
            assertEquals(activity.getString(R.string.setting_pass_successful), toast());

            restart();
            assertTrue(top() instanceof LockScreenFragment);
            assertEquals(look, look());
            // A wrong code shows a toast, vibrates, and keeps the lock screen on top.
            enter("1111");
            assertEquals(activity.getString(R.string.incorrect_pass), toast());
            assertEquals(200, vibrated());
            assertTrue(top() instanceof LockScreenFragment);
            enter("567x78");
            assertTrue(top() instanceof HomeFragment);
        }

        /** The change screen checks the current code first and refuses a confirmation that differs. */
        @Test
        public void changeRefusesWrongCurrentCodeAndMismatchedConfirmation() {
            firstSetup("1234");
            openSettings();
            pickStyle(style);
            openChangeScreen();
            Fragment change = top();
            // A wrong current code is refused, and the title stays on asking for the current code.
            enter("9999");
            assertEquals(activity.getString(R.string.incorrect_pass), toast());
            assertEquals(activity.getString(R.string.enter_current_pass), title());
            enter("1234");
            enter("5678");
            enter("4321");
            assertEquals(activity.getString(R.string.pass_again_fail), toast());
            // A mismatched confirmation keeps the same fragment instance and leaves the stored
            // code unchanged.
            assertEquals(change, top());
            assertEquals("1234", stored());
        }

        /** Forgot password on the lock screen: the support code opens Home, whose card sets a new code. */
        @Test
        public void forgotPasswordCardSetsNewCode() {
            firstSetup("1234");
            openSettings();
            pickStyle(style);
            // Restarting brings up the lock screen in the style just picked.
            restart();

            top().getView().findViewById(R.id.tv_forgot_password).performClick();
            // Forgot password starts a SENDTO intent for a result. Cancelling it leads to a dialog
            // whose pin_view takes the code typed below.
            Intent mail = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            shadowOf(activity).receiveResult(mail, Activity.RESULT_CANCELED, null);
            wait(50);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pin_view)).setText("0609");
            // 300 ms lets the dialog check the typed code and open Home.
            wait(300);

            assertTrue(top() instanceof HomeFragment);
            // Home's card opens the style's setup screen, which asks only for the new code twice,
            // with no current code.
            top().getView().findViewById(R.id.btn_set_now).performClick();
            wait(50);
            assertEquals(look, look());
            enter("2468");
            enter("2468");
            assertEquals("2468", stored());
            assertTrue(top() instanceof HomeFragment);
        }
    }

    /** Rules of the first setup, on the default style's screen. */
    @RunWith(RobolectricTestRunner.class)
    public static class FirstSetup extends Steps {
        @Test
        public void mismatchedConfirmationStoresNothing() {
            // Steps has already started the app with no stored code, so the default setup screen
            // is on top.
            assertTrue(top() instanceof ChangePasscodeFragment);
            enter("1234");
            assertEquals(activity.getString(R.string.enter_again_passcode), title());
            enter("4321");
            assertEquals(activity.getString(R.string.pass_again_fail), toast());
            // After a mismatch the screen starts over on a new code, stores nothing, and leaves
            // the first-setup flag off.
            assertEquals(activity.getString(R.string.create_new_password), title());
            assertNull(stored());
            assertFalse(PreferenceUtils.getPrefs(activity).getBoolean(PreferenceUtils.KEY_SETTING_PASS_FIRST, false));
            assertTrue(top() instanceof ChangePasscodeFragment);
        }

        /** Issue 19: the factory's new-passcode flag opens the screen on a new code, asking no current one. */
        @Test
        public void newPassFactoryAsksForNewCodeOnly() {
            firstSetup("1234");
            // newInstance(true) is added over Home on main_container with a back-stack entry, as
            // another screen opening it would.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, ChangePasscodeFragment.newInstance(true)).addToBackStack(null).commit();
            wait(50);
            assertEquals(activity.getString(R.string.enter_new_password), title());
            enter("2468");
            enter("2468");
            assertEquals("2468", stored());
        }

        /** Back from the background the lock comes over the screen left, and the code returns to it. */
        @Test
        public void returnAsksForCodeOverScreenLeft() {
            firstSetup("1234");
            Fragment home = top();
            // pause/stop then restart/resume model leaving for the background and returning.
            controller.pause().stop();
            controller.restart().resume();
            wait(50);
            assertTrue(top() instanceof LockScreenFragment);
            enter("1234");
            // The right code removes the lock and brings back the same Home instance that was
            // left.
            assertEquals(home, top());
        }
    }
}
