/*
 * Typed getters and setters over the "pass_code" shared preferences file, plus one flag kept in a
 * separate "reload state" file, and the asset paths of the selectable key icon styles. Every
 * setter writes with apply, so the new value is visible in memory at once and saved to disk in the
 * background. Each getter supplies its own default when its key is absent. isFingerprintEnabled
 * also depends on MyApplication and RemoteConfig.
 */
package com.lannelix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannelix.MyApplication;
import com.lannelix.custom.svg.PasscodeShapeIconSet;

public class PreferenceUtils {
    private static final String KEY_RELOAD = "reload";
    public static final String KEY_CHECK = "check";
    private static final String RELOAD_PREFS_NAME = "reload state";
    private static final String KEY_LANGUAGE = "key_language";
    private static final String KEY_NO_RATE_APP_TIME = "no_rate_app_time";
    private static final String KEY_LATER_RATE_APP_TIME = "later_rate_app_time";
    private static final String KEY_STYLE_PASSCODE = "style_passcode_key";
    private static final String KEY_STYLE_PATTERN = "style_pattern_key";
    private static final String KEY_PATTERN = "pattern_key";
    public static final String KEY_PASS_PROTECTION = "key_pass_protection";
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    private static final String KEY_STYLE_ADAPTER = "style_adapter";
    private static final String KEY_MASK = "mask";
    public static final String KEY_HIDDEN_FOLDER_SELECT = "key_hidden_folder_select";
    public static final String KEY_HIDDEN_FOLDER_POSITION = "key_hidden_folder_position";
    private static final String KEY_TYPE_INDEX = "type index";
    public static final String KEY_LOCK_STYLE = "key_lock_style";
    private static final String KEY_SETUP_LANGUAGE = "key_setup_language";
    private static final String KEY_DRAW_FLOATING_TYPE = "draw_floating_type";
    private static final String KEY_ICON_STYLE = "icon_style_key";
    public static final String KEY_TYPE_LIST = "key_type_list";
    private static final String KEY_MASK_TYPE = "mask_type_key";
    public static final String KEY_APP_LAUNCH_COUNT = "app_launch_count";
    public static final String KEY_ROOT_PATH = "key_root_path";
    public static final String KEY_USE_LAST_TIME = "key_use_last_time";
    public static final String KEY_APP_FIRST_LAUNCH = "app_first_launch";
    private static final String KEY_ENABLE_FINGER = "enable_finger";
    public static final String KEY_NEW_USER = "new_user";
    private static final String KEY_DISPLAY_PATTERN = "display_pattern";
    private static final String KEY_TYPE = "type_key";
    private static final String PREFS_NAME = "pass_code";
    public static final String KEY_TURN_ON_PASS = "key_turn_on_pass";
    public static final String KEY_SORT_BY = "key_sort_by";
    public static final String KEY_SORT_BY_DIRECTION = "key_sort_by_direction";
    public static final int[] DIGIT_INDICES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    public static final String KEY_SETTING_PASS_FIRST = "key_setting_pass_first";

    /**
     * Eighteen asset paths indexed 0 to 17; ICON_PRESS_PATHS holds the pressed variant at the same
     * index, so the two arrays must keep the same length and order.
     */
    public static final String[] ICON_PATHS = {
            "iconpng/style_0.png",
            "iconpng/style_1.png",
            "iconpng/style_2.png",
            "iconpng/style_3.png",
            "iconpng/style_4.png",
            "iconpng/style_5.png",
            "iconpng/style_6.png",
            "iconpng/style_7.png",
            "iconpng/style_8.png",
            "iconpng/style_9.png",
            "iconpng/style_10.png",
            "iconpng/style_11.png",
            "iconpng/style_12.png",
            "iconpng/style_13.png",
            "iconpng/style_14.png",
            "iconpng/style_15.png",
            "iconpng/style_16.png",
            "iconpng/style_17.png"
    };

    public static final String[] ICON_PRESS_PATHS = {
            "iconpng/style_0_press.png",
            "iconpng/style_1_press.png",
            "iconpng/style_2_press.png",
            "iconpng/style_3_press.png",
            "iconpng/style_4_press.png",
            "iconpng/style_5_press.png",
            "iconpng/style_6_press.png",
            "iconpng/style_7_press.png",
            "iconpng/style_8_press.png",
            "iconpng/style_9_press.png",
            "iconpng/style_10_press.png",
            "iconpng/style_11_press.png",
            "iconpng/style_12_press.png",
            "iconpng/style_13_press.png",
            "iconpng/style_14_press.png",
            "iconpng/style_15_press.png",
            "iconpng/style_16_press.png",
            "iconpng/style_17_press.png"
    };

    /**
     * Writes to the "reload state" file, not the one returned by getPrefs, so the value must be
     * read from that file by name.
     */
    public static void setReloadState(Context context, boolean isReload) {
        context.getSharedPreferences(RELOAD_PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_RELOAD, isReload).apply();
    }

    public static void setSettingPassFirst(boolean flag, Context context) {
        getPrefs(context).edit().putBoolean(KEY_SETTING_PASS_FIRST, flag).apply();
    }

    public static void setStylePasscode(int style, Context context) {
        getPrefs(context).edit().putInt(KEY_STYLE_PASSCODE, style).apply();
    }


    public static void setStylePattern(int style, Context context) {
        getPrefs(context).edit().putInt(KEY_STYLE_PATTERN, style).apply();
    }

    public static void setMask(int mask, Context context) {
        getPrefs(context).edit().putInt(KEY_MASK, mask).apply();
    }


    public static void setType(int type, Context context) {
        getPrefs(context).edit().putInt(KEY_TYPE, type).apply();
    }

    public static void setCheck(boolean isCheck, Context context) {
        getPrefs(context).edit().putBoolean(KEY_CHECK, isCheck).apply();
    }


    public static void setLanguage(Context context, String language) {
        getPrefs(context).edit().putString(KEY_LANGUAGE, language).apply();
    }


    public static void setLaterRateAppTime(Context context, long time) {
        getPrefs(context).edit().putLong(KEY_LATER_RATE_APP_TIME, time).apply();
    }

    public static void setNoRateAppTime(Context context, long time) {
        getPrefs(context).edit().putLong(KEY_NO_RATE_APP_TIME, time).apply();
    }


    /**
     * For a new user, this returns false when MyApplication.isAppLocked() is false and
     * RemoteConfig.isRequireVipFinger() is true, even if the stored flag is true. In every other
     * case the stored flag decides, defaulting to false. For example, a new user with isAppLocked
     * false, isRequireVipFinger true and a stored true gets false.
     */
    public static boolean isFingerprintEnabled(Context context) {
        boolean newUser = getPrefs(context).getBoolean(KEY_NEW_USER, false);
        if (newUser) {
            if (!MyApplication.isAppLocked() && RemoteConfig.isRequireVipFinger()) {
                return false;
            } else {
                return getPrefs(context).getBoolean(KEY_ENABLE_FINGER, false);
            }
        }

        return getPrefs(context).getBoolean(KEY_ENABLE_FINGER, false);
    }

    public static void setStyleAdapter(int style, Context context) {
        getPrefs(context).edit().putInt(KEY_STYLE_ADAPTER, style).apply();
    }

    public static void setDisplayPattern(boolean displayPattern, Context context) {
        getPrefs(context).edit().putBoolean(KEY_DISPLAY_PATTERN, displayPattern).apply();
    }

    public static void setEnableFinger(Context context, boolean isEnable) {
        getPrefs(context).edit().putBoolean(KEY_ENABLE_FINGER, isEnable).apply();
    }

    public static void setIconStyle(int iconStyle, Context context) {
        getPrefs(context).edit().putInt(KEY_ICON_STYLE, iconStyle).apply();
    }


    public static void setTypeIndex(int index, Context context) {
        getPrefs(context).edit().putInt(KEY_TYPE_INDEX, index).apply();
    }

    public static void setMaskType(int maskType, Context context) {
        getPrefs(context).edit().putInt(KEY_MASK_TYPE, maskType).apply();
    }

    /**
     * Stores the string as given; getPassProtection returns null until it has been set.
     */
    public static void setPassProtection(String pass, Context context) {
        getPrefs(context).edit().putString(KEY_PASS_PROTECTION, pass).apply();
    }

    /**
     * Stores the whole pattern as one string, in whatever format the caller uses.
     */
    public static void setPatternKey(String list, Context context) {
        getPrefs(context).edit().putString(KEY_PATTERN, list).apply();
    }

    public static boolean isCheck(Context context) {
        return getPrefs(context).getBoolean(KEY_CHECK, false);

    }

    /**
     * Defaults to 2 when the key has never been written.
     */
    public static int getDrawFloatingType(Context context) {
        return getPrefs(context).getInt(KEY_DRAW_FLOATING_TYPE, 2);
    }

    public static int getIconStyle(Context context) {
        return getPrefs(context).getInt(KEY_ICON_STYLE, 0);
    }

    /**
     * Looks up the shared instance by name on each call; the framework caches it per name, so
     * repeated calls are cheap.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }


    /**
     * Returns an empty string when unset, so callers can detect no chosen language with an isEmpty
     * check.
     */
    public static String getLanguage(Context context) {
        return getPrefs(context).getString(KEY_LANGUAGE, "");
    }


    public static long getLaterRateAppTime(Context context) {
        return getPrefs(context).getLong(KEY_LATER_RATE_APP_TIME, 0);
    }

    public static int getMaskType(Context context) {
        // When unset, the default comes from PasscodeShapeIconSet.DEFAULT_MASK_TYPE.
        return getPrefs(context).getInt(KEY_MASK_TYPE, PasscodeShapeIconSet.DEFAULT_MASK_TYPE);
    }


    public static long getNoRateAppTime(Context context) {
        return getPrefs(context).getLong(KEY_NO_RATE_APP_TIME, 0);
    }


    public static String getPassProtection(Context context) {
        return getPrefs(context).getString(KEY_PASS_PROTECTION, null);
    }

    public static String getPatternKey(Context context) {
        return getPrefs(context).getString(KEY_PATTERN, null);
    }

    public static int getStyleAdapter(Context context) {
        return getPrefs(context).getInt(KEY_STYLE_ADAPTER, 0);
    }

    /**
     * When unset, this falls back to STYLE_1, the first entry in the passcode list built by
     * LockStyleRepository.
     */
    public static int getStylePasscode(Context context) {
        return getPrefs(context).getInt(KEY_STYLE_PASSCODE, LockStyleRepository.STYLE_1);
    }

    /**
     * When unset, this falls back to STYLE_8, the second entry in the pattern list.
     */
    public static int getStylePattern(Context context) {
        return getPrefs(context).getInt(KEY_STYLE_PATTERN, LockStyleRepository.STYLE_8);
    }


    public static int getMask(Context context) {
        return getPrefs(context).getInt(KEY_MASK, 0);
    }

    /**
     * Lock type defaults to passcode when unset.
     */
    public static int getType(Context context) {
        return getPrefs(context).getInt(KEY_TYPE, LockStyleRepository.TYPE_PASSCODE);
    }

    /**
     * Defaults to true, so the pattern is drawn unless this has been turned off.
     */
    public static boolean getDisplayPattern(Context context) {
        return getPrefs(context).getBoolean(KEY_DISPLAY_PATTERN, true);
    }

    /**
     * Reads the same key as the first check in isFingerprintEnabled.
     */
    public static boolean isNewUser(Context context) {
        return getPrefs(context).getBoolean(KEY_NEW_USER, false);
    }
}
