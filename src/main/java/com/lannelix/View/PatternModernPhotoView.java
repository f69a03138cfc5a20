/*
 * Lock-pattern view whose cell appearance depends on the draw-floating-type preference, which is
 * read once at construction. In bitmap mode each cell shows a normal icon from the assets and,
 * once selected, a pressed icon; drawnCells records the pressed cells so their normal icon is not
 * drawn again until resetPattern. In SVG mode each selected cell is drawn as the preferred mask
 * shape through PatternPhotoView.PathShapeDrawable. Any other mode leaves drawing to the library.
 */
package com.lannelix.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.lannelix.R;
import com.lannelix.custom.PatternPhotoView;
import com.lannelix.custom.svg.PasscodeShapeIconSet;
import com.lannelix.util.PreferenceUtils;

import locker.android.lockpattern.widget.LockPatternView;

import java.io.InputStream;

public class PatternModernPhotoView extends LockPatternView {
    public static final int MODE_NONE = 0;
    public static final int MODE_SVG = 1;
    public static final int MODE_BITMAP = 2;
    private static final float CELL_SCALE = 3.4f;
    /**
     * Assigned only in loadResources, so a preference change needs a new view; reloadBitmaps does
     * not re-read it.
     */
    private int mode;
    private int cellSize;//display size (dp * scale)
    private Bitmap normalBitmap, pressedBitmap;
    private int svgIndex = -1;
    private PasscodeShapeIconSet.SvgShape svgShape = null;
    /**
     * One flag per cell of the 3x3 grid.
     */
    private boolean[] drawnCells = new boolean[9];

    public PatternModernPhotoView(Context context) {
        super(context);
        loadResources();
    }

    public PatternModernPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadResources();
    }

    public void setCellSize(int sizePx) {
        // loadResources has already run in the constructor, so a new size reaches the bitmaps only
        // at the next reloadBitmaps.
        this.cellSize = sizePx;
    }

    private void loadResources() {
        this.mode = PreferenceUtils.getDrawFloatingType(getContext());
        if (cellSize == 0) {
            cellSize = (int) getResources().getDimension(R.dimen._64sdp);
        }
        if (mode == MODE_SVG) {
            try {
                // A bad mask index or a parse failure is caught and leaves svgShape null, so drawSelectedCell
                // skips the shape.
                svgIndex = PreferenceUtils.getMaskType(getContext());
                svgShape = PasscodeShapeIconSet.loadShape(getResources(), PasscodeShapeIconSet.SHAPE_PATHS[svgIndex]);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (mode == MODE_BITMAP) {
            normalBitmap = scaleToCell(loadAsset(getContext(),
                    PreferenceUtils.ICON_PATHS[PreferenceUtils.getIconStyle(getContext())]));
            pressedBitmap = scaleToCell(loadAsset(getContext(),
                    PreferenceUtils.ICON_PRESS_PATHS[PreferenceUtils.getIconStyle(getContext())]));
        }
    }

    public static Bitmap loadAsset(Context context, String assetPath) {
        // The stream is closed by try-with-resources; a missing asset or any exception yields
        // null, which scaleToCell also turns into null.
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void resetPattern() {
        for (int i = 0; i < drawnCells.length; i++) {
            // Cleared before the library reset so the next pattern shows normal icons on every
            // cell again.
            drawnCells[i] = false;
        }
        super.resetPattern();
    }

    public void reloadBitmaps() {
        // Reloads both icons whatever the mode, then redraws; a failed load leaves that bitmap
        // null and its drawing is skipped.
        normalBitmap = scaleToCell(loadAsset(getContext(),
                PreferenceUtils.ICON_PATHS[PreferenceUtils.getIconStyle(getContext())]));
        pressedBitmap = scaleToCell(loadAsset(getContext(),
                PreferenceUtils.ICON_PRESS_PATHS[PreferenceUtils.getIconStyle(getContext())]));
        invalidate();
    }

    private Bitmap scaleToCell(Bitmap bitmap) {
        try {
            // Any failure, including a null bitmap, returns null instead of throwing.
            return Bitmap.createScaledBitmap(bitmap, cellSize, cellSize, true);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void drawCell(Canvas canvas, float centerX, float centerY, float cellWidth, boolean isAnimation, float animationRatio, int cell) {
        if (mode == MODE_BITMAP) {
            // Cells already marked by drawSelectedCell skip the normal bitmap so it is not drawn under the
            // pressed one.
            if (normalBitmap != null && !drawnCells[cell])
                canvas.drawBitmap(normalBitmap, centerX - normalBitmap.getWidth() / 2, centerY - normalBitmap.getHeight() / 2, null);
        } else {
            super.drawCell(canvas, centerX, centerY, cellWidth, isAnimation, animationRatio, cell);
        }
    }

    @Override
    protected void drawSelectedCell(Canvas canvas, float centerX, float centerY, int cell) {
        if (mode == MODE_BITMAP) {
            if (pressedBitmap != null) {
                // Flag stays set until resetPattern clears it.
                drawnCells[cell] = true;
                canvas.drawBitmap(pressedBitmap, centerX - pressedBitmap.getWidth() / 2, centerY - pressedBitmap.getHeight() / 2, null);
            }
        } else if (svgShape != null) {
            // The _26sdp pixel size divided by density gives back a dp-scale number that is then
            // used as pixels.
            float cellWidth = getResources().getDimension(R.dimen._26sdp)
                    / (getResources().getDisplayMetrics().density);
            // With cellWidth 26, the half-width is 88.4, so the bounds span about 176 pixels
            // around the centre.
            float cellWidthAnim = CELL_SCALE * cellWidth;
            Rect bounds = new Rect((int) (centerX - cellWidthAnim),
                    (int) (centerY - cellWidthAnim),
                    (int) (centerX + cellWidthAnim),
                    (int) (centerY + cellWidthAnim));
            // A fully transparent bitmap the size of the bounds is handed to the drawable as its
            // bitmap.
            Bitmap bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.TRANSPARENT);
            // The stroke width is a fifth of cellWidth.
            Drawable shapeDrawable = new PatternPhotoView.PathShapeDrawable(bitmap, Color.WHITE, cellWidth / 5f,
                    new Path(svgShape.path), svgShape.width, svgShape.height);
            shapeDrawable.setBounds(bounds);
            shapeDrawable.draw(canvas);
        }

    }
}
