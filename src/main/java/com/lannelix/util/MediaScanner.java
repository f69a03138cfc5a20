/*
 * Connects app files with the system media store. It can register a new file, remove the row for a
 * deleted file, and read every image or video row into folders keyed by parent directory. The two
 * loaders build a GalleryModel per row and append it to the GalleryFolder for its directory, then
 * set each folder's file count with updateFileSums. If an exception occurs while reading, it is
 * printed, and the folders gathered so far are returned without their counts set.
 */
package com.lannelix.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lannelix.model.GalleryFolder;
import com.lannelix.model.GalleryModel;

import database.GalleryDatabaseHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MediaScanner {

    /**
     * Registers the file with the media store, by a scan or by inserting its row directly.
     */
    public static void addToMediaStore(Context context, String pathFile, int type) {

        // A null context makes the whole call a no-op.
        if (context == null) {
            return;
        }

        // On Android 11 and later the file is only handed to a scan; nothing is inserted, and type
        // is not used.
        if (MediaUtils.isAndroid11OrLater()) {
            MediaScannerConnection.scanFile(context, new String[]{pathFile}, null, null);
            return;
        }

        // Earlier versions insert the row directly, with the path in the DATA column and
        // DATE_ADDED in seconds.
        ContentValues values = new ContentValues();
        Uri uri = null;
        // For a type other than image or video, uri stays null and the insert goes to the catch
        // below, which falls back to a scan broadcast.
        if (type == GalleryDatabaseHelper.TYPE_IMAGE) {

            values.put(MediaStore.Images.Media.TITLE, new File(pathFile).getName());
            values.put(MediaStore.Images.Media.SIZE, new File(pathFile).length());
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.Images.ImageColumns.DATA, pathFile);
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;


        } else if (type == GalleryDatabaseHelper.TYPE_VIDEO) {
            values.put(MediaStore.Video.Media.TITLE, new File(pathFile).getName());
            values.put(MediaStore.Video.Media.SIZE, new File(pathFile).length());
            values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/*");
            values.put(MediaStore.Video.VideoColumns.DATA, pathFile);
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        }
        try {
            Uri insertedUri = context.getContentResolver().insert(uri, values);
            // Requests a scan of the newly inserted content URI.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insertedUri));
        } catch (Exception e) {
            e.printStackTrace();
            // If the insert throws, this asks for a scan of the plain file URI instead.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(pathFile))));
        }
    }

    /**
     * Deletes rows from the files table, which covers every media type, by matching the DATA
     * column. It tries the canonical path first, then the absolute path if nothing matched and the
     * two differ. Exceptions from the resolver are printed and swallowed, but a null context
     * throws before the try.
     */
    public static void deleteFromMediaStore(Context context, String pathForDelete) {

        ContentResolver resolver = context.getContentResolver();
        File file = new File(pathForDelete);

        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            // If symlinks cannot be resolved, the absolute path is used for the first attempt, and
            // the second attempt is skipped because both paths are then equal.
            canonicalPath = file.getAbsolutePath();
        }
        try {
            Uri uri = MediaStore.Files.getContentUri("external");
            int deletedRows = resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
            if (deletedRows == 0) {
                String absolutePath = file.getAbsolutePath();

                if (!absolutePath.equals(canonicalPath)) {
                    resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Folders come out in the order their directory first appears in the query, which is sorted by
     * DATE_MODIFIED descending. So the first folder holds the newest image, and each folder's
     * avatar is its newest image.
     */
    public static List<GalleryFolder> loadImageFolders(Context context) {
        HashMap<String, GalleryFolder> mMapImageFolder = new HashMap<>();
        List<GalleryFolder> mListImageFolder = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor =
                    context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,
                                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_MODIFIED},
                            null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor != null) {
                int mediaColumnIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int imagePathIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int idxFolderName = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int indexSize = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
                int indexDateTaken = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);

                while (cursor.moveToNext()) {
                    // Builds the content URI from the row id and stores it on the model, so the
                    // image can be opened by URI as well as by path.
                    Uri uriMedia = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getInt(mediaColumnIdx));
                    String path = cursor.getString(imagePathIdx);
                    // Skips rows whose path ends with one of these video extensions; the
                    // comparison is case-sensitive. A null DATA value throws here and ends the
                    // whole scan through the catch.
                    if (path.endsWith(".mp4") || path.endsWith(".avi") ||
                            path.endsWith(".flv") || path.endsWith(".mkv") || path.endsWith(".webm")
                            || path.endsWith(".wmv") || path.endsWith(".mov") || path.endsWith(".3pg") || path.endsWith(".f4v")) {
                        continue;
                    }
                    String folderName = cursor.getString(idxFolderName);
                    long size = cursor.getLong(indexSize);
                    long createDay = cursor.getLong(indexDateTaken);

                    // Takes the parent directory without a trailing slash:
                    // "/storage/emulated/0/DCIM/a.jpg" gives "/storage/emulated/0/DCIM". A path
                    // whose only slash is at index 0 is used whole.
                    String lastFolder = path.lastIndexOf("/") > 0 ? path.substring(0, path.lastIndexOf("/")) : path;
                    // Without a bucket name, the folder is labelled by location: "Internal
                    // storage" for paths under the primary external storage, "SD card" for
                    // anything else.
                    if (TextUtils.isEmpty(folderName)) {
                        folderName = lastFolder.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath()) ? "Internal storage" : "SD card";
                    }
                    // Groups by directory, not by bucket name, so two directories with the same
                    // display name remain separate folders. The folder's name and avatar come from
                    // the first row seen for it.
                    GalleryFolder imageFolder = mMapImageFolder.get(lastFolder);
                    if (imageFolder == null) {
                        imageFolder = new GalleryFolder();
                        imageFolder.setFolderName(folderName);
                        imageFolder.setAvatar(path);
                        imageFolder.setPath(lastFolder);
                        mMapImageFolder.put(lastFolder, imageFolder);
                        mListImageFolder.add(imageFolder);
                    }
                    // One model per row; the DATE_MODIFIED value, in seconds, is stored as the
                    // create day.
                    GalleryModel galleryModel = new GalleryModel();
                    galleryModel.setGalleryFolderName(folderName);
                    galleryModel.setOriginPath(path);
                    galleryModel.setFileType(GalleryDatabaseHelper.TYPE_IMAGE);

                    galleryModel.setAvatarName(new File(path).getName());
                    galleryModel.setCreateDay(createDay);
                    galleryModel.setSize(size);
                    galleryModel.setUri(uriMedia.toString());
                    imageFolder.addFile(galleryModel);

                }
                // Counts are set only after every row has been added.
                updateFileSums(mListImageFolder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mListImageFolder;
    }


    /**
     * Groups rows the same way as loadImageFolders, but over the video table. No content URI is
     * built, so video models carry only their path.
     */
    public static List<GalleryFolder> loadVideoFolders(Context context) {
        HashMap<String, GalleryFolder> mMapVideoFolder = new HashMap<>();

        List<GalleryFolder> mListVideoFolder = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME
                            , MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_MODIFIED
                    },
                    null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
            if (cursor != null) {
                int videoPathIdx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                int idxFolderName = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                int indexSize = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                int indexDateTaken = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED);

                while (cursor.moveToNext()) {
                    String path = cursor.getString(videoPathIdx);
                    String folderName = cursor.getString(idxFolderName);
                    long size = cursor.getLong(indexSize);
                    long createDay = cursor.getLong(indexDateTaken);

                    // Lowercases the path first, so ".TS" is skipped too; a null path throws here
                    // and ends the scan through the catch.
                    if (path.toLowerCase().endsWith(".ts")) {
                        continue;
                    }
                    String lastFolder = path.lastIndexOf("/") > 0 ? path.substring(0, path.lastIndexOf("/")) : path;
                    if (TextUtils.isEmpty(folderName)) {
                        folderName = lastFolder.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath()) ? "Internal storage" : "SD card";
                    }
                    GalleryFolder videoFolder = mMapVideoFolder.get(lastFolder);
                    if (videoFolder == null) {
                        videoFolder = new GalleryFolder();
                        videoFolder.setFolderName(folderName);
                        videoFolder.setAvatar(path);
                        videoFolder.setPath(lastFolder);
                        mMapVideoFolder.put(lastFolder, videoFolder);
                        mListVideoFolder.add(videoFolder);
                    }

                    GalleryModel galleryModel = new GalleryModel();
                    galleryModel.setGalleryFolderName(folderName);
                    galleryModel.setOriginPath(path);
                    galleryModel.setFileType(GalleryDatabaseHelper.TYPE_VIDEO);

                    galleryModel.setAvatarName(new File(path).getName());
                    galleryModel.setSize(size);
                    galleryModel.setCreateDay(createDay);

                    videoFolder.addFile(galleryModel);


                }
                updateFileSums(mListVideoFolder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mListVideoFolder;
    }

    /**
     * Sets each folder's fileSum to its current list size and ignores a null list; call it again
     * after changing a folder's files.
     */
    public static void updateFileSums(List<GalleryFolder> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                GalleryFolder folder = list.get(i);
                folder.setFileSum(folder.getListFile().size());
            }
        }
    }
}
