/*
 * Adds no behaviour to AppCompatTextView: every constructor forwards to the matching AppCompat
 * one, so compat tinting and text handling apply, and the attrs forms let layouts inflate it with
 * their own attributes and style.
 */
package com.lannelix.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view in its layouts (titles of the lock and pattern screens).
 */
public class ITextView extends AppCompatTextView {

    public ITextView(@NonNull Context context) {
        super(context);
    }

    public ITextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ITextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
