/*
 * Static helpers for moving between fragments in the main container, sharing a file as an image,
 * building a file URI to hand to other apps, rejecting names that contain certain characters, and
 * caching the screen width. The two boolean flags are only declared here for other code to set and
 * read.
 */
package com.lannelix.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannelix.R;

import java.io.File;

public class FragmentNavigator {
    public static float screenWidth = 1;
    public static boolean skipLockCheck;
    public static boolean shareInProgress;

    /**
     * Read by containsInvalidChar: any occurrence of one of these substrings makes input invalid,
     * so "a.jpg" fails because of ".".
     */
    public static final String[] invalidChars = {"%", "/", "#", "^", ":", "?", ",", "."};

    /**
     * Adds the fragment on top of the current one instead of replacing it. The transaction is
     * recorded under the fragment's simple class name, so Back removes it with the same slide
     * animations.
     */
    public static void addFragmentWithBackStack(FragmentManager fragmentManager, Fragment fragment) {
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_right_enter, R.anim.slide_right_exit, R.anim.slide_right_enter, R.anim.slide_right_exit)
                .add(R.id.main_container, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    /**
     * From API 24 this returns a content URI through FileProvider, because file URIs passed to
     * other apps there raise FileUriExposedException. Older versions use a plain file URI.
     */
    public static Uri getFileUri(File file, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return FileProvider.getUriForFile(context, "com.lannelix.provider", file);
        return Uri.fromFile(file);
    }

    public static void updateScreenWidth(@NonNull Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns on the first match; a null input throws NullPointerException.
     */
    public static boolean containsInvalidChar(String input) {
        for (String ch : invalidChars) {
            if (input.contains(ch)) {
                return true;
            }
        }
        return false;
    }

    /**
     * typeReplace 1 commits while allowing state loss, which is accepted after the activity has
     * saved its state; any other value uses commit, which throws in that case. The replacement is
     * not added to the back stack.
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int typeReplace, boolean isAnimations) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isAnimations) {
            transaction.setCustomAnimations(R.anim.slide_right_enter, R.anim.slide_right_exit, R.anim.slide_right_enter, R.anim.slide_right_exit);
        }

        transaction.replace(R.id.main_container, fragment);
        if (typeReplace == 1) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    public static void shareImage(@NonNull Context context, String currentHiddenPath) {
        if (currentHiddenPath != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, getFileUri(new File(currentHiddenPath), context));
            context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share)));
        }
    }
}
