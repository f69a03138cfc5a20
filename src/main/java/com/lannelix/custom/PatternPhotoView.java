/*
 * Replaces the base view's drawing of any cell that has a photo, caching one drawable per cell.
 * setCellBitmap stores photos, while redrawCell and resetCells drop cached drawables. Drawables
 * are rebuilt lazily in drawCell, so each uses whatever bitmap and shape are current at that draw.
 */
package com.lannelix.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.lannelix.R;
import com.lannelix.View.PatternEmojiPhotoView;
import com.lannelix.custom.svg.PasscodeShapeIconSet;
import com.lannelix.util.PreferenceUtils;

import java.util.Arrays;

import locker.android.lockpattern.widget.LockPatternView;

/**
 * Lock pattern view that draws each of the nine cells as its own photo, filled into the mask shape
 * chosen in settings (PreferenceUtils.getMaskType) with a white stroke, cellSize wide and centred
 * on the cell. A cell with no photo keeps the base drawing.
 */
public class PatternPhotoView extends LockPatternView {
    private static final float STROKE_WIDTH = 4f;
    private int cellSize;
    /**
     * Parallel arrays indexed by cell 0..8: the photo for each cell and the drawable built from
     * it, where null means rebuild on the next draw.
     */
    private final Bitmap[] cellBitmaps = new Bitmap[9];
    private final Drawable[] drawables = new Drawable[9];
    private PasscodeShapeIconSet.SvgShape shape;

    public PatternPhotoView(Context context) {
        super(context);
        init();
    }

    public PatternPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Fixed once from a dimension, so photos keep this size whatever cellWidth drawCell
        // receives.
        cellSize = (int) getResources().getDimension(R.dimen._64sdp);
        loadShape();
    }

    private void loadShape() {
        try {
            // The mask type indexes SHAPE_PATHS directly; a value outside 0..5 throws
            // ArrayIndexOutOfBoundsException, which the catch treats like any failed parse.
            shape = PasscodeShapeIconSet.loadShape(getResources(),
                    PasscodeShapeIconSet.SHAPE_PATHS[PreferenceUtils.getMaskType(getContext())]);
        } catch (Exception e) {
            // Without a shape the photos are drawn as circles.
            shape = null;
            e.printStackTrace();
        }
    }

    public void setCellBitmap(Bitmap bitmap, int cellIndex) {
        cellBitmaps[cellIndex] = bitmap;
        // Drops the cached drawable so the next draw wraps this bitmap; nothing is invalidated, so
        // the change appears only on a later redraw such as redrawCell's.
        drawables[cellIndex] = null;
    }

    /**
     * Rereads the mask shape, so every cell is drawn again in the one now chosen.
     */
    public void resetCells() {
        loadShape();
        Arrays.fill(drawables, null);
    }

    public void redrawCell(int index) {
        drawables[index] = null;
        invalidate();
    }

    @Override
    protected void drawCell(Canvas canvas, float centerX, float centerY, float cellWidth, boolean isAnimation, float animationRatio, int cell) {
        Bitmap bitmap = cellBitmaps[cell];
        if (bitmap == null) {
            super.drawCell(canvas, centerX, centerY, cellWidth, isAnimation, animationRatio, cell);
            return;
        }
        int half = cellSize / 2;
        // With cellSize 128 and centre (300, 500) the bounds run 236..364 across and 436..564
        // down; fractional centres are truncated first.
        Rect bounds = new Rect((int) centerX - half, (int) centerY - half, (int) centerX + half, (int) centerY + half);
        // A cell that moves gets a new drawable, set to its new bounds.
        if (drawables[cell] == null || !drawables[cell].getBounds().equals(bounds)) {
            // The circle or path choice is made only when a drawable is built, so a new shape
            // reaches a cell once its cache is cleared.
            drawables[cell] = shape == null
                    ? new PatternEmojiPhotoView.CircleBitmapDrawable(bitmap, Color.WHITE, STROKE_WIDTH)
                    : new PathShapeDrawable(bitmap, Color.WHITE, STROKE_WIDTH, shape.path, shape.width, shape.height);
            drawables[cell].setBounds(bounds);
        }
        drawables[cell].draw(canvas);
    }

    /**
     * Fills a bitmap into a path shape with a stroke: the path is scaled from shapeWidth x
     * shapeHeight into the bounds.
     */
    public static class PathShapeDrawable extends PatternEmojiPhotoView.EmojiPathDrawable {
        public PathShapeDrawable(Bitmap bitmap, int strokeColor, float strokeWidth,
                                 Path shapePath, float shapeWidth, float shapeHeight) {
            super(bitmap, strokeColor, strokeWidth, shapePath, shapeWidth, shapeHeight);
        }
    }
}
