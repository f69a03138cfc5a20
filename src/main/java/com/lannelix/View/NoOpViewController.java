package com.lannelix.View;

import android.view.View;

import com.lannelix.controller.PatternController;

/**
 * Controller whose view and keypad setup do nothing.
 */
public class NoOpViewController extends PatternController {
    public NoOpViewController(View view, boolean autoSetup) {
        super(view, autoSetup);
    }

    public NoOpViewController(View view) {
        super(view);
    }

    @Override
    protected void initViews() {
        // no-op
    }

    @Override
    protected void initKeypad() {
        // no-op
    }
}
