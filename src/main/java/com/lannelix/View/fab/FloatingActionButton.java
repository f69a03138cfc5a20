/*
 * Adds no behaviour to the library button: each constructor forwards its arguments unchanged, so
 * creation from code and inflation from XML with attributes and a style both behave as they do in
 * the library.
 */
package com.lannelix.View.fab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's floating action button: the served com.github.clans:fab button, which a
 * FloatingActionMenu holds as a child, under the name the layouts and bindings use.
 */
public class FloatingActionButton extends com.github.clans.fab.FloatingActionButton {
    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
