/*
 * Base class for the numeric lock controllers. It reads the maximum passcode length, then runs the
 * subclass hooks initViews, initKeypad and initWallpaper in that order. It also compares an
 * entered code with the stored passcode and reports the result through LockCallback. Subclasses
 * gather digits, call checkPasscode once a full code is entered, and implement reset to clear
 * their input.
 */
package com.lannelix.controller;

import android.content.BroadcastReceiver;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelix.R;

import java.text.SimpleDateFormat;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public abstract class BaseLockController {
    protected final int maxLength;
    protected ImageView wallpaperView;
    protected View rootView;
    protected String passcode = null;
    protected LockCallback callback;
    protected boolean passcodeSet = false;
    private BroadcastReceiver screenReceiver;
    private TextView dateView;
    private TextView timeView;
    private int flags;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private View statusView = null;

    public BaseLockController(View rootView) {
        this(rootView, true);
        Log.e("base","core2");
    }

    // When autoSetup is true, the abstract hooks run inside this constructor, before the
    // subclass's field initializers. Any subclass field that has an initializer is therefore
    // overwritten after its hook has set it.
    public BaseLockController(View rootView, boolean autoSetup) {
        this.rootView = rootView;
        maxLength = rootView.getResources().getInteger(R.integer.max_passcode_length);

        Log.e("ffff","image");

        if (autoSetup) {
            setup();
        }
    }

    private void unregisterScreenReceiver() {
        if (screenReceiver != null) {
            rootView.getContext().unregisterReceiver(screenReceiver);
        }
    }



    /**
     * Checks the entered passcode and reports success or failure to the callback;
     * a wrong passcode also resets the input.
     */
    protected void checkPasscode(String enteredPasscode) {
        // With no stored passcode and a callback present, any entry counts as correct. With no
        // passcode and no callback, the comparison below fails, so the input is reset and nothing
        // is reported.
        if (passcode == null && callback != null) {
            callback.onSuccess(enteredPasscode);
            return;
        }
        // Only the entered code is trimmed, so " 1234" matches a stored "1234", but the stored
        // value itself must match exactly.
        if (enteredPasscode.trim().equals(passcode)) {
            if (callback != null) {
                callback.onSuccess(enteredPasscode);
            }
        } else {
            // The input is reset before onFailure runs, so the callback already sees cleared
            // input.
            reset();
            if (callback != null) {
                callback.onFailure(enteredPasscode);
            }
        }
    }

    public void setup() {
        initViews();
        initKeypad();
        initWallpaper();
    }

    protected abstract void initWallpaper();

    protected abstract void initViews();

    protected abstract void initKeypad();

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public abstract void reset();

    public void setCallback(LockCallback callback) {
        this.callback = callback;
    }

    // KeyPadController reports every key tap through onKeyPressed. Both controllers report a
    // full-length code through onPasscodeEntered before checkPasscode reports onSuccess or
    // onFailure.
    public interface LockCallback {
        void onKeyPressed(int keyCode);

        void onFailure(String enteredPasscode);

        void onSuccess(String enteredPasscode);

        void onPasscodeEntered(String code);
    }
}
