// Stand-in for PassCodeView (in.arjsna.passcodeview), which no registry serves: a digit keypad
// that draws the entered digits as dots above it. Written from the app's call sites.
package in.arjsna.passcodeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

public class PassCodeView extends View {
    /** Number of digits the view takes; further digits are ignored until reset or delete. */
    public static final int DIGIT_LENGTH = 4;
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "DEL"};
    private static final int COLUMNS = 3;
    private static final int ROWS = 4;

    public interface TextChangeListener {
        void onTextChanged(String text);
    }

    private final StringBuilder text = new StringBuilder();
    private final Paint keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private TextChangeListener textChangeListener;
    private int pressedKey = -1;

    public PassCodeView(Context context) {
        this(context, null);
    }

    public PassCodeView(Context context, AttributeSet attrs) {
        // The attributes only reach View, so the digit count, the dot look and the key text size
        // stay fixed here; the library's view reads these from its own XML attributes.
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        keyPaint.setColor(0xFF37474F);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setStrokeWidth(2 * density);
        setClickable(true);
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    /** Clears the entered digits. */
    public void reset() {
        text.setLength(0);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (300 * density), widthMeasureSpec),
                resolveSize((int) (400 * density), heightMeasureSpec));
    }

    /** Height of the band above the keypad that shows the dots. */
    private float dotsHeight() {
        return getHeight() / (ROWS + 1f);
    }

    private float keyWidth() {
        return (float) getWidth() / COLUMNS;
    }

    private float keyHeight() {
        return (getHeight() - dotsHeight()) / ROWS;
    }

    /** The key under the point, or -1 (also for the blank key). */
    private int keyAt(float x, float y) {
        if (y < dotsHeight() || x < 0 || x >= getWidth() || y >= getHeight()) return -1;
        int column = (int) (x / keyWidth());
        int row = (int) ((y - dotsHeight()) / keyHeight());
        int key = Math.min(row, ROWS - 1) * COLUMNS + Math.min(column, COLUMNS - 1);
        return KEYS[key].isEmpty() ? -1 : key;
    }

    private void press(int key) {
        if (KEYS[key].equals("DEL")) {
            if (text.length() == 0) return;
            text.setLength(text.length() - 1);
        } else {
            if (text.length() >= DIGIT_LENGTH) return;
            text.append(KEYS[key]);
        }
        invalidate();
        if (textChangeListener != null) textChangeListener.onTextChanged(text.toString());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedKey = keyAt(event.getX(), event.getY());
                invalidate();
                return pressedKey >= 0;
            case MotionEvent.ACTION_UP:
                int key = pressedKey;
                pressedKey = -1;
                invalidate();
                if (key >= 0 && key == keyAt(event.getX(), event.getY())) {
                    playSoundEffect(SoundEffectConstants.CLICK);
                    press(key);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedKey = -1;
                invalidate();
                return true;
        }
        return pressedKey >= 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dotRadius = Math.min(dotsHeight() / 5, 8 * density);
        float dotStep = dotRadius * 4;
        float firstDot = getWidth() / 2f - dotStep * (DIGIT_LENGTH - 1) / 2;
        for (int i = 0; i < DIGIT_LENGTH; i++) {
            boolean entered = i < text.length();
            dotPaint.setStyle(entered ? Paint.Style.FILL : Paint.Style.STROKE);
            dotPaint.setColor(entered ? 0xFF2196F3 : 0xFF9E9E9E);
            canvas.drawCircle(firstDot + dotStep * i, dotsHeight() / 2, dotRadius, dotPaint);
        }
        float radius = Math.min(keyWidth(), keyHeight()) * 0.4f;
        for (int key = 0; key < KEYS.length; key++) {
            if (KEYS[key].isEmpty()) continue;
            float cx = keyWidth() * (key % COLUMNS + 0.5f);
            float cy = dotsHeight() + keyHeight() * (key / COLUMNS + 0.5f);
            keyPaint.setColor(key == pressedKey ? 0xFF2196F3 : 0xFF37474F);
            canvas.drawCircle(cx, cy, radius, keyPaint);
            labelPaint.setTextSize(KEYS[key].length() > 1 ? radius * 0.5f : radius * 0.8f);
            canvas.drawText(KEYS[key], cx, cy - (labelPaint.descent() + labelPaint.ascent()) / 2, labelPaint);
        }
    }
}
