/*
 * Static file operations for hiding and unhiding media, plus the caches built from the database.
 * Hiding runs hideFilesAsync and then hideFiles on an IO thread: moveOut moves each selected
 * original, the file is recorded in the database and dropped from the media store, refreshFolders
 * rebuilds galleryCache and HideFolderStore, and onFilesHidden restores the UI on the main thread.
 * Unhiding goes through moveFile, or through moveFileWithSaf when the original is on an SD card
 * that is reachable only through a saved document tree, which findDocument walks by path.
 * galleryCache is locked on itself while it is rebuilt or cleared.
 */
package com.lannelix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.gallery.store.GalleryCache;
import app.gallery.store.GalleryStore;
import app.gallery.store.HideFolderStore;

import com.lannelix.R;
import com.lannelix.model.GalleryModel;
import com.lannelix.model.HideFolder;

import database.GalleryDatabaseHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The hidden files on disk and their in-memory caches. Every directory lies under the primary
 * external storage: hidden files in HIDDEN_DIR/<folder name>/<md5 name>, the database in DB_DIR,
 * exported copies in EXPORT_DIR/<folder name>, files unhidden to another path in
 * UNHIDE_DIR/<folder name>. galleryCache (folder id -> files) and HideFolderStore are rebuilt from
 * the database by refreshFolders.
 */
public class GalleryFileHelper {
    /**
     * Read once when the class loads, so every directory below stays fixed for the process even if
     * the storage directory changes later.
     */
    private static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String HIDDEN_DIR = ROOT_DIR + "/.LanneLix/.hidden";
    public static final String DB_DIR = ROOT_DIR + "/.LanneLix/.database";
    public static final String EXPORT_DIR = ROOT_DIR + "/LanneLix/Export";
    public static final String UNHIDE_DIR = ROOT_DIR + "/LanneLix/Unhide";

    /**
     * Files of each hidden folder, keyed by the folder's database id, newest first.
     */
    public static final HashMap<Integer, List<GalleryModel>> galleryCache = new HashMap<>();

    /**
     * Reads every file and folder row again (rows whose files are gone are pruned by the queries)
     * and fills HideFolderStore and galleryCache from them.
     */
    public static void refreshFolders(Context context, GalleryDatabaseHelper database) {
        // Both lists are read before the lock is taken, so the database queries don't hold up
        // other users of galleryCache.
        List<GalleryModel> files = database.getAllFiles();
        List<HideFolder> folders = database.getAllFolders();
        synchronized (galleryCache) {
            galleryCache.clear();
            // Every folder gets a list, even an empty one, so a folder with no files maps to an
            // empty list and not to null.
            for (HideFolder folder : folders) {
                galleryCache.put(folder.getId(), new ArrayList<>());
            }
            for (GalleryModel file : files) {
                List<GalleryModel> list = galleryCache.get(file.getHiddenFolderId());
                // A file whose folder id matches no folder row is left out of the cache.
                if (list != null) {
                    list.add(file);
                }
            }
        }
        HideFolderStore.getInstance().setFolders(folders);
    }

    public static void clearCaches() {
        synchronized (galleryCache) {
            galleryCache.clear();
        }
        HideFolderStore.getInstance().clear();
        GalleryStore.getInstance().clear();
        GalleryCache.getInstance().clear();
    }

    /**
     * The hidden path of the folder's first file in the order the folder screen shows (the saved
     * key_sort_by / key_sort_by_direction), or null for an empty folder.
     */
    public static String getSortedFirstPath(Context context, int folderId) {
        List<GalleryModel> files = galleryCache.get(folderId);
        if (files == null || files.isEmpty()) {
            return null;
        }
        // Sorts a copy, so the cached list keeps its own order.
        List<GalleryModel> sorted = new ArrayList<>(files);
        SharedPreferences prefs = PreferenceUtils.getPrefs(context);
        // With no saved choice the defaults are 0 and 1, date added ascending, so the oldest file
        // comes first.
        sortModels(sorted, prefs.getInt(PreferenceUtils.KEY_SORT_BY, 0), prefs.getInt(PreferenceUtils.KEY_SORT_BY_DIRECTION, 1));
        return sorted.get(0).getHiddenPath();
    }

    /**
     * sortBy: 0 date added, 1 name, 2 size. direction: 0 descending, 1 ascending.
     */
    public static void sortModels(List<GalleryModel> models, int sortBy, int direction) {
        Comparator<GalleryModel> comparator;
        if (sortBy == 1) {
            // String.valueOf turns a null name into "null", so such a model sorts as that word
            // instead of throwing.
            comparator = (a, b) -> String.valueOf(a.getAvatarName()).compareToIgnoreCase(String.valueOf(b.getAvatarName()));
        } else if (sortBy == 2) {
            comparator = (a, b) -> Long.compare(a.getSize(), b.getSize());
        } else {
            comparator = (a, b) -> Long.compare(a.getCreateDay(), b.getCreateDay());
        }
        // direction 0 reverses the comparator, so sortBy 2 with direction 0 puts the largest file
        // first; any sortBy other than 1 or 2 sorts by date added.
        Collections.sort(models, direction == 0 ? comparator.reversed() : comparator);
    }

    /**
     * True when no hidden folder already has this name (names are compared ignoring case).
     */
    public static boolean isFolderNameAvailable(String name) {
        for (HideFolder folder : HideFolderStore.getInstance().getFolders()) {
            if (folder.getFolderName().equalsIgnoreCase(name)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when no file of the open folder (GalleryStore) has this name.
     */
    public static boolean isAvatarNameUnique(String avatarName) {
        for (GalleryModel model : GalleryStore.getInstance().getItems()) {
            // The comparison is called on the argument, so a model with a null name counts as
            // different.
            if (avatarName.equalsIgnoreCase(model.getAvatarName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The extension without the dot ("a.jpg" gives "jpg"), or "" when the name has none.
     */
    public static String getFileExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // The last dot wins: "a.tar.gz" gives "gz", and ".nomedia" gives "nomedia".
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    /**
     * True for a path outside the primary external storage, that is on an SD card.
     */
    public static boolean isOutsideExternalStorage(String path) {
        return !path.startsWith(ROOT_DIR);
    }

    /**
     * True for a document tree that is the root of a removable volume (not the primary storage).
     */
    public static boolean isSdCardTreeUri(Uri treeUri) {
        // Only trees from the platform's external storage documents provider are considered.
        if (!"com.android.externalstorage.documents".equals(treeUri.getAuthority())) {
            return false;
        }
        String documentId = DocumentsContract.getTreeDocumentId(treeUri);
        // A volume root's tree id is "<volume>:" with nothing after the colon; "primary:" is
        // refused by the prefix test, and a subfolder such as "<volume>:DCIM" fails the endsWith
        // test.
        return documentId.endsWith(":") && !documentId.startsWith("primary");
    }

    public static boolean renameFile(String from, String to) {
        return new File(from).renameTo(new File(to));
    }

    public static void deleteRecursive(File file) {
        // listFiles is null for a plain file, which ends the recursion; children go first because
        // File.delete fails on a non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    public static boolean copyFile(String src, String dst) {
        // Both streams close on every path, and an existing dst is truncated and overwritten.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Unhides one file of the folder folderName: moves it from its hidden path to dst.
     */
    public static boolean moveFile(String folderName, String src, String dst) {
        return moveFile(src, dst);
    }

    /**
     * Renames src to dst, creating dst's directory; across file systems it copies and deletes.
     */
    public static boolean moveFile(String src, String dst) {
        File from = new File(src);
        File to = new File(dst);
        File parent = to.getParentFile();
        // The directory is made first because neither renameTo nor FileOutputStream creates
        // missing parents.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // A rename is tried first as a cheap move within one file system; it fails across volumes,
        // which falls through to copy and delete.
        if (from.renameTo(to)) {
            return true;
        }
        if (copyFile(src, dst)) {
            from.delete();
            return true;
        }
        return false;
    }

    /**
     * Moves a hidden file back to originPath on the SD card through the document tree rootUri
     * (the card's root, saved by SdCardAccessFragment): the directories are made as needed.
     */
    public static boolean moveFileWithSaf(Context context, String rootUri, String hiddenPath, String originPath) {
        // Walks to the original's directory and creates any that are missing; null when rootUri's
        // tree doesn't reach it.
        DocumentFile dir = findDocument(context, rootUri, new File(originPath).getParent(), true);
        if (dir == null) {
            return false;
        }
        String name = new File(originPath).getName();
        DocumentFile old = dir.findFile(name);
        // An existing file of the same name is deleted so the restored file takes its place.
        if (old != null) {
            old.delete();
        }
        // The MIME type comes from the lower-cased extension, and an unknown or missing extension
        // falls back to application/octet-stream.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(name).toLowerCase());
        DocumentFile target = dir.createFile(mime != null ? mime : "application/octet-stream", name);
        if (target == null) {
            return false;
        }
        // openOutputStream can return null; copy then throws NullPointerException, which is caught
        // along with IOException.
        try (InputStream in = new FileInputStream(hiddenPath);
             OutputStream out = context.getContentResolver().openOutputStream(target.getUri())) {
            copy(in, out);
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            // The half-written target is removed, so a failed copy leaves nothing on the card.
            target.delete();
            return false;
        }
        // The result is true only when the card copy is complete and the hidden copy was deleted;
        // if that delete fails it returns false with both copies still present.
        return new File(hiddenPath).delete();
    }

    /**
     * Hides the selection in GalleryCache into the hidden folder at folderPosition (HideFolderStore):
     * each file is moved into HIDDEN_DIR/<folder>/<md5 name>, recorded with addFile and removed from
     * the media store; then the caches are rebuilt and the picking screens are closed. selectMode
     * tells where the pick started (0 Home, 1 the open hidden folder); both end the same way.
     */
    public static Disposable hideFilesAsync(Context context, FragmentManager fragmentManager, int selectMode,
                                            int folderPosition, GalleryDatabaseHelper database, View loading) {
        // The application context is used so the IO work holds no reference to the activity.
        Context appContext = context.getApplicationContext();
        // Copied here on the calling thread because hideFiles clears GalleryCache when it
        // finishes.
        List<GalleryModel> selection = new ArrayList<>(GalleryCache.getInstance().getItems());
        loading.setVisibility(View.VISIBLE);
        // fromCallable runs hideFiles once on an IO thread; the count it emits is ignored, and
        // onFilesHidden runs on the main thread.
        return Observable.fromCallable(() -> hideFiles(appContext, selection, folderPosition, database))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> onFilesHidden(fragmentManager, loading));
    }

    private static Integer hideFiles(Context context, List<GalleryModel> selection, int folderPosition,
                                     GalleryDatabaseHelper database) {
        HideFolder folder = HideFolderStore.getInstance().getFolder(folderPosition);
        // With no folder at that position nothing is moved and 0 is emitted.
        if (folder == null) {
            return 0;
        }
        // The saved SD-card document tree, or null when none was granted; it is stored on every
        // hidden row as its root path.
        String rootUri = PreferenceUtils.getPrefs(context).getString(PreferenceUtils.KEY_ROOT_PATH, null);
        String folderPath = HIDDEN_DIR + "/" + folder.getFolderName();
        // Made before the loop so each move lands in an existing directory; mkdirs does nothing
        // when the directory already exists.
        new File(folderPath).mkdirs();
        int count = 0;
        for (GalleryModel model : selection) {
            String originPath = model.getOriginPath();
            // Hashing the path together with System.nanoTime gives a new 32-hex-digit name each
            // time, so hiding the same path twice doesn't collide.
            String md5Name = md5(originPath + System.nanoTime());
            String hiddenPath = folderPath + "/" + md5Name;
            if (!moveOut(context, rootUri, originPath, hiddenPath)) {
                // A file that can't be moved is skipped without a row, so count covers only the
                // files that were actually hidden.
                continue;
            }
            model.setMd5Name(md5Name);
            model.setHiddenPath(hiddenPath);
            model.setHiddenFolderId(folder.getId());
            model.setRootPath(rootUri);
            database.addFile(model);
            MediaScanner.deleteFromMediaStore(context, originPath);
            count++;
        }
        // For example, when three of five files move, 3 is added to the folder's stored count
        // before its row is updated.
        folder.setFileSum(folder.getFileSum() + count);
        database.updateFolder(folder);
        // Rebuilds the caches from the rows just written, then empties the selection.
        refreshFolders(context, database);
        GalleryCache.getInstance().clear();
        return count;
    }

    /**
     * Moves an original into the hidden directory; an SD-card original that File can't delete is
     * deleted through the saved document tree.
     */
    private static boolean moveOut(Context context, String rootUri, String originPath, String hiddenPath) {
        File origin = new File(originPath);
        if (origin.renameTo(new File(hiddenPath))) {
            return true;
        }
        if (!copyFile(originPath, hiddenPath)) {
            return false;
        }
        // The copy already exists here, so only the removal of the original decides success.
        if (origin.delete()) {
            return true;
        }
        // The document-tree delete is tried only for paths off the primary storage, and only when
        // a tree was saved.
        DocumentFile document = isOutsideExternalStorage(originPath) && rootUri != null
                ? findDocument(context, rootUri, originPath, false) : null;
        if (document != null && document.delete()) {
            return true;
        }
        // The original couldn't be removed, so the hidden copy is dropped to keep the file from
        // existing twice.
        new File(hiddenPath).delete();
        return false;
    }

    /**
     * Pops the picking screens (back to the entry FragmentNavigator named "FolderSelectFragment")
     * and recreates the view of the screen under them (Home, or the open hidden folder), so it
     * lists the folders and files again.
     */
    private static void onFilesHidden(FragmentManager fragmentManager, View loading) {
        loading.setVisibility(View.GONE);
        // After onSaveInstanceState a pop would throw IllegalStateException, so the screens are
        // left as they are.
        if (fragmentManager.isStateSaved()) {
            return;
        }
        // Pops the named entry and everything above it synchronously, so the next line reads
        // main_container's fragment as it now stands.
        fragmentManager.popBackStackImmediate("FolderSelectFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment top = fragmentManager.findFragmentById(R.id.main_container);
        if (top != null) {
            // Two transactions: since Fragment 1.3 a detach and attach in one are a no-op.
            fragmentManager.beginTransaction().detach(top).commitNow();
            fragmentManager.beginTransaction().attach(top).commitNow();
        }
    }

    /**
     * The document for path (a file, or a directory when create is true, made as needed) in the
     * tree rootUri, whose root is the volume that holds path ("/storage/<volume>/..."); null when
     * it can't be found.
     */
    private static DocumentFile findDocument(Context context, String rootUri, String path, boolean create) {
        DocumentFile document = DocumentFile.fromTreeUri(context, Uri.parse(rootUri));
        // For example, "/storage/ABCD-1234/DCIM/a.jpg" splits into "", "storage", "ABCD-1234",
        // "DCIM", "a.jpg", so the walk starts at "DCIM" under the tree root.
        String[] parts = path.split("/");
        // parts: "", "storage", "<volume>", then the path inside the volume
        for (int i = 3; i < parts.length && document != null; i++) {
            if (parts[i].isEmpty()) {
                // Empty parts left by doubled or trailing slashes are skipped.
                continue;
            }
            DocumentFile child = document.findFile(parts[i]);
            // Only directories are ever created; with create false, a missing part ends the walk
            // with null.
            if (child == null && create) {
                child = document.createDirectory(parts[i]);
            }
            document = child;
        }
        return document;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read signals the end of the stream.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // getBytes uses the platform default charset; each of the 16 digest bytes becomes two
            // lower-case hex digits, 32 characters in all.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Falls back to the decimal hashCode of the text when MD5 is unavailable.
            return String.valueOf(text.hashCode());
        }
    }
}
