/*
 * Adds no behaviour to the library menu: each constructor forwards unchanged, and the forms taking
 * attrs are the ones the layout inflater calls, so XML attributes reach the library constructor as
 * usual.
 */
package com.lannelix.View.fab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's FAB menu: the served com.github.clans:fab menu (a menu button that opens its child
 * FloatingActionButtons), under the name the layouts and bindings use.
 */
public class FloatingActionMenu extends com.github.clans.fab.FloatingActionMenu {
    public FloatingActionMenu(Context context) {
        super(context);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
