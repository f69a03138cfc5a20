/*
 * Loads an image file as a bitmap whose height equals a requested size, rotated by its EXIF
 * orientation. loadBitmap first stores the rotation in a field, then computes the target width and
 * height into fields, then decodes. decodeScaledBitmap reads rotationDegrees from the field, so
 * these steps must run in that order on one instance. Decoding uses a power-of-two sample size to
 * get near the target cheaply, then a matrix scale to reach it exactly.
 */
package com.lannelix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapLoader {
    private Context context;
    private int targetWidth;
    private int targetHeight;
    /**
     * Set by loadBitmap on each call and read by decodeScaledBitmap when it builds the matrix.
     */
    float rotationDegrees = 0;

    public BitmapLoader(Context context) {
        this.context = context;
    }

    /**
     * Decodes only the bounds, keeps the aspect ratio and fixes the height at maxSize. For
     * example, a 4000x3000 image with maxSize 1000 gives a ratio of 1.333 and a target of
     * 1333x1000. The dimensions are the raw ones, before any rotation.
     */
    private void readImageSize(String pathFile, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathFile, options);
        float imgWidth = options.outWidth;
        float imgHeight = options.outHeight;
        float widthToHeightRatio = imgWidth / imgHeight;
        targetHeight = maxSize;
        targetWidth = (int) (widthToHeightRatio * targetHeight);
    }

    /**
     * Maps the three rotating EXIF orientations to degrees. Any other orientation, a missing tag
     * or an IOException yields 0.
     */
    private float readExifRotation(String pathFile) {
        float rotationDegrees = 0;
        try {
            ExifInterface exif = new ExifInterface(pathFile);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotationDegrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotationDegrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotationDegrees = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotationDegrees;
    }

    private Bitmap decodeScaledBitmap(String pathFile, int targetWidth, int targetHeight) {
        try {
            //First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (FileInputStream inputStream = new FileInputStream(pathFile)) {
                BitmapFactory.decodeStream(inputStream, null, options);
            }

            // Halve the size until it fits the target width to get inSampleSize
            int inSampleSize = 1;
            final int width = options.outWidth;
            final int height = options.outHeight;
            int halfWidth = width;
            int halfHeight = height;
            // Doubles the sample size while half the current width still exceeds the target. With
            // width 4000 and target 1333: 2000 > 1333 gives inSampleSize 2 and width 2000, then
            // 1000 is not above 1333, so the loop stops.
            while (halfWidth / 2 > targetWidth) {
                inSampleSize *= 2;
                halfWidth /= 2;
                halfHeight /= 2;
            }

            // Remaining scale from the sampled size to the target size
            float scaleWidth = ((float) targetWidth) / halfWidth;
            // In the example, the scales are 1333/2000 and 1000/1500, which shrinks the sampled
            // bitmap to the target. If the image is already narrower than twice the target,
            // inSampleSize stays 1 and a scale above 1 enlarges it.
            float scaleHeight = ((float) targetHeight) / halfHeight;


            // The second pass decodes real pixels at the chosen sample size. inScaled false stops
            // density scaling, so the decoded size matches the halves used for the scale factors.
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inSampleSize = inSampleSize;
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap bitmapNew;
            // Opens the file again because the bounds pass consumed the first stream.
            try (FileInputStream inputStream = new FileInputStream(pathFile)) {
                bitmapNew = BitmapFactory.decodeStream(inputStream, null, options);
            }
            // An undecodable file gives null here, and the caller gets null without a toast.
            if (bitmapNew == null) {
                return null;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // The rotation is applied after the scale, about the origin; createBitmap with the
            // matrix places the transformed result within the new bitmap's bounds, and filtering
            // smooths it.
            matrix.postRotate(this.rotationDegrees);
            return Bitmap.createBitmap(bitmapNew, 0, 0, bitmapNew.getWidth()
                    , bitmapNew.getHeight(), matrix, true);

        } catch (FileNotFoundException e) {
            // Only a missing file shows a toast; it and a failed close return null.
            Toast.makeText(context, "xxxxxxxxxxxxxx", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Public entry point; returns the scaled, rotated bitmap, or null on failure.
     */
    public Bitmap loadBitmap(String pathFile, int maxSize) {
        rotationDegrees = readExifRotation(pathFile);
        // Compute the target size
        readImageSize(pathFile, maxSize);
        return decodeScaledBitmap(pathFile, targetWidth, targetHeight);
    }

}
