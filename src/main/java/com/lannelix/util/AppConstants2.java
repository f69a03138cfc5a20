/*
 * Holds the shared string keys used to pass gallery actions, hidden-file actions, password changes
 * and paths between screens, plus two lock-type codes and a screen width cached by
 * updateScreenWidth.
 */
package com.lannelix.util;

import android.content.Context;

import androidx.annotation.NonNull;

public class AppConstants2 {

    public static final String KEY_GALLERY_FOLDER_POS = "gallery_folder_pos";
    public static final String KEY_GALLERY_FILE_TYPE = "gallery_file_type";
    public static final String KEY_ACTION_HIDDEN_FILE_DEL = "action_hidden_file_del";
    public static final String KEY_ACTION_HIDDEN_FILE_MOVE = "action_hidden_file_move";
    public static final String KEY_ACTION_HIDDEN_FILE_UNHIDE = "action_hidden_file_unhide";


    public static final String KEY_CHANGE_PASS = "key_change_pass";
    public static final String VALUE_CHANGE_PASS = "change_pass";
    public static final String KEY_NEW_PASS = "key_new_pass";

    public static final String KEY_ORIGIN_PATH = "origin_path";
    public static final String KEY_OTHER_PATH = "other_path";
    /**
     * Holds the same string as KEY_OTHER_PATH, so both names read and write one key;
     * KEY_ORIGIN_PATH_ALT likewise equals KEY_ORIGIN_PATH.
     */
    public static final String KEY_OTHER_PATH_ALT = "other_path";
    public static final String KEY_ORIGIN_PATH_ALT = "origin_path";

    /**
     * Holds 1 until updateScreenWidth stores the display width in pixels.
     */
    public static float screenWidth = 1;
    public static boolean wasStopped;

    public static float GOLDEN_RATIO = 1.618034f;
    public static final int PASS_TYPE_NORMAL = 0;
    public static final int PASS_TYPE_SELECT = 1;

    /**
     * Overwrites screenWidth with the display width in pixels of the given context at call time;
     * nothing here refreshes it afterwards.
     */
    public static void updateScreenWidth(@NonNull Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }
}
