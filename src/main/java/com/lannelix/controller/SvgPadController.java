/*
 * Runs a ten-key passcode pad whose keys show a photo or bundled image cut to one vector shape.
 * initKeypad loads the shape chosen by PreferenceUtils.getMaskType into svgData, then builds each
 * key image through loadKeyImage, which wraps the bitmap in a PathDrawable that scales the shape
 * to the key's bounds. Presses go through onClick to handleKey. When the passcode is full, run
 * checks it after DELAY_MS while delaying blocks further input. refreshAll reloads the shape and
 * all ten images, so a new mask type or photo takes effect.
 */
package com.lannelix.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lannelix.R;
import com.lannelix.custom.KeyPadView;
import com.lannelix.custom.svg.PasscodeShapeIconSet;
import com.lannelix.util.MediaUtils;
import com.lannelix.util.PreferenceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.File;

/**
 * Keypad whose keys show a photo or a bundled image clipped to one shared shape, chosen by
 * PreferenceUtils.getMaskType.
 */
public class SvgPadController  extends BaseLockController implements Runnable, View.OnClickListener {
    private static final long DELAY_MS = 300;
    private PassCodeIndicator indicator;
    private View deleteButton;

    public SvgPadController(View rootView) {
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
     * True from scheduleVerify until run finishes; onClick skips handleKey meanwhile.
     */
    private boolean delaying = false;
    private Handler handler;

    protected StringBuilder input = new StringBuilder();

    private void scheduleVerify(String passcode) {
        if (handler == null) {
            handler = new Handler();
        }
        delaying = true;
        handler.postDelayed(this, DELAY_MS);
    }

    private void hideDeleteButton() {
        if (deleteButton.getVisibility() != View.GONE) {
            deleteButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shared by every key's PathDrawable, and each drawable copies its path; stays null until a
     * shape loads.
     */
    PasscodeShapeIconSet.SvgShape svgData = null;
    /**
     * A bad mask type or a failed load is only printed and leaves svgData as it was, so null on a
     * first attempt.
     */
    private void loadSvg() {
        int maskType = PreferenceUtils.getMaskType(rootView.getContext()) ;

        try {
            svgData = PasscodeShapeIconSet.loadShape(rootView.getResources(),
                    PasscodeShapeIconSet.SHAPE_IDS[maskType]);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A negative key removes the last digit, and on empty input the throwing deleteCharAt is
     * caught and hides the delete button. Digits are appended until max_passcode_length, and
     * reaching it exactly schedules run.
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

    /**
     * Turns on the number display of every key as soon as any digit is entered.
     */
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


    private KeyPadView[] keyPads;

    @Override
    protected void initKeypad() {
        // The shape must be loaded before the first loadKeyImage call; if this attempt fails,
        // loadKeyImage tries again for each key.
        int maskType = PreferenceUtils.getMaskType(rootView.getContext()) ;

        try {
            svgData = PasscodeShapeIconSet.loadShape(rootView.getResources(),
                    PasscodeShapeIconSet.SHAPE_IDS[maskType]);
        } catch (Exception e) {
            e.printStackTrace();
        }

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
        input = new StringBuilder();
    }

    protected void loadKeyImage(KeyPadView key, int digit) {
        // Key 5 uses files/p5.jpg when it exists, otherwise assets pad/a5.png.
        File f = new File( key.getContext().getFilesDir(), "p"+ digit + ".jpg");
        Uri uri;
        if (f.exists()) {
            uri = Uri.fromFile(f);
        } else {
            uri = Uri.parse("assets://pad/a" + digit + ".png");
        }

        int w = key.getLayoutParams().width;
        int h = key.getLayoutParams().height;
        ImageLoader imageloader = ImageLoader.getInstance();
        Bitmap bitmap = imageloader.loadImageSync(uri.toString(), new ImageSize(w, h), MediaUtils.buildDisplayOptions());

        // The drawable below reads svgData.path, so a shape that failed to load earlier is
        // requested again here.
        if (svgData==null) {
            loadSvg();
        }

        if (bitmap==null) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
        }

        // White border 4 pixels wide; the shape's own width and height tell PathDrawable which
        // rectangle to fit into the key.
        PathDrawable drawable = new PathDrawable(bitmap, Color.WHITE, 4f, svgData.path, svgData.width, svgData.height);
        key.setImageDrawable(null);
        key.setImageDrawable(drawable);

        key.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }


    protected void loadRow(int row) {
        int  rowId = rootView.getContext().getResources().getIdentifier("row" + row, "id", rootView.getContext().getPackageName());
        ViewGroup rowView = rootView.findViewById(rowId);
        for (int i = 0; i < rowView.getChildCount(); i++) {
            View child = rowView.getChildAt(i);
            if (child instanceof KeyPadView) {
                KeyPadView key = (KeyPadView) child;
                // The digit counts every child of the row: row 2, child 0 gives 2*3+0+1 = 7.
                int digit =  row * 3 + i + 1;
                loadKeyImage(key, digit);
                child.setTag(digit);
                child.setOnClickListener(this);
                keyPads[digit] = key;
            }
        }

    }

    @Override
    public void onClick(View v) {
        int key = (Integer) v.getTag();
        if (callback != null) {
            callback.onKeyPressed(key);
        }

        if (delaying) {
            return;
        }
        handleKey(key);
    }

    public void refreshKey(int index) {
        // Rebuilds the image from the file or asset with the current svgData; it does not reload
        // the shape itself.
        keyPads[index].setImageBitmap(null);
        loadKeyImage(keyPads[index], index);
    }

    public void refreshAll() {
        // The shape is reloaded first so all ten keys take the newly chosen mask type.
        loadSvg();
        for (int i = 0; i < 10; i++) {
            refreshKey(i);
        }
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

    public SvgPadController(View rootView, boolean autoSetup) {
        super(rootView, autoSetup);
    }

    /**
     * Fills a vector shape instead of a circle with the bitmap shader of CircleBitmapDrawable, and
     * strokes the same outline with the border paint.
     */
    public static class PathDrawable extends CircleBitmapDrawable {

        private final Path path;
        private final Path shape;
        private final RectF bounds;

        public PathDrawable(Bitmap bitmap, Integer borderColor, float borderWidth, Path path, float width, float height) {
            super( bitmap, borderColor, borderWidth);
            // The path is copied, so the shared svgData.path is left untouched; shape keeps the
            // unscaled copy that onBoundsChange scales into path.
            this.path = new Path(path);
            this.shape = new Path(path);
            bounds = new RectF(0, 0, width, height);

        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            canvas.drawPath(path, paint);
            if (borderPaint != null) {
                canvas.drawPath(path, borderPaint);
            }
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            Matrix matrix = new Matrix();
            // The shape's own rectangle is fitted into dstRect, which super.onBoundsChange just
            // set, keeping its aspect ratio and centring it: a 24 by 24 shape in 120 by 100 bounds
            // scales by 100/24 and becomes a 100 by 100 outline starting at x = 10. Transforming
            // from the unscaled copy keeps repeated bound changes from compounding.
            matrix.setRectToRect(this.bounds, dstRect, Matrix.ScaleToFit.CENTER);
            this.shape.transform(matrix, this.path);
            path.close();
        }
    }


    /**
     * Draws a bitmap inside a circle that fills the smaller side of its bounds, with an optional
     * border ring; PathDrawable reuses its shader, paints and dstRect.
     */
    public static class CircleBitmapDrawable extends Drawable {

        protected final BitmapShader shader;
        protected final Paint paint, borderPaint;
        protected float innerRadius, radius;
        protected final RectF dstRect = new RectF();
        protected final RectF srcRect;
        protected final float strokeWidth;

        /**
         * @param bitmap {@link Bitmap} to draw
         * @param borderColor Border color to draw circle bitmap. No border will be drawn if color is {@code null}.
         * @param borderWidth Border width to draw circle bitmap.
         */
        public CircleBitmapDrawable(Bitmap bitmap, Integer borderColor, float borderWidth) {
            final int bw = bitmap.getWidth(), bh = bitmap.getHeight(), size = Math.min(bw, bh);
            // Integer halving, so a 101 by 80 bitmap gives 40; onBoundsChange recomputes the
            // radius from the bounds.
            radius = size / 2;
            // CLAMP repeats the edge pixels wherever the scaled bitmap does not cover the bounds.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            srcRect = new RectF(0, 0, bw, bh);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);
            paint.setFilterBitmap(true);
            paint.setDither(true);

            if (borderColor == null) {
                borderPaint = null;
            } else {
                borderPaint = new Paint();
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setColor(borderColor);
                borderPaint.setStrokeWidth(borderWidth);
                borderPaint.setAntiAlias(true);
            }

            strokeWidth = borderWidth;
            // Pulling the ring in by half the stroke keeps it inside the filled circle: radius 50
            // with a 4-pixel stroke paints the ring from 46 to 50.
            innerRadius = radius - strokeWidth / 2;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            canvas.drawCircle(getBounds().centerX(), getBounds().centerY(), radius, paint);
            if (borderPaint != null) {
                canvas.drawCircle(getBounds().centerX(), getBounds().centerY(), innerRadius, borderPaint);
            }
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            dstRect.set(bounds);
            // The radius follows the bounds, not the bitmap: 120 by 100 bounds give radius 50, and
            // with a 4-pixel stroke the inner radius is 48.
            innerRadius = (radius = Math.min(bounds.width(), bounds.height()) / 2) - strokeWidth / 2;
            Matrix matrix = new Matrix();
            // CENTER keeps the bitmap's aspect ratio and fits it inside the bounds: a 200 by 100
            // bitmap in 100 by 100 bounds is drawn 100 by 50, starting at y = 25.
            matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER);
            shader.setLocalMatrix(matrix);
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and the colour filter below affect only the fill paint; the border paint keeps
            // its own.
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            // Translucent, because everything outside the circle or shape is left transparent.
            return PixelFormat.TRANSLUCENT;
        }

    }
}
