/*
 * Builds the keys of a KeyPadController from one drawable per digit, showing a shared selected
 * image while a key is pressed.
 */
package com.lannelix.controller;

import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.lannelix.custom.KeyPadView;

public class PictureController extends KeyPadController {
    public PictureController(View rootView) {
        super(rootView);
    }

    public PictureController(View rootView, boolean autoSetup) {
        super(rootView, autoSetup);
    }

    @Override
    protected void setupKeyPad(KeyPadView key, int i) {
        key.setClickable(true);
        key.setEnableFunction(false);
        String keyID = "num" + i + "_bg";
        // Both drawables are found by name, so key 7 uses num7_bg; getIdentifier returns 0 for a
        // missing name, and getDrawable then throws.
        int  drawableId = rootView.getContext().getResources().getIdentifier(keyID, "drawable", rootView.getContext().getPackageName());
        int  selectedId = rootView.getContext().getResources().getIdentifier("num_selected", "drawable", rootView.getContext().getPackageName());
        StateListDrawable bgDrawable = new StateListDrawable();

        // The pressed state goes first because StateListDrawable uses the first match and the
        // empty state set matches every state.
        bgDrawable.addState(new int[]{android.R.attr.state_pressed}, rootView.getResources().getDrawable(selectedId));
        bgDrawable.addState(new int[]{}, rootView.getResources().getDrawable(drawableId));

        key.setImageDrawable(bgDrawable);
        key.setOnClickListener(this);

    }
}
