/*
 * Drives a ten-key numeric keypad. Each KeyPadView gets pressed and normal images, looked up by
 * name, and a tag holding its digit; the delete button gets the tag -1. Clicks go through onClick
 * to onKeyInput, which updates the input buffer, the PassCodeIndicator dots and the delete button.
 * When the buffer reaches max_passcode_length, a check is posted on a Handler to run 300 ms later,
 * and further input is ignored until it runs. run then passes the code to checkPasscode, which
 * resets the buffer if the code is wrong.
 */
package com.lannelix.controller;

import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.lannelix.R;
import com.lannelix.custom.KeyPadView;

public class KeyPadController extends BaseLockController
        implements Runnable, View.OnClickListener {

    private static final long CONFIRM_DELAY_MILLIS = 300;
    private PassCodeIndicator indicator;
    private KeyPadView[] keyPads;
    private Handler handler;
    private View deleteButton;
    /**
     * Holds the digits entered so far; reset replaces it with a new builder.
     */
    protected StringBuilder input = new StringBuilder();
    /**
     * True from the moment a full code is queued until run finishes; while it is set, onClick
     * drops key input.
     */
    private boolean confirming = false;

    public KeyPadController(View rootView) {
        super(rootView);
    }

    public KeyPadController(View rootView, boolean autoSetup) {
        super(rootView, autoSetup);
    }

    @Override
    protected void initWallpaper() {

    }

    @Override
    protected void initViews() {
        indicator = new PassCodeIndicator(rootView.findViewById(R.id.idicator));
    }

    private void scheduleCheck(String code) {
        if (handler == null) {
            // Created on first use with the looper of the calling thread, which is the thread that
            // delivers the click events.
            handler = new Handler();
        }
        confirming = true;
        handler.postDelayed(this, CONFIRM_DELAY_MILLIS);
    }

    @Override
    public void reset() {
        if (indicator != null) {
            indicator.resetIndicators();
        }
        input = new StringBuilder();
    }

    /**
     * If the layout sets the delete button to GONE, it stays hidden; otherwise these helpers
     * switch it between INVISIBLE and VISIBLE.
     */
    private void hideDeleteButton() {
        if (deleteButton.getVisibility() != View.GONE) {
            deleteButton.setVisibility(View.INVISIBLE);
        }
    }

    private void showDeleteButton() {
        if (deleteButton.getVisibility() != View.GONE) {
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    private void showNumbers() {
        for (KeyPadView keyPad : keyPads) {
            keyPad.setShowNumber(true);
        }
    }

    @Override
    protected void initKeypad() {
        // Each index equals its digit: slot 0 is filled here, and slots 1 to 9 are filled by
        // setupRow.
        keyPads = new KeyPadView[10];
        KeyPadView view0 = rootView.findViewById(R.id.keypad0);
        setupKeyPad(view0, 0);
        view0.setTag(0);
        view0.setOnClickListener(this);
        keyPads[0] = view0;
        for (int i = 0; i < 3; i++) {
            setupRow(i);
        }

        deleteButton = rootView.findViewById(R.id.del_btn);
        if (deleteButton.getVisibility() != View.GONE) {
            deleteButton.setVisibility(View.INVISIBLE);
        }
        // The tag -1 makes onKeyInput treat this button as delete.
        deleteButton.setTag(-1);
        deleteButton.setOnClickListener(this);
    }

    protected void setupKeyPad(KeyPadView keypad, int num) {
        keypad.setClickable(true);
        keypad.setEnableFunction(false);
        // key images are looked up by name: btn<num>_normal and btn<num>_press
        int normalId = rootView.getContext().getResources().

                getIdentifier("btn" + num + "_normal", "drawable", rootView.getContext().getPackageName());
        int pressedId = rootView.getContext().getResources().
                getIdentifier("btn" + num + "_press", "drawable", rootView.getContext().getPackageName());
        // The pressed state is added first because a StateListDrawable uses the first state that
        // matches, and the empty state set added below matches every state.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed},
                rootView.getResources().getDrawable(pressedId));
        drawable.addState(new int[]{},
                rootView.getResources().getDrawable(normalId));
        keypad.setImageDrawable(drawable);
        keypad.setOnClickListener(this);
    }

    protected void setupRow(int row) {
        // The row views are looked up by the names row0, row1 and row2.
        int r = rootView.getContext().getResources().
                getIdentifier("row" + row, "id", rootView.getContext().getPackageName());
        ViewGroup rowView = rootView.findViewById(r);
        for (int i = 0; i < rowView.getChildCount(); i++) {
            View key = rowView.getChildAt(i);
            if (key instanceof KeyPadView) {
                KeyPadView keypad = (KeyPadView) key;
                // Keys are numbered row by row starting at 1; for example, row 2, child 1 gives 2
                // * 3 + 1 + 1 = 8. Because i counts every child, a child that is not a key shifts
                // the digits of the keys after it.
                int num = row * 3 + i + 1;
                setupKeyPad(keypad, num);
                key.setTag(num);
                key.setOnClickListener(this);
                keyPads[num] = keypad;
            }
        }
    }

    protected void onKeyInput(int keyCode) {
        // A negative code deletes the last digit. On empty input, deleteCharAt(-1) throws, and the
        // catch block only hides the delete button.
        if (keyCode < 0) {
            try {
                indicator.decreaseState();
                input.deleteCharAt(input.length() - 1);
                if (input.length() == 0) {
                    hideDeleteButton();
                }
            } catch (Exception e) {
                e.printStackTrace();
                hideDeleteButton();
            }
        } else { // append key code
            // Digits beyond the maximum are dropped, so the buffer never grows past it.
            if (input.length() >= rootView.getContext().getResources().getInteger(R.integer.max_passcode_length)) return;
            showNumbers();
            showDeleteButton();
            indicator.increaseState();
            input.append(keyCode);
        }
        // A delete always leaves the buffer below the maximum, so only an appended digit can queue
        // the check.
        if (input.length() == rootView.getContext().getResources().getInteger(R.integer.max_passcode_length)) {
            scheduleCheck(input.toString());
        }
    }

    @Override
    public void onClick(View v) {
        int tag = (int) v.getTag();
        // Every tap is reported to the callback, even while a check is pending, but a tap changes
        // the input only when no check is pending.
        if (callback != null) callback.onKeyPressed(tag);
        if (confirming) return;
        onKeyInput(tag);
    }

    @Override
    public void run() {
        // After a correct code the buffer stays full, so new digits are dropped until a delete or
        // reset. A wrong code is cleared by the reset inside checkPasscode.
        if (callback != null) callback.onPasscodeEntered(input.toString());
        checkPasscode(input.toString());
        confirming = false;
    }
}
