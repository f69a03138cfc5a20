/*
 * Static registry of the lock screen styles, kept as one passcode list and one pattern list of
 * ModelLock entries. Each entry pairs a lock type, a style number and a preview drawable. The
 * lists start null, so initLockStyles must run before they are read; clearLockStyles empties them
 * but keeps the list objects.
 */
package com.lannelix.util;

import com.lannelix.R;
import com.lannelix.model.ModelLock;

import java.util.ArrayList;
import java.util.List;

public class LockStyleRepository {

    /**
     * These type codes are separate from the style numbers, even though TYPE_PASSCODE and STYLE_10
     * are both 10.
     */
    public final static int TYPE_PASSCODE = 10;
    public final static int TYPE_PATTERN = 20;

    public final static int STYLE_1 = 1;
    public final static int STYLE_2 = 2;
    public final static int STYLE_3 = 3;
    public final static int STYLE_4 = 4;
    public final static int STYLE_5 = 5;
    public final static int STYLE_6 = 6;
    public final static int STYLE_7 = 7;
    public final static int STYLE_8 = 8;
    public final static int STYLE_9 = 9;
    public final static int STYLE_10 = 10;


    public static int defaultPasscodeStyle = 6;
    public static int defaultPatternStyle = 4;
    public static List<ModelLock> passcodeStyles;
    public static List<ModelLock> patternStyles;

    /**
     * Empties only the lists that exist; null lists stay null, so reading them still requires
     * initLockStyles.
     */
    public static void clearLockStyles() {
        if (patternStyles != null) {
            patternStyles.clear();
        }
        if (passcodeStyles != null) {
            passcodeStyles.clear();
        }
    }

    /**
     * Clears existing lists before refilling them, so repeated calls leave exactly six passcode
     * and four pattern entries instead of duplicates.
     */
    public static void initLockStyles() {
        if (passcodeStyles == null) {
            passcodeStyles = new ArrayList<>();
        } else {
            passcodeStyles.clear();
        }
        if (patternStyles == null) {
            patternStyles = new ArrayList<>();
        } else {
            patternStyles.clear();
        }
        //add passcode
        passcodeStyles.add(new ModelLock(TYPE_PASSCODE, STYLE_1, R.drawable.lock_classic));
        // List order is not style order: STYLE_3 is added before STYLE_2.
        passcodeStyles.add(new ModelLock(TYPE_PASSCODE, STYLE_3, R.drawable.lock_iphone));
        passcodeStyles.add(new ModelLock(TYPE_PASSCODE, STYLE_2, R.drawable.passcode_modern_2));
        passcodeStyles.add(new ModelLock(TYPE_PASSCODE, STYLE_4, R.drawable.preview_passcode));
        passcodeStyles.add(new ModelLock(TYPE_PASSCODE, STYLE_5, R.drawable.prev_circle));
        passcodeStyles.add(new ModelLock(TYPE_PASSCODE, STYLE_6, R.drawable.prev_love));
        //add pattern
        patternStyles.add(new ModelLock(TYPE_PATTERN, STYLE_7, R.drawable.pattern_classic_0));
        // Pattern styles continue the numbering from 7 to 10, so no style number appears in both
        // lists.
        patternStyles.add(new ModelLock(TYPE_PATTERN, STYLE_8, R.drawable.pattern_modern_1));
        patternStyles.add(new ModelLock(TYPE_PATTERN, STYLE_9, R.drawable.preview_pattern));
        patternStyles.add(new ModelLock(TYPE_PATTERN, STYLE_10, R.drawable.prev_pattern));
    }
}
