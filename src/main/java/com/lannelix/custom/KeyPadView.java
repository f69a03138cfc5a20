/*
 * Draws a keypad key as an image with an optional digit label over it. onDraw paints the image
 * first, then the Integer tag near the bottom-right corner inside the padding. Both setters redraw
 * only when the flag changes, so setting all keys to their current state causes no extra
 * invalidation.
 */
package com.lannelix.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * One key of a passcode keypad: an image (digit art, emoji or photo) that the controllers fill.
 * With showNumber on, a digit key also draws its digit (its Integer tag) in a corner, so picture
 * keys can still be told apart. A function key (enableFunction) never draws a digit.
 */
public class KeyPadView extends AppCompatImageView {
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showNumber;
    private boolean enableFunction;

    public KeyPadView(@NonNull Context context) {
        this(context, null);
    }

    public KeyPadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so the paint is always set up; scaledDensity makes the 14
     * follow the user's font size.
     */
    public KeyPadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        numberPaint.setColor(Color.WHITE);
        numberPaint.setTextAlign(Paint.Align.RIGHT);
        numberPaint.setShadowLayer(3f, 0f, 0f, Color.BLACK);
        numberPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setShowNumber(boolean showNumber) {
        if (this.showNumber != showNumber) {
            this.showNumber = showNumber;
            invalidate();
        }
    }

    public void setEnableFunction(boolean enableFunction) {
        if (this.enableFunction != enableFunction) {
            this.enableFunction = enableFunction;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showNumber && !enableFunction && getTag() instanceof Integer) {
            // With RIGHT alignment x is the text's right edge and y its baseline: a 100px key with
            // 10px padding puts the digit's right edge at x 86.
            canvas.drawText(String.valueOf(getTag()), getWidth() - getPaddingRight() - 4,
                    getHeight() - getPaddingBottom() - 4, numberPaint);
        }
    }
}
