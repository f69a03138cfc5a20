/*
 * Runs a ten-button passcode pad with a delete button and an indicator of entered digits.
 * initKeypad tags each button with its digit (the delete button with -1) and routes it to onClick.
 * onClick reports the press to the callback and, unless a check is pending, edits the input and
 * plays a short press animation. When the input reaches the max_passcode_length resource, a
 * Handler runs this object after DELAY_MS, and run passes the digits to the callback and to
 * checkPasscode before input is accepted again.
 */
package com.lannelix.controller;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

import com.lannelix.R;

public class HeartPasscodeController extends BaseLockController implements Runnable, View.OnClickListener {
    private static final long DELAY_MS = 300;
    private PassCodeIndicator indicator;
    private View deleteButton;

    public HeartPasscodeController(View rootView) {
        super(rootView);
    }

    @Override
    protected void initViews() {
        indicator = new PassCodeIndicator(rootView.findViewById(R.id.idicator));
    }

    @Override
    protected void initWallpaper() {
    }

    /**
     * Set by scheduleVerify and cleared at the end of run; while true, onClick skips both
     * handleKey and the animation.
     */
    private boolean delaying = false;
    private Handler handler;

    protected StringBuilder input = new StringBuilder();

    private void scheduleVerify(String passcode) {
        // Made on first use; the no-argument Handler posts to the Looper of the thread that calls
        // it.
        if (handler == null) {
            handler = new Handler();
        }
        delaying = true;
        handler.postDelayed(this, DELAY_MS);
    }

    /**
     * A button set GONE in the layout stays GONE; otherwise INVISIBLE keeps its space.
     */
    private void hideDeleteButton() {
        if (deleteButton.getVisibility() != View.GONE) {
            deleteButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A negative key removes the last digit, and on empty input the throwing deleteCharAt is
     * caught and just hides the delete button. A digit is appended as text unless the input is
     * full, and hitting exactly the maximum posts run: with a maximum of 6, the sixth digit starts
     * the check.
     */
    private void handleKey(int key) {

        if (key < 0) {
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
        } else {
            if (input.length() >= rootView.getContext().getResources().getInteger(R.integer.max_passcode_length)) {
                return;
            }
            resetAnimation();
            showDeleteButton();
            indicator.increaseState();
            input.append(key);
        }


        if (input.length() == rootView.getContext().getResources().getInteger(R.integer.max_passcode_length)) {
            scheduleVerify(input.toString());
        }

    }

    private void resetAnimation() {
    }

    private void showDeleteButton() {
        if (deleteButton.getVisibility() != View.GONE) {
            deleteButton.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initKeypad() {
        Button btn0 = rootView.findViewById(R.id.btn0);
        btn0.setTag(0);
        btn0.setOnClickListener(this);

        Button btn1 = rootView.findViewById(R.id.btn1);
        btn1.setTag(1);
        btn1.setOnClickListener(this);

        Button btn2 = rootView.findViewById(R.id.btn2);
        btn2.setTag(2);
        btn2.setOnClickListener(this);

        Button btn3 = rootView.findViewById(R.id.btn3);
        btn3.setTag(3);
        btn3.setOnClickListener(this);

        Button btn4 = rootView.findViewById(R.id.btn4);
        btn4.setTag(4);
        btn4.setOnClickListener(this);

        Button btn5 = rootView.findViewById(R.id.btn5);
        btn5.setTag(5);
        btn5.setOnClickListener(this);

        Button btn6 = rootView.findViewById(R.id.btn6);
        btn6.setTag(6);
        btn6.setOnClickListener(this);

        Button btn7 = rootView.findViewById(R.id.btn7);
        btn7.setTag(7);
        btn7.setOnClickListener(this);

        Button btn8 = rootView.findViewById(R.id.btn8);
        btn8.setTag(8);
        btn8.setOnClickListener(this);

        Button btn9 = rootView.findViewById(R.id.btn9);
        btn9.setTag(9);
        btn9.setOnClickListener(this);

        // Hidden at first unless the layout set it GONE; handleKey shows it after the first digit.
        deleteButton = rootView.findViewById(R.id.del_btn);
        if (deleteButton.getVisibility() != View.GONE) {
            deleteButton.setVisibility(View.INVISIBLE);
        }
        deleteButton.setTag(-1);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void reset() {
        if (indicator != null) {
            indicator.resetIndicators();
        }
        // A new builder drops the digits; the indicator is cleared only once initViews has made
        // it.
        input = new StringBuilder();
    }


    /**
     * Grows the view by 10 percent around its centre over 150 ms; neither fill flag is set, so the
     * view returns to its normal size when the animation ends.
     */
    public void animatePress(View v) {
        ScaleAnimation pressAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pressAnimation.setFillAfter(false);
        pressAnimation.setFillBefore(false);
        pressAnimation.setDuration(150);
        v.startAnimation(pressAnimation);
    }


    @Override
    public void onClick(View v) {
        int key = (Integer) v.getTag();
        if (callback != null) {
            callback.onKeyPressed(key);
        }

        // The press has already reached the callback above, but the input and the animation stay
        // untouched while a check is pending.
        if (delaying) {
            return;
        }
        handleKey(key);
        animatePress(v);
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onPasscodeEntered(input.toString());
        }
        checkPasscode(input.toString());
        // Cleared only after checkPasscode returns, so presses stay blocked for the whole check.
        delaying = false;
    }

    public HeartPasscodeController(View rootView, boolean autoSetup) {
        super(rootView, autoSetup);
    }

    public HeartPasscodeController(View rootView, boolean autoSetup, boolean isFakeLock) {
        super(rootView, autoSetup);
        // wallpaperView comes from the superclass constructor, and this variant clears its image.
        // The flag isFakeLock only selects this constructor.
        wallpaperView.setImageBitmap(null);
    }

}
