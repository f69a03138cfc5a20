/*
 * Stores records of hidden gallery files and of the folders that hold them in a two-table SQLite
 * database, reached through a single shared helper from getInstance. Files point to folders
 * through folderId, and each folder keeps a fileSum count that this code changes only through
 * updateFolder. The read methods also prune: a files query deletes rows whose hidden file is gone
 * from disk and lowers the owning folder's count, and a folders query deletes rows whose directory
 * under HIDDEN_DIR is gone. Those deletes join the read's open transaction, so they commit or roll
 * back together with it.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lannelix.model.GalleryModel;
import com.lannelix.model.HideFolder;
import com.lannelix.util.AppLog;
import com.lannelix.util.GalleryFileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryDatabaseHelper extends SQLiteOpenHelper {

    private static final boolean DEBUG = false;

    /**
     * Any change to this number makes onUpgrade drop both tables, losing every stored record.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "LanneLix";
    private static final String TABLE_HIDDEN_FILES = "HiddenFiles";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_ORIGIN_FILE_NAME = "originFileName";
    private static final String COLUMN_MD5_FILE_NAME = "md5FileName";
    private static final String COLUMN_ORIGIN_PATH_NAME = "originPathName";
    private static final String COLUMN_HIDDEN_PATH_NAME = "hiddenPathName";
    private static final String COLUMN_CREATE_DAY = "createDay";
    private static final String TABLE_HIDDEN_FOLDERS = "HiddenFolders";
    private static final String COLUMN_FOLDER_ID = "folderId";
    private static final String COLUMN_FILE_SUM = "fileSum";
    private static final String COLUMN_HIDDEN_FOLDER = "hiddenFolder";
    private static final String COLUMN_SIZE_FILE = "sizeFile";
    private static final String COLUMN_ROOT_PATH = "rootPath";
    private static final String TAG = "DatabaseHelper";
    private static final String COLUMN_FILE_TYPE = "fileType";

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    /**
     * Set by getInstance and cleared by the read methods when opening the database throws, so the
     * next getInstance call builds a fresh helper.
     */
    private static volatile GalleryDatabaseHelper instance;

    public static synchronized GalleryDatabaseHelper getInstance(Context context) {
        // The directory is checked on every call, even when the instance already exists, because
        // the database name below is a path inside it.
        File dataDir = new File(GalleryFileHelper.DB_DIR);
        if (!dataDir.exists()) dataDir.mkdirs();

        if (instance == null) {
            // The application context is kept rather than the caller's, so the shared helper does
            // not hold on to an activity.
            instance = new GalleryDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    public GalleryDatabaseHelper(Context context) {
        super(context, GalleryFileHelper.DB_DIR + File.separator + DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns false only when an exception is caught; the transaction is then ended without
     * success, so nothing is written.
     */
    public boolean addFile(GalleryModel gallery) throws SQLException {

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            AppLog.logDebug("IDFOLDERRRRR add  "+gallery.getHiddenFolderId());
            AppLog.logDebug("IDFOLDERRRRR getRootPath =  "+gallery.getRootPath());


            ContentValues values = new ContentValues();
            values.put(COLUMN_FOLDER_ID, gallery.getHiddenFolderId());
            values.put(COLUMN_ORIGIN_FILE_NAME, gallery.getAvatarName());
            values.put(COLUMN_MD5_FILE_NAME, gallery.getMd5Name());
            values.put(COLUMN_ORIGIN_PATH_NAME, gallery.getOriginPath());

            values.put(COLUMN_HIDDEN_PATH_NAME, gallery.getHiddenPath());
            values.put(COLUMN_ROOT_PATH, gallery.getRootPath());
            values.put(COLUMN_SIZE_FILE, gallery.getSize());
            // createDay is stamped here from the clock and is what queryFiles sorts on, so the
            // model's own createDay is ignored on insert.
            values.put(COLUMN_CREATE_DAY, System.currentTimeMillis());
            values.put(COLUMN_FILE_TYPE, gallery.getFileType());

            // Inserting Row
            db.insert(TABLE_HIDDEN_FILES, null, values);
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Error while trying to add call to database");

            return false;
        } finally {
            db.endTransaction();
        }

        return true;
    }


    /**
     * Returns the new row id, which equals folderId because an INTEGER PRIMARY KEY column aliases
     * the rowid; it stays -1 when the insert fails or an exception is caught.
     */
    public long addFolder(HideFolder folder) {

        long id = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_HIDDEN_FOLDER, folder.getFolderName());
            values.put(COLUMN_FILE_SUM, folder.getFileSum());
            values.put(COLUMN_CREATE_DAY, System.currentTimeMillis());
            id = db.insert(TABLE_HIDDEN_FOLDERS, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Error while trying to add call to database");
        } finally {
            db.endTransaction();
        }

        return id;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createFilesTable(sqLiteDatabase);

        createFoldersTable(sqLiteDatabase);
    }

    public void createFilesTable(SQLiteDatabase sqLiteDatabase) {
        try {
            // Column order here has no effect on reads, since cursorToModel looks up every column
            // by name; the LONG columns take SQLite's NUMERIC affinity.
            String CREATE_TABLE_HIDDEN_FILES = String.format("CREATE TABLE %s(" +
                    "%s INTEGER PRIMARY KEY," +
                    "%s INTEGER," +
                    "%s INTEGER," +
                    "%s TEXT," +
                    "%s TEXT," +
                    "%s TEXT," +
                    "%s TEXT," +
                    "%s TEXT," +
                    "%s LONG," +
                    "%s LONG)", TABLE_HIDDEN_FILES,
                    COLUMN_ID, COLUMN_FOLDER_ID, COLUMN_FILE_TYPE, COLUMN_ORIGIN_FILE_NAME, COLUMN_MD5_FILE_NAME,
                    COLUMN_ROOT_PATH, COLUMN_ORIGIN_PATH_NAME, COLUMN_HIDDEN_PATH_NAME,
                    COLUMN_SIZE_FILE, COLUMN_CREATE_DAY);
            // Any failure is only printed, so onCreate goes on and the table may be missing until
            // an upgrade recreates it.
            sqLiteDatabase.execSQL(CREATE_TABLE_HIDDEN_FILES);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void createFoldersTable(SQLiteDatabase sqLiteDatabase) {
        try {

            // folderId is the primary key here and the foreign value in the files table; nothing
            // in the schema enforces the link.
            String CREATE_TABLE_FOLDERS = String.format("CREATE TABLE %s(%s INTEGER PRIMARY KEY,%s TEXT,%s INTEGER,%s LONG)", TABLE_HIDDEN_FOLDERS,
                    COLUMN_FOLDER_ID, COLUMN_HIDDEN_FOLDER, COLUMN_FILE_SUM, COLUMN_CREATE_DAY);
            sqLiteDatabase.execSQL(CREATE_TABLE_FOLDERS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // Any version change discards every row in both tables and creates them anew.
        if (oldVersion != newVersion) {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_HIDDEN_FILES);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_HIDDEN_FOLDERS);
            onCreate(sqLiteDatabase);
        }
    }

    public List<GalleryModel> getAllFiles() {
        return queryFiles(null, null);
    }

    public List<HideFolder> getAllFolders() {
        return queryFolders(null, null);
    }

    /**
     * Sorting by folderId descending makes the first row the one with the highest id, for example
     * ids 3, 7 and 5 return folder 7; null when the table is empty.
     */
    public HideFolder getLatestFolder() {
        HideFolder folder = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            db.beginTransaction();
            Cursor cursor = null;
            try {
                cursor = db.query(TABLE_HIDDEN_FOLDERS, null, null, null,
                        null, null, COLUMN_FOLDER_ID + " DESC");

                if (cursor.moveToFirst()) {
                    folder = cursorToFolder(cursor);

                    // Success is marked only when a row exists; the transaction holds no writes of
                    // its own, so this matters only if it runs inside another transaction.
                    db.setTransactionSuccessful();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "Error while trying to get all calls from database");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                db.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when opening the database fails; the helper is closed and the singleton
            // dropped so a later getInstance starts over.
            super.close();
            instance = null;
        }

        return folder;
    }

    /**
     * The id is bound as text, so callers pass a number in string form such as "4"; returns null
     * when no row matches.
     */
    public HideFolder getFolderById(String id) {
        HideFolder folder = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            db.beginTransaction();
            Cursor cursor = null;
            try {
                cursor = db.query(TABLE_HIDDEN_FOLDERS, null, COLUMN_FOLDER_ID + " = ?", new String[]{id}, null, null, null);

                if (cursor.moveToFirst()) {
                    folder = cursorToFolder(cursor);
                }
                // Marked even when no row is found, unlike getLatestFolder, so a nested call
                // cannot veto the caller's transaction.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "Error while trying to get all calls from database");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                db.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.close();
            instance = null;
        }
        return folder;
    }

    /**
     * where and params go straight to the query, so null for both selects every row; results come
     * newest first by createDay.
     */
    public List<GalleryModel> queryFiles(String where, String[] params) {
        List<GalleryModel> files = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            db.beginTransaction();
            Cursor cursor = null;
            try {
                cursor = db.query(TABLE_HIDDEN_FILES, null, where, params, null,
                        null, COLUMN_CREATE_DAY + " DESC");

                if (cursor.moveToFirst()) {
                    do {
                        GalleryModel file = cursorToModel(cursor);
                        // A row with a null hidden path makes the File constructor throw, which
                        // ends the loop; the catch then returns the files gathered so far and all
                        // deletes made in this call are rolled back.
                        if (new File(file.getHiddenPath()).exists()) {
                            files.add(file);
                        } else {
                            db.delete(TABLE_HIDDEN_FILES, COLUMN_ID + " = ?",
                                    new String[]{String.valueOf(file.getId())});

                            // Nested transactions join the outer one here, so getFolderById marks
                            // success even when it finds no row; otherwise every delete in this
                            // loop would be rolled back at the outer endTransaction.
                            HideFolder folder = getFolderById(String.valueOf(file.getHiddenFolderId()));
                            // The count drops by one for each missing file, for example a folder
                            // at 5 with two missing files is written back twice and ends at 3.
                            if (folder != null) {
                                folder.setFileSum(folder.getFileSum() - 1);
                                updateFolder(folder);
                            }
                        }
                    } while (cursor.moveToNext());

                    // Reached only when the cursor had at least one row, which is also the only
                    // case in which deletes can have happened.
                    db.setTransactionSuccessful();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "Error while trying to get all calls from database");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                db.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.close();
            instance = null;
        }

        return files;
    }

    /**
     * Folder rows are returned in the table's default order, since no ordering is given.
     */
    public List<HideFolder> queryFolders(String where, String[] params) {
        List<HideFolder> folders = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            db.beginTransaction();
            Cursor cursor = null;
            try {
                cursor = db.query(TABLE_HIDDEN_FOLDERS, null, where, params, null, null,
                        null);

                if (cursor.moveToFirst()) {
                    do {
                        HideFolder folder = cursorToFolder(cursor);
                        // The folder's directory is expected at HIDDEN_DIR joined with the stored
                        // folder name; a null name makes this throw and rolls back any deletes
                        // made so far.
                        File path = new File(GalleryFileHelper.HIDDEN_DIR, folder.getFolderName());
                        if (path.exists()) {
                            folders.add(folder);
                        } else {
                            // Only the folder row is deleted; file rows with this folderId remain
                            // and are pruned by queryFiles once their hidden files are missing.
                            deleteFolder(folder);
                        }
                    } while (cursor.moveToNext());

                    db.setTransactionSuccessful();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "Error while trying to get all calls from database");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                db.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.close();
            instance = null;
        }

        return folders;
    }

    /**
     * Goes through queryFiles, so reading a folder's files also prunes missing ones and lowers
     * that folder's count.
     */
    public List<GalleryModel> getFilesByFolderId(int folderId) {
        return queryFiles(COLUMN_FOLDER_ID + "=?", new String[]{String.valueOf(folderId)});
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * Deletes the row of the given file
     *
     * @param file : file to be deleted
     * @return number of affected rows
     */
    public int deleteFile(GalleryModel file) {
        // Result is the number of rows deleted, 0 when the id matches nothing, and -1 when an
        // exception is caught.
        int value = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                value = db.delete(TABLE_HIDDEN_FILES, COLUMN_ID + "=?", new String[]{String.valueOf(file.getId())});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e(TAG, "Error while trying to update call from database");
            } finally {
                db.endTransaction();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Deletes each file row separately, each in its own transaction; neither the folder row nor
     * its fileSum is changed by these deletes.
     */
    public void deleteFolderFiles(HideFolder folder) {
        List<GalleryModel> models = getFilesByFolderId(folder.getId());
        if (models != null) {
            for (GalleryModel model : models) {
                deleteFile(model);
            }
        }
    }

    /**
     * Deletes the row of the given folder
     *
     * @param folder : folder to be deleted
     * @return number of affected rows
     */
    public int deleteFolder(HideFolder folder) {
        // Unlike deleteFile, opening the database here is not guarded, so a failure to open
        // reaches the caller.
        int value = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {

            // Matches on the model's id, so a folder object with no id set deletes nothing and
            // returns 0.
            value = db.delete(TABLE_HIDDEN_FOLDERS, COLUMN_FOLDER_ID + "=?", new String[]{String.valueOf(folder.getId())});
            db.setTransactionSuccessful();
            AppLog.logDebug("DELETE RESULT " + value + " " + folder.getFolderName() + " ");
        } catch (Exception e) {
            Log.e(TAG, "Error while trying to update call from database");
        } finally {
            db.endTransaction();
        }
        AppLog.logDebug("CHECKFOLDERRR DELTE " + value + " " + folder.getId());
        return value;
    }

    /**
     * Same delete as deleteFolder but keyed by a bare id and returning nothing, so callers cannot
     * tell whether a row existed.
     */
    public void deleteFolderById(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {

            db.delete(TABLE_HIDDEN_FOLDERS, COLUMN_FOLDER_ID + "=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "Error while trying to update call from database");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Updates the names and paths of a file
     *
     * @param file: the file
     * @return number of affected rows
     */
    public int updateFile(GalleryModel file) {
        // Only the origin name, origin path and hidden path are written; md5 name, size, folder,
        // type and createDay keep their stored values.
        int value = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                values.put(COLUMN_ORIGIN_FILE_NAME, file.getAvatarName());
                values.put(COLUMN_ORIGIN_PATH_NAME, file.getOriginPath());
                values.put(COLUMN_HIDDEN_PATH_NAME, file.getHiddenPath());
                value = db.update(TABLE_HIDDEN_FILES, values, COLUMN_ID + "=?", new String[]{String.valueOf(file.getId())});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    public int updateFolder(HideFolder folder) {
        // Writes the name and fileSum as given, so callers such as queryFiles must compute the new
        // count first; returns rows updated or -1 on error.
        int value = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                values.put(COLUMN_HIDDEN_FOLDER, folder.getFolderName());
                values.put(COLUMN_FILE_SUM, folder.getFileSum());
                value = db.update(TABLE_HIDDEN_FOLDERS, values, COLUMN_FOLDER_ID + "=?", new String[]{String.valueOf(folder.getId())});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Used with queries that select every column; a column missing from the cursor gives index -1,
     * and reading it would throw.
     */
    private HideFolder cursorToFolder(Cursor cursor) {
        if (cursor == null) return null;
        int idIndex = cursor.getColumnIndex(COLUMN_FOLDER_ID);
        int nameIndex = cursor.getColumnIndex(COLUMN_HIDDEN_FOLDER);
        int sumIndex = cursor.getColumnIndex(COLUMN_FILE_SUM);
        HideFolder folder = new HideFolder();
        folder.setId(cursor.getInt(idIndex));
        folder.setFolderName(cursor.getString(nameIndex));
        folder.setFileSum(cursor.getInt(sumIndex));
        return folder;
    }

    private GalleryModel cursorToModel(Cursor cursor) {
        if (cursor == null) return null;


        // Looking columns up by name keeps this mapping correct whatever order createFilesTable
        // declares them in.
        int idColumn = cursor.getColumnIndex(COLUMN_ID);
        int folderIdColumn = cursor.getColumnIndex(COLUMN_FOLDER_ID);
        int rootPathColumn = cursor.getColumnIndex(COLUMN_ROOT_PATH);
        int hiddenPathColumn = cursor.getColumnIndex(COLUMN_HIDDEN_PATH_NAME);
        int sizeColumn = cursor.getColumnIndex(COLUMN_SIZE_FILE);
        int md5Column = cursor.getColumnIndex(COLUMN_MD5_FILE_NAME);
        int originFileColumn = cursor.getColumnIndex(COLUMN_ORIGIN_FILE_NAME);
        int originColumn = cursor.getColumnIndex(COLUMN_ORIGIN_PATH_NAME);
        int dateColumn = cursor.getColumnIndex(COLUMN_CREATE_DAY);
        int typeColumn = cursor.getColumnIndex(COLUMN_FILE_TYPE);


        GalleryModel gallery = new GalleryModel();
        gallery.setId(cursor.getInt(idColumn));
        gallery.setHiddenFolderId(cursor.getInt(folderIdColumn));
        gallery.setRootPath(cursor.getString(rootPathColumn));
        gallery.setHiddenPath(cursor.getString(hiddenPathColumn));
        gallery.setSize(cursor.getLong(sizeColumn));
        gallery.setMd5Name(cursor.getString(md5Column));
        gallery.setAvatarName(cursor.getString(originFileColumn));
        gallery.setOriginPath(cursor.getString(originColumn));
        // createDay comes back as the insert-time clock value set in addFile.
        gallery.setCreateDay(cursor.getLong(dateColumn));
        gallery.setFileType(cursor.getInt(typeColumn));
        return gallery;
    }
}
