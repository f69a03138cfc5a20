/*
 * Shows emoji in the nine cells of a pattern lock and reports touches of a single cell. setup
 * casts the pattern view to PatternEmojiPhotoView and loads each cell from the current
 * PreferenceUtils.DIGIT_INDICES entries. updateCell changes one entry and redraws that cell, while
 * refreshPhoto first resets entries 0 to 8 to their own index. setListener uses the photo view, so
 * it must follow setup.
 */
package com.lannelix.controller;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.lannelix.View.PatternEmojiPhotoView;
import com.lannelix.util.MediaUtils;
import com.lannelix.util.PreferenceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.List;

import locker.android.lockpattern.widget.LockPatternView;

/**
 * Pattern lock whose nine cells show bundled emoji, chosen through PreferenceUtils.DIGIT_INDICES.
 */
public class EmojiPatternController extends PatternController {

    private PatternEmojiPhotoView photoView;
    private static final String TAG = EmojiPatternController.class.getSimpleName();


    public EmojiPatternController(View rootView, boolean autoSetup) {
        super(rootView, autoSetup);
    }

    public EmojiPatternController(View rootView) {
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
        // Decodes synchronously at a fixed 180 by 180 size.
        Bitmap bitmap = imageloader.loadImageSync(cellImageUri(index), new ImageSize(180, 180), MediaUtils.buildDisplayOptions());
        photoView.setCellBitmap(bitmap, index);
    }


    private void loadAllCells() {
        for (int i = 0; i < 9; i++) {
            // Resets the shared table to identity for the nine cells, so an earlier updateCell
            // choice is lost.
            PreferenceUtils.DIGIT_INDICES[i] = i;
            loadCellImage(i);
        }
    }

    private String cellImageUri(int index) {
        int digit = PreferenceUtils.DIGIT_INDICES[index] + 1;
        // Entry 7 gives a_8.png; any entry of 28 or more gives a_29.png.
        return Uri.parse("assets://pad/a_" + (digit > 29 ? 29 : digit) + ".png").toString();
    }


    public void updateCell(int cellIndex, int resId) {
        PreferenceUtils.DIGIT_INDICES[cellIndex] = resId;
        loadCellImage(cellIndex);
        photoView.redrawCell(cellIndex);
    }


    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        super.onPatternDetected(pattern);
        // Only a one-cell pattern is reported, as row*3+column: row 2, column 1 is cell 7.
        if (pattern.size() == 1 && cellListener != null) {
            LockPatternView.Cell cell = pattern.get(0);
            cellListener.onCellSelected(cell.row * 3 + cell.column);
        }
    }

    public static interface EmojiCellListener {
        void onCellSelected(int cellIndex);
    }

    private EmojiCellListener cellListener;

    @Override
    public void setup() {
        super.setup();
        photoView = (PatternEmojiPhotoView) patternView;

        // Unlike refreshPhoto, this keeps the table entries as they are.
        loadAllCellsDefault();

    }

    private void loadAllCellsDefault() {
        for (int i = 0; i < 9; i++) {
            loadCellImage(i);
        }
    }


    public void setListener(EmojiCellListener listener) {
        photoView.setInStealthMode(true);
        this.cellListener = listener;

    }

    public void refreshPhoto() {
        loadAllCells();
        photoView.invalidate();
    }
}
