/*
 * Formats millisecond timestamps as dates and second counts as clock strings, and supplies two
 * pattern strings that can be passed to formatDate.
 */
package com.lannelix.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeFormatUtils {
    public static String minuteSecondFormat = "mm:ss";
    public static String dateFormat = "HH:mm dd/MM/yyyy";

    public static String formatDate(long millisecond, String pattern) {
        // A new formatter on each call means no SimpleDateFormat is shared, since it is not
        // thread-safe; it uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(millisecond);
    }

    @SuppressLint({"DefaultLocale"})
    public static String formatHms(long totalSeconds) {
        // Hours wrap at 24: 90061 seconds is 25 hours, 1 minute and 1 second, shown as 01:01:01.
        long second = totalSeconds % 60;
        long minute = (totalSeconds / 60) % 60;
        long hour = (totalSeconds / 3600) % 24;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    @SuppressLint({"DefaultLocale"})
    public static String formatMinuteSecond(long totalSeconds) {
        // Hours are dropped: 3725 seconds gives 62 minutes, shown as 02:05.
        long second = totalSeconds % 60;
        long minute = (totalSeconds / 60) % 60;
        return String.format("%02d:%02d", minute, second);
    }
}
