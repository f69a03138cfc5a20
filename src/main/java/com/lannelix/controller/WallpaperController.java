/*
 * Pattern lock controller with no views or keypad of its own; it uses the base pattern handling
 * unchanged.
 */
package com.lannelix.controller;

import android.view.View;

public class WallpaperController extends PatternController {
    public WallpaperController(View rootView, boolean autoSetup) {
        super(rootView, autoSetup);
    }

    public WallpaperController(View rootView) {
        super(rootView);
    }

    public WallpaperController(View rootView, boolean autoSetup, boolean isFakeLock) {
        super(rootView, autoSetup);
        // Runs after the base constructor, including any setup, and empties the wallpaper view's
        // image.
        wallpaperView.setImageBitmap(null);
    }

    @Override
    public void resetWallpaper() {
        super.resetWallpaper();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initKeypad() {

    }
}
