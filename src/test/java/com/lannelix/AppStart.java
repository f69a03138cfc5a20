/*
 * Drives startup as a Robolectric test by building the launcher, then running the main looper and
 * following each newly started activity from its intent. It stops after five hops or when nothing
 * new starts. It then reports the final activity, its fragments and every visible text, and draws
 * the decor view into a PNG with native graphics.
 */
package com.lannelix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lannelix.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): launches StartActivity, the launcher, under Robolectric as a fresh
 * install would, follows the activities it starts, and prints the screen it reaches (activity,
 * fragments on top, visible texts); a picture of it goes to target/start-screen.png.
 * Run with: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Gives the run an external directory named sdcard before the first activity is built.
        ShadowEnvironment.addExternalDir("sdcard");
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Caps the chain at five activities, so screens that keep starting one another can't loop
        // forever.
        for (int step = 0; step < 5; step++) {
            // The welcome screen waits for the splash ad or its timeout.
            ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
            // Takes the next intent the current activity started; null means it started none, so
            // the screen reached is the final one.
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            // The class is loaded from the intent's explicit component and built with that same
            // intent, so its extras reach the new activity.
            ActivityController<?> controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            activity = controller.setup().get();
        }
        // Runs work posted while the last activity was set up before its state is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("=== Screen reached: " + activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                System.out.println("    fragment: " + f.getClass().getSimpleName()
                        + (f.isVisible() ? "" : " (hidden)"));
            }
        }
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("    texts: " + texts);
        // The picture is optional: a RuntimeException, such as createBitmap rejecting a zero-sized
        // root, is printed instead of failing the test.
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            File out = new File("target/start-screen.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("    picture: " + out.getAbsolutePath());
        } catch (RuntimeException e) {
            System.out.println("    no picture: " + e);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all its children, so texts in hidden
        // or gone subtrees are never reported.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
