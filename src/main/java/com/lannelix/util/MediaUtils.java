/*
 * Gathers static helpers for file copying and deleting, Universal Image Loader display options,
 * content-URI path lookup, and bitmap saving on or off the main thread. It also has small device
 * helpers for screen size, network state, vibration, haptics, dp conversion, the SDK check and
 * toasts. No state is shared between them. The async savers run on AsyncTask's thread pool and
 * report back on the main thread only through their optional Runnable.
 */
package com.lannelix.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaUtils {
    /**
     * Creates missing parent directories of dst, then streams src into dst in 1024-byte chunks
     * until read returns -1, and try-with-resources closes both streams. Any exception, such as a
     * missing source, is printed and swallowed, so the caller gets no sign of failure and dst may
     * be left partly written.
     */
    public static void copyFile(File src, File dst) {
        if (src != null && dst != null) {
            dst.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[1024];
            while (true) {
                int len = in.read(buf);
                if (len > 0) {
                    out.write(buf, 0, len);
                } else {
                    return;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Deletes only regular files directly inside the folder; subdirectories, their contents and
     * the folder itself remain, and failed deletes are ignored. A null or non-directory argument
     * does nothing.
     */
    public static void deleteFiles(File folder) {
        if (folder != null && folder.isDirectory()) {
            for (File file : folder.listFiles()) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Identical to buildDisplayOptions except that cacheInMemory is passed true. RGB_565 uses two bytes per
     * pixel and has no alpha channel, so transparency is lost.
     */
    public static com.nostra13.universalimageloader.core.DisplayImageOptions buildCachedDisplayOptions() {
        return new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheOnDisk(false)
                .cacheInMemory(true)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400))
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();
    }

    /**
     * Returns the file name from its last dot onward, including the dot: "/a/b.jpg" gives ".jpg",
     * and a name with no dot gives "". Returns null for a missing file or a directory.
     */
    public static String getFileExtension(File file) {
        if (file.exists() && !file.isDirectory()) {
            int dot = file.getName().lastIndexOf(".");
            return dot >= 0 ? file.getName().substring(dot) : "";
        }
        return null;
    }

    /**
     * Uses no memory or disk cache, so each display decodes again. Images fade in over 400 ms,
     * follow EXIF orientation, clear the view before loading, decode as RGB_565 and scale to the
     * target size.
     */
    public static com.nostra13.universalimageloader.core.DisplayImageOptions buildDisplayOptions() {
        return new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400))
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .build();
    }

    /**
     * Asks the content resolver for the _data column of the URI and returns its value from the
     * first row. The cursor is closed in finally even if the query or lookup throws, and
     * getColumnIndexOrThrow raises IllegalArgumentException when the provider has no such column.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        String path;
        try {
            String[] proj = {"_data"};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            path = cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Returns {width, height} in pixels from the resources' display metrics, so index 0 is width
     * and index 1 is height.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return new int[]{screenWidth, screenHeight};
    }

    public static boolean isNetworkConnected(Context context) {
        // True only when an active network exists and reports itself connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Writes the PNG on AsyncTask's thread pool, so several saves run in parallel rather than one
     * by one; there is no completion callback, and errors are only printed.
     */
    public static void saveBitmapPngAsync(final Bitmap bitmap, final int quality, final String path) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(path);
                    bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Compresses to JPEG at the given quality off the main thread, then onPostExecute runs the
     * runnable on the main thread once the stream is closed. Because exceptions are caught inside
     * doInBackground, the runnable runs even when the write failed; a null runnable is skipped.
     */
    public static void saveBitmapJpegAsync(final Bitmap bitmap, final int quality, final String path, final Runnable runnable) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(path);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (runnable != null) {
                    runnable.run();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Does the same PNG write as saveBitmapPngAsync; afterSave runs on the main thread after the
     * stream closes, whether or not writing succeeded, and is skipped when null.
     */
    public static void saveBitmapPngAsyncWithCallbacks(final Bitmap bitmap, final int quality, final String path, final Runnable unusedCallback, final Runnable afterSave) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(path);
                    bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (afterSave != null) {
                    afterSave.run();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Blocks the calling thread until the PNG is written and the stream is closed; failures are
     * printed, not thrown.
     */
    public static void saveBitmapPngSync(Bitmap bitmap, int quality, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * A null context returns silently; otherwise one 200 ms vibration is requested.
     */
    public static void vibrate(Context context) {
        if (context == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200L);
    }

    /**
     * Scales by the display density and truncates: 16 dp at density 2.0 gives 32 px, and 15 dp at
     * density 1.5 gives 22.5, cast down to 22.
     */
    public static int dipToPixels(Context context, int dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    /**
     * The two flags make the feedback play even when the view has haptic feedback disabled or the
     * user's global setting is off.
     */
    public static void performHaptic(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
    }

    /**
     * Build.VERSION_CODES.R is API level 30.
     */
    public static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * Looks up the text from the string resource id and shows it for Toast.LENGTH_SHORT.
     */
    public static void showToast(Context context, @StringRes int messageResId) {
        Toast.makeText(context, messageResId, Toast.LENGTH_SHORT).show();
    }
}
