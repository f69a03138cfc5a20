/*
 * Maps saved emoji indexes to drawables in a fixed order, so reordering or removing an entry
 * changes which picture every stored choice points to.
 */
package com.lannelix.custom.svg;

import com.lannelix.R;

/**
 * Emoji of the emoji keypad (EmojiPasscodeController) and the emoji pattern. icons[i] shows the
 * same picture as the asset pad/a_(i+1).png that the keys load, so a chosen position is stored as
 * the key's emoji index.
 */
public class ShapeIconSet {
    /**
     * Indexes run 0..28: index 28 is emoji_29, shown by a key as asset pad/a_29.png, so a new
     * entry also needs asset a_30.png to stay in step.
     */
    public static final int[] icons = {
            R.drawable.emoji_1,
            R.drawable.emoji_2,
            R.drawable.emoji_3,
            R.drawable.emoji_4,
            R.drawable.emoji_5,
            R.drawable.emoji_6,
            R.drawable.emoji_7,
            R.drawable.emoji_8,
            R.drawable.emoji_9,
            R.drawable.emoji_10,
            R.drawable.emoji_11,
            R.drawable.emoji_12,
            R.drawable.emoji_13,
            R.drawable.emoji_14,
            R.drawable.emoji_15,
            R.drawable.emoji_16,
            R.drawable.emoji_17,
            R.drawable.emoji_18,
            R.drawable.emoji_19,
            R.drawable.emoji_20,
            R.drawable.emoji_21,
            R.drawable.emoji_22,
            R.drawable.emoji_23,
            R.drawable.emoji_24,
            R.drawable.emoji_25,
            R.drawable.emoji_26,
            R.drawable.emoji_27,
            R.drawable.emoji_28,
            R.drawable.emoji_29
    };
}
