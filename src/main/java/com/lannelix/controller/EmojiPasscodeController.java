/*
 * Drives a passcode keypad whose keys show emoji images chosen through the static
 * PreferenceUtils.DIGIT_INDICES table. initKeypad wires key 0, the keys of three rows and a delete
 * button (tag -1) to onClick. onClick reports each press to the callback and, unless a check is
 * pending, passes it to handleKey. handleKey edits the input and the indicator, and once the input
 * reaches the max_passcode_length resource it posts this object to a Handler; run then hands the
 * digits to the callback and to checkPasscode. updateKey, refreshKey and refreshAll rewrite table
 * entries and reload key images.
 */
package com.lannelix.controller;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lannelix.R;
import com.lannelix.custom.KeyPadView;
import com.lannelix.util.MediaUtils;
import com.lannelix.util.PreferenceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * Keypad showing bundled emoji. The image for each key is looked up in the shared static table
 * PreferenceUtils.DIGIT_INDICES.
 */
public class EmojiPasscodeController extends BaseLockController implements Runnable, View.OnClickListener {
    /**
     * Time between the digit that fills the passcode and run; during it onClick still reports
     * presses but changes nothing.
     */
    private static final long DELAY_MS = 300;
    private PassCodeIndicator indicator;
    private View deleteButton;

    public EmojiPasscodeController(View rootView) {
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
     * True from scheduleVerify until run finishes, so no digit is added or removed while a check
     * is pending.
     */
    private boolean delaying = false;
    /**
     * Made on first use; the no-argument Handler posts to the Looper of the calling thread, so run
     * executes on the thread that handled the click.
     */
    private Handler handler;

    protected StringBuilder input = new StringBuilder();

    private void scheduleVerify(String passcode) {
        if (handler == null) {
            handler = new Handler();
        }
        delaying = true;
        handler.postDelayed(this, DELAY_MS);
    }

    /**
     * A button set GONE in the layout stays GONE; otherwise INVISIBLE keeps its space so the
     * keypad does not shift.
     */
    private void hideDeleteButton() {
        if (deleteButton.getVisibility() != View.GONE) {
            deleteButton.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * A negative key removes the last digit, and removing from empty input makes deleteCharAt
     * throw, which is caught and only hides the delete button. Other keys are appended as decimal
     * text unless the input is already full. Reaching exactly the maximum schedules the check:
     * with a maximum of 4, the fourth digit posts run.
     */
    protected void handleKey(int key) {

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
            showNumbers();
            showDeleteButton();
            indicator.increaseState();
            input.append(key);
        }


        if (input.length() == rootView.getContext().getResources().getInteger(R.integer.max_passcode_length)) {
            scheduleVerify(input.toString());
        }

    }

    private void showNumbers() {

        for (KeyPadView pad : keyPads) {
            pad.setShowNumber(true);
        }
    }


    private void showDeleteButton() {
        if (deleteButton.getVisibility() != View.GONE) {
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Indexed by digit 0 to 9; refreshKey and updateKey use it to find the key to reload.
     */
    private KeyPadView[] keyPads;
    @Override
    protected void initKeypad() {
        keyPads = new KeyPadView[10];

        KeyPadView pad = rootView.findViewById(R.id.keypad0);
        loadKeyImage(pad, 0);
        pad.setTag(0);
        pad.setOnClickListener(this);
        keyPads[0] = pad;
        for (int i = 0; i < 3; i++) {
            loadRow(i);
        }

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
        // A fresh builder drops the digits; the indicator is cleared only once initViews has
        // created it.
        input = new StringBuilder();
    }

    public void loadKeyImage(KeyPadView key, int digit) {
        // The asset number is one more than the table entry: an entry of 4 loads a_5.png, and an
        // entry of 30 becomes 31 and is then cut to 29.
        digit = PreferenceUtils.DIGIT_INDICES[digit] + 1;
        Uri uri;
        // only 29 emoji images are bundled
        if (digit > 29) {
            digit = 29;
        }

        uri = Uri.parse("assets://pad/a_" + digit + ".png");

        // Both the decode size and the grey fallback come from the layout-param width and height,
        // so the keys are expected to have fixed pixel sizes.
        int w = key.getLayoutParams().width;
        int h = key.getLayoutParams().height;
        ImageLoader imageloader = ImageLoader.getInstance();
        // loadImageSync blocks until decoding ends; a null result is replaced below by a grey
        // bitmap of the key's size.
        Bitmap bitmap = imageloader.loadImageSync(uri.toString(), new ImageSize(w, h), MediaUtils.buildDisplayOptions());
        if (bitmap==null) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
        }
        key.setImageBitmap(bitmap);
        key.setScaleType(ImageView.ScaleType.CENTER_CROP);

    }

    protected void loadRow(int row) {
        // The digit counts every child of the row, so a child that is not a key still takes a
        // number: row 1, child 2 gives 1*3+2+1 = 6.
        int  rowId = rootView.getContext().getResources().getIdentifier("row" + row, "id", rootView.getContext().getPackageName());
        ViewGroup rowView = rootView.findViewById(rowId);
        for (int i = 0; i < rowView.getChildCount(); i++) {
            View child = rowView.getChildAt(i);
            if (child instanceof KeyPadView) {
                KeyPadView key = (KeyPadView) child;
                int digit =  row * 3 + i + 1;
                loadKeyImage(key, digit);
                child.setTag(digit);
                child.setOnClickListener(this);
                keyPads[digit] = key;
            }
        }

    }


    /**
     * Restores the entry for this position to its own index; the table is static, so
     * EmojiPatternController sees the same change.
     */
    public void refreshKey(int index) {
        PreferenceUtils.DIGIT_INDICES[index] = index;
        keyPads[index].setImageBitmap(null);
        loadKeyImage(keyPads[index], index);
    }

    @Override
    public void onClick(View v) {
        // The callback hears a press even while a check is pending; only handleKey is skipped
        // then.
        int key = (Integer) v.getTag();
        if (callback != null) {
            callback.onKeyPressed(key);
        }

        if (delaying) {
            return;
        }
        handleKey(key);
    }

    /**
     * The key then shows asset number resId+1, clamped as in loadKeyImage.
     */
    public void updateKey(int index, int resId) {
        PreferenceUtils.DIGIT_INDICES[index] = resId;
        keyPads[index].setImageBitmap(null);
        loadKeyImage(keyPads[index], index);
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

    public EmojiPasscodeController(View rootView, boolean autoSetup) {
        super(rootView, autoSetup);
    }

    public void refreshAll() {
        for (int i = 0; i < 10; i++) {
            refreshKey(i);
        }
    }
}
