package com.lannelix.View;

import android.view.View;

import com.lannelix.controller.PatternController;

/**
 * Controller whose view and listener setup do nothing. update only defers to the base class.
 */
public class NoOpViewController extends PatternController {
    public NoOpViewController(View view, boolean inStealthMode) {
        super(view, inStealthMode);
    }

    public NoOpViewController(View view) {
        super(view);
    }

    @Override
    protected void setupViews() {
        // no-op
    }

    @Override
    protected void setupListeners() {
        // no-op
    }

    @Override
    public void update() {
        super.update();
    }
}
