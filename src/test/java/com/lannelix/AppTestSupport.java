/*
 * Static helpers for Robolectric tests. reset returns storage, singletons and static flags to a
 * first-launch state, startMain brings MainActivity up and drains the main looper, and hiddenFile
 * seeds files and rows as the hide job leaves them. reset must run first, because the other
 * helpers assume its state. Private fields are reached by reflection by name, so renaming them in
 * the app breaks these helpers.
 */
package com.lannelix;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.btbapps.core.utils.RemoteConfigUtils;

import com.lannelix.activity.MainActivity;
import com.lannelix.fragment.SdCardAccessFragment;
import com.lannelix.iap.BillingManager;
import com.lannelix.model.GalleryModel;
import com.lannelix.model.HideFolder;
import com.lannelix.util.AppConstants2;
import com.lannelix.util.FragmentNavigator;
import com.lannelix.util.GalleryFileHelper;
import com.lannelix.util.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.gallery.store.GalleryCache;
import app.gallery.store.GalleryStore;
import app.gallery.store.HideFolderStore;
import database.GalleryDatabaseHelper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the job tests: one external storage root for the whole test JVM (the app's directories
 * are fixed when GalleryFileHelper loads), emptied before each test, and the app's process-wide
 * state (singletons, static flags, the billing singleton's paid flag and listeners) put back to a
 * fresh start.
 */
public final class AppTestSupport {
    /**
     * Created once per JVM in the static block; a checked exception there is rethrown as
     * ExceptionInInitializerError because a static initializer can't throw one.
     */
    public static final Path STORAGE;

    static {
        try {
            STORAGE = Files.createTempDirectory("lannelix-storage");
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private AppTestSupport() {
    }

    /** Call first in each test (@Before). */
    public static void reset() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(STORAGE);
        ShadowEnvironment.addExternalDir("sdcard");
        // The old database instance is taken out of its static field and closed before the storage
        // under it is emptied.
        GalleryDatabaseHelper db = (GalleryDatabaseHelper) clearInstance(GalleryDatabaseHelper.class);
        if (db != null) db.close();
        clearInstance(HideFolderStore.class);
        clearInstance(GalleryStore.class);
        clearInstance(GalleryCache.class);
        // Empties STORAGE but keeps the directory itself, since its path is fixed for the JVM.
        deleteContents(STORAGE.toFile());
        GalleryFileHelper.clearCaches();
        MyApplication.setAppLocked(false);
        // The billing singleton is kept, but its paid flag is switched off and its listeners are
        // dropped, so no listener from an earlier test is called.
        BillingManager billing = BillingManager.getInstance();
        ((AtomicBoolean) field(BillingManager.class, "vipActive").get(billing)).set(false);
        ((List<?>) field(BillingManager.class, "listeners").get(billing)).clear();
        MyApplication.launchCount = 0;
        MyApplication.cacheEnabled = false;
        MainActivity.skipPassLock = false;
        AppConstants2.wasStopped = false;
        FragmentNavigator.skipLockCheck = false;
        FragmentNavigator.shareInProgress = false;
        SdCardAccessFragment.hasRootAccess = false;
        // Puts DIGIT_INDICES back to the identity order, each slot holding its own index, because
        // the array is shared by every test in the JVM.
        for (int i = 0; i < PreferenceUtils.DIGIT_INDICES.length; i++) PreferenceUtils.DIGIT_INDICES[i] = i;
        Locale.setDefault(Locale.US);
    }

    /** MainActivity created, started and resumed, with its pending work run. */
    public static ActivityController<MainActivity> startMain() {
        // setup creates, starts and resumes the activity, and idle then runs whatever those steps
        // posted to the main looper.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment on top of the activity's main_container. */
    public static Fragment top(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Lays a list out on a 1080x1920 screen, so its view holders exist. */
    public static RecyclerView layOut(RecyclerView list) {
        // EXACTLY specs force 1080x1920 whatever the layout params say; layout then creates and
        // binds holders for the visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** A file hidden as the hide job leaves it: moved from DCIM into its folder's directory, one row each. */
    public static GalleryModel hiddenFile(String folderName, String name) throws Exception {
        GalleryDatabaseHelper db = GalleryDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        HideFolder folder = null;
        // Matches the folder name exactly and case-sensitively; if names repeat, the last match
        // wins.
        for (HideFolder f : db.getAllFolders()) if (f.getFolderName().equals(folderName)) folder = f;
        if (folder == null) {
            // An unknown folder is added first and then taken from getLatestFolder, whose id the
            // file row needs.
            db.addFolder(new HideFolder(folderName, 0));
            folder = db.getLatestFolder();
        }
        File dir = new File(GalleryFileHelper.HIDDEN_DIR, folderName);
        dir.mkdirs();
        // The hidden file is named "md5-" plus the visible name and holds that name's UTF-8 bytes,
        // so its size is the name's byte length, 5 for "a.jpg".
        File hidden = new File(dir, "md5-" + name);
        Files.write(hidden.toPath(), name.getBytes(StandardCharsets.UTF_8));
        GalleryModel model = new GalleryModel();
        model.setAvatarName(name);
        model.setOriginPath(STORAGE + "/DCIM/" + name);
        model.setMd5Name("md5-" + name);
        model.setHiddenPath(hidden.getPath());
        model.setHiddenFolderId(folder.getId());
        model.setSize(hidden.length());
        db.addFile(model);
        folder.setFileSum(folder.getFileSum() + 1);
        db.updateFolder(folder);
        return model;
    }

    /** The remote-config stand-in's values, for a test to set a remote flag. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> remoteValues() throws Exception {
        // get(null) reads a static field, so a value set here persists into later tests, because
        // reset does not touch it.
        return (Map<String, String>) field(RemoteConfigUtils.class, "values").get(null);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object clearInstance(Class<?> type) throws Exception {
        // Every singleton cleared this way must keep its instance in a static field named
        // instance; the old value is returned so the caller can close it.
        Field field = field(type, "instance");
        Object old = field.get(null);
        field.set(null, null);
        return old;
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Directory contents go first because File.delete fails on a non-empty directory;
            // failed deletes are ignored.
            if (child.isDirectory()) deleteContents(child);
            child.delete();
        }
    }
}
