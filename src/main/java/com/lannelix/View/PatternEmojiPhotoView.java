/*
 * Lock-pattern view that draws each of the nine grid cells as a caller-supplied bitmap instead of
 * the library's dot. Bitmaps are scaled to a square of cellSize pixels when stored, and a cell
 * with no bitmap falls back to the plain dot. The mask shape named by the mask-type preference is
 * loaded into svgShape at construction, and reloadSvg reloads it when the preference changes. The
 * nested drawables paint a bitmap clipped to a circle, or to an arbitrary path, with an optional
 * stroke.
 */
package com.lannelix.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.lannelix.R;
import com.lannelix.custom.svg.PasscodeShapeIconSet;
import com.lannelix.util.PreferenceUtils;

import java.io.IOException;

import locker.android.lockpattern.widget.LockPatternView;

import org.xmlpull.v1.XmlPullParserException;

public class PatternEmojiPhotoView extends LockPatternView {
    private static final float SCALE_FACTOR = 3.4f;
    /**
     * Edge length in pixels that every stored bitmap is scaled to.
     */
    private int cellSize;//display size (dp * scale)

    private Drawable[] drawables;
    private Bitmap[] cellBitmaps;
    private Rect[] bounds;
    private int svgIndex = -1;
    private PasscodeShapeIconSet.SvgShape svgShape = null;

    public PatternEmojiPhotoView(Context context) {
        super(context);
        initArrays();
    }

    public PatternEmojiPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initArrays();
    }

    private void initArrays() {
        if (cellSize == 0) {
            // The _64sdp dimension is converted to pixels and truncated to an int.
            cellSize = (int) getResources().getDimension(R.dimen._64sdp);
        }

        // Nine slots, one per cell of the 3x3 grid, so a cell index must lie between 0 and 8.
        drawables = new Drawable[9];
        cellBitmaps = new Bitmap[9];
        bounds = new Rect[9];

        // Must follow the array allocation, because reloadSvg loops over drawables.
        loadSvgResources();
    }

    public void setCellBitmap(Bitmap bitmap, int cellIndex) {
        setCellBitmap(bitmap, cellIndex, false);
    }

    public void setCellBitmap(Bitmap bitmap, int cellIndex, boolean force) {
        // A null or unscalable bitmap is stored as null, so that cell is drawn as the plain dot.
        this.cellBitmaps[cellIndex] = scaleToCell(bitmap);
        drawables[cellIndex] = null;
    }

    public void redrawCell(int index) {
        // Rescales the stored bitmap in place; a null entry stays null because scaleToCell returns
        // null on failure.
        cellBitmaps[index] = scaleToCell(cellBitmaps[index]);
        invalidate();
    }

    private Bitmap scaleToCell(Bitmap bitmap) {
        try {
            // Filtering is on for smoother scaling; any exception, such as a null bitmap or a
            // cellSize of 0, returns null instead of propagating.
            return Bitmap.createScaledBitmap(bitmap, cellSize, cellSize, true);
        } catch (Exception e) {
            return null;
        }
    }

    public void loadSvgResources() {
        reloadSvg(false);
    }

    public void reloadSvg(boolean force) {
        // svgIndex starts at -1, so the first call from initArrays loads for any non-negative mask
        // type; later calls reload only when the preference changed or force is true.
        int oldIndex = svgIndex;
        this.svgIndex = PreferenceUtils.getMaskType(getContext());
        if (oldIndex == svgIndex && !force) {
            return;
        }
        for (int i = 0; i < drawables.length; i++) {
            drawables[i] = null;
        }
        try {
            // The mask type must be a valid index into SHAPE_PATHS. A parse or read failure keeps
            // the previous svgShape.
            svgShape = PasscodeShapeIconSet.loadShape(getResources(), PasscodeShapeIconSet.SHAPE_PATHS[svgIndex]);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void drawCell(Canvas canvas, float centerX, float centerY, float cellWidth, boolean isAnimation, float animationRatio, int cell) {
        // A cell without a bitmap is drawn as the plain dot. Centring uses integer halving, so a
        // 65 px bitmap is offset by 32.
        if (cellBitmaps[cell] == null) {
            super.drawCell(canvas, centerX, centerY, cellWidth, isAnimation, animationRatio, cell);
            return;
        }
        canvas.drawBitmap(cellBitmaps[cell], centerX - cellBitmaps[cell].getWidth() / 2, centerY - cellBitmaps[cell].getHeight() / 2, null);
    }

    public static class CircleBitmapDrawable extends Drawable {

        protected final Paint fillPaint;
        protected final Paint strokePaint;
        protected final RectF bounds = new RectF();
        protected float radius;
        protected final RectF shapeBounds;
        protected final BitmapShader shader;
        protected float innerRadius;
        protected final float strokeWidth;

        /**
         * Fill bitmap in circle shape with stroke
         *
         * @param bitmap      Bitmap to draw
         * @param strokeColor Color of circle stroke (ARGB)
         * @param strokeWidth Stroke width
         */
        public CircleBitmapDrawable(Bitmap bitmap, Integer strokeColor, float strokeWidth) {
            // Integer halving of the shorter side: a 65 x 100 bitmap gives radius 32.
            radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2;
            // CLAMP repeats the edge pixels wherever the shader is sampled outside the bitmap.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shapeBounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

            fillPaint = new Paint();
            fillPaint.setAntiAlias(true);
            fillPaint.setShader(shader);
            fillPaint.setFilterBitmap(true);
            fillPaint.setDither(true);

            if (strokeColor == null) {
                strokePaint = null;
            } else {
                strokePaint = new Paint();
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(strokeColor);
                strokePaint.setStrokeWidth(strokeWidth);
                strokePaint.setAntiAlias(true);
            }
            this.strokeWidth = strokeWidth;
            // Pulling the stroke in by half its width keeps it inside the fill: radius 32 with
            // stroke 4 gives 30.
            innerRadius = radius - strokeWidth / 2;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Circle centred on the current bounds; the shader's position comes from the matrix
            // set in onBoundsChange.
            canvas.drawCircle(getBounds().centerX(), getBounds().centerY(), radius, fillPaint);

            if (strokePaint != null) {
                canvas.drawCircle(getBounds().centerX(), getBounds().centerY(),
                        innerRadius, strokePaint);
            }
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);

            this.bounds.set(bounds);
            // Recomputed from the new bounds with integer halving: bounds of 120 x 80 give radius
            // 40 and, with stroke 4, innerRadius 38.
            radius = Math.min(bounds.width(), bounds.height()) / 2;
            innerRadius = radius - strokeWidth / 2;

            Matrix matrix = new Matrix();
            // CENTER keeps the bitmap's aspect ratio and centres it within the bounds.
            matrix.setRectToRect(shapeBounds, this.bounds, Matrix.ScaleToFit.CENTER);
            shader.setLocalMatrix(matrix);
        }

        @Override
        public void setAlpha(int alpha) {
            // Only the fill is affected; the stroke keeps its own alpha.
            fillPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            // As with alpha, the filter applies to the fill and not the stroke.
            fillPaint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    public static class EmojiPathDrawable extends CircleBitmapDrawable {

        private Path outlinePath;
        private Path shapePath;
        private RectF outlineBounds;
        private Matrix outlineMatrix;

        /**
         * Fill bitmap in the given path shape with stroke
         *
         * @param bitmap      Bitmap to draw
         * @param strokeColor Color of shape stroke (ARGB)
         * @param strokeWidth Stroke width
         */
        public EmojiPathDrawable(Bitmap bitmap, Integer strokeColor, float strokeWidth,
                                 Path shapePath, float shapeWidth, float shapeHeight) {
            // The parent builds the shader, fill paint and optional stroke paint; this class
            // reuses them for the path.
            super(bitmap, strokeColor, strokeWidth);

            // Copied so the caller's path stays unchanged; shapePath keeps the unscaled shape.
            this.outlinePath = new Path(shapePath);
            this.shapePath = new Path(shapePath);
            // The shape's own coordinate size, which the path is fitted from on each bounds
            // change.
            this.outlineBounds = new RectF(0, 0, shapeWidth, shapeHeight);
            this.outlineMatrix = new Matrix();
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Filling the path with the shader paints the bitmap inside the shape.
            canvas.drawPath(outlinePath, fillPaint);

            if (strokePaint != null) {
                canvas.drawPath(outlinePath, strokePaint);
            }
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            // The parent sets this.bounds and maps the shader with CENTER, while the path below is
            // fitted with START.
            super.onBoundsChange(bounds);

            Matrix matrix = new Matrix();
            // START keeps the aspect ratio and aligns to the top-left: a 24 x 24 shape in 100 x 80
            // bounds is scaled by 80/24 and occupies the left 80 pixels.
            matrix.setRectToRect(outlineBounds, this.bounds, Matrix.ScaleToFit.START);
            // Scaled from the unscaled shape each time, so a later bounds change does not compound.
            shapePath.transform(matrix, outlinePath);
            // Closes the last contour, so the stroke also draws the segment back to its start.
            outlinePath.close();
        }
    }
}
