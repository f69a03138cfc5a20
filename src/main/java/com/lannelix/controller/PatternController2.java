/*
 * Shows a picture in each of the nine cells of a pattern lock and reports touches of a single
 * cell. Each cell prefers a file p<index>.jpg in the app's files directory and falls back to a
 * bundled asset. setup loads every cell once the superclass has set patternView, and refreshPhoto
 * or updateCell reload cells after the files change. setListener uses the photo view, so it must
 * follow setup.
 */
package com.lannelix.controller;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.lannelix.custom.PatternPhotoView;
import com.lannelix.util.MediaUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.File;
import java.util.List;

import locker.android.lockpattern.widget.LockPatternView;

public class PatternController2 extends PatternController {
    private PatternPhotoView photoView;

    public PatternController2(View rootView, boolean autoSetup) {
        super(rootView, autoSetup);
    }

    public PatternController2(View rootView) {
        super(rootView);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initKeypad() {

    }

    private void loadCellImage(int index) {
        ImageLoader imageloader = ImageLoader.getInstance();
        Bitmap bitmap = imageloader.loadImageSync(cellImageUri(index), new ImageSize(180, 180), MediaUtils.buildDisplayOptions());
        photoView.setCellBitmap(bitmap, index);
    }

    private String cellImageUri(int index) {
        // Cell 3 uses files/p3.jpg when present, otherwise assets pad/a3.png; these asset names
        // have no underscore, unlike the emoji controllers'.
        File f = new File(photoView.getContext().getFilesDir(), "p"+ index + ".jpg");
        if (f.exists()) {
            return  Uri.fromFile(f).toString();
        } else {
            return  Uri.parse("assets://pad/a" + index + ".png").toString();
        }

    }

    public void resetPhoto() {
        photoView.resetCells();
        photoView.invalidate();
    }
    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        super.onPatternDetected(pattern);
        if (pattern.size() == 1 && cellListener != null) {
            LockPatternView.Cell cell = pattern.get(0);
            // Only a one-cell pattern is reported, as row*3+column: row 0, column 2 is cell 2.
            cellListener.onCellSelected(cell.row * 3 + cell.column);
        }
    }

    @Override
    public void setup() {
        super.setup();
        // The pattern view (R.id.pattern_view) must be a PatternPhotoView. Cells load only after super.setup().
        photoView = (PatternPhotoView) patternView;

        loadAllCells();



    }

    private void loadAllCells() {
        for (int i = 0; i < 9; i++) {
            loadCellImage(i);
        }
    }

    public static interface PatternCellListener {
        void onCellSelected(int cellIndex);
    }

    private PatternCellListener cellListener;
    public void setListener(PatternCellListener listener) {
        photoView.setInStealthMode(true);
        this.cellListener = listener;
    }

    public void refreshPhoto() {
        loadAllCells();
        photoView.invalidate();
    }

    /**
     * Rereads only this cell, for instance after p<cellIndex>.jpg has been written, and redraws
     * it.
     */
    public void updateCell(int cellIndex) {
        loadCellImage(cellIndex);
        photoView.redrawCell(cellIndex);
    }

    public PatternController2(View rootView, boolean autoSetup, boolean isFakeLock) {
        super(rootView, autoSetup);
        // Clears the wallpaper set up by the superclass; isFakeLock only selects this constructor.
        wallpaperView.setImageBitmap(null);
    }
}
