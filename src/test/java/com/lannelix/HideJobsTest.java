/*
 * Walks the hide flow end to end under Robolectric. MediaProvider is registered as the "media"
 * authority, so MediaStore queries, inserts and deletes reach an in-memory SQLite table, and
 * addMedia seeds that table and the storage root together. Tests tap through Home's FAB, the
 * device folder list, the two-pane picker and the hidden folder chooser. They check where the
 * bytes ended up, the rows in GalleryDatabaseHelper and what is left in MediaStore. RxJava's real
 * io threads stay in use in most tests, so steps that wait on background work go through waitFor,
 * which idles the main looper until a condition holds or ten seconds pass.
 */
package com.lannelix;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelix.activity.MainActivity;
import com.lannelix.activity.PremiumActivity;
import com.lannelix.adapter.GalleryFolderAdapter;
import com.lannelix.adapter.HiddenFileAdapter;
import com.lannelix.adapter.HiddenFolderAdapter;
import com.lannelix.adapter.HideFolderAdapter;
import com.lannelix.adapter.NativeGalleryAdapter;
import com.lannelix.adapter.SimpleGalleryAdapter;
import com.lannelix.dialog.NativeAdInfoDialog;
import com.lannelix.dialog.NativeAdPromptDialog;
import com.lannelix.dialog.UpgradePromptDialog;
import com.lannelix.fragment.FolderSelectFragment;
import com.lannelix.fragment.GalleryFolderFragment;
import com.lannelix.fragment.HiddenFolderFragment;
import com.lannelix.fragment.HiddenFolderSelectFragment;
import com.lannelix.fragment.HomeFragment;
import com.lannelix.fragment.SdCardAccessFragment;
import com.lannelix.iap.BillingManager;
import com.lannelix.model.GalleryModel;
import com.lannelix.model.HideFolder;
import com.lannelix.util.GalleryFileHelper;
import com.lannelix.util.PreferenceUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import database.GalleryDatabaseHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 5: hiding photos and videos picked from the device's gallery into a hidden folder, from
 * Home's FAB through FolderSelectFragment, GalleryFolderFragment and HiddenFolderSelectFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class HideJobsTest {
    private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private Context context;
    private MainActivity activity;
    /**
     * Directory of the "Private" hidden folder, created in setUp and checked for moved files.
     */
    private File hiddenDir;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        context = RuntimeEnvironment.getApplication();
        // Robolectric registers no provider for the "media" authority, so MediaScanner's queries
        // would get a null cursor: the test serves MediaStore with its own provider.
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        // The passcode is set up but off, so MainActivity opens straight on Home.
        PreferenceUtils.getPrefs(context).edit().putBoolean("key_setting_pass_first", true)
                .putBoolean("key_turn_on_pass", false).commit();
        // The hidden folder needs both its database row and its directory; mkdirs returns false
        // when the directory already exists, so the assertion also fails when one is left from
        // before.
        GalleryDatabaseHelper.getInstance(context).addFolder(new HideFolder("Private", 0));
        hiddenDir = new File(GalleryFileHelper.HIDDEN_DIR, "Private");
        assertTrue(hiddenDir.mkdirs());
    }

    @After
    public void tearDown() {
        // Finishes the activity only when the test started one; tests that never reach startHome
        // leave it null.
        if (activity != null) activity.finish();
    }

    @Test
    public void hidesTwoImagesFromHomeIntoHiddenFolder() throws Exception {
        // Dates 2000, 3000 and 1000 put the left pane newest first: b.jpg, a.jpg, c.jpg.
        File a = addMedia(IMAGES, "DCIM/Camera/a.jpg", 2000, 100);
        File b = addMedia(IMAGES, "DCIM/Camera/b.jpg", 3000, 200);
        addMedia(IMAGES, "DCIM/Camera/c.jpg", 1000, 50);
        byte[] bytesA = Files.readAllBytes(a.toPath());
        openDeviceFolder(R.id.fabPictures);
        RecyclerView left = list(NativeGalleryAdapter.class);
        assertEquals(Arrays.asList("b.jpg", "a.jpg", "c.jpg"), names(left));
        // A click moves the row into the selected pane, so position 0 is clicked twice: first
        // b.jpg, then a.jpg, which has moved up to 0.
        click(left, 0, R.id.item_view);
        click(left, 0, R.id.item_view);
        assertEquals("2 " + context.getString(R.string.files), toolbar().getTitle().toString());

        menu(R.id.action_select_file);
        assertTrue(AppTestSupport.top(activity) instanceof HiddenFolderSelectFragment);
        stepClock();
        click(list(HiddenFolderAdapter.class), 0, R.id.viewFolder);
        waitFor(() -> AppTestSupport.top(activity) instanceof HomeFragment);

        // The originals are moved, not copied: they are gone from their paths, and a.jpg's bytes
        // appear unchanged in its hidden file.
        assertFalse(a.exists());
        assertFalse(b.exists());
        List<GalleryModel> rows = GalleryDatabaseHelper.getInstance(context).getAllFiles();
        assertEquals(2, rows.size());
        List<String> origins = new ArrayList<>();
        for (GalleryModel row : rows) {
            origins.add(row.getOriginPath());
            assertEquals(hiddenDir, new File(row.getHiddenPath()).getParentFile());
            if (row.getOriginPath().equals(a.getPath())) {
                assertArrayEquals(bytesA, Files.readAllBytes(new File(row.getHiddenPath()).toPath()));
            }
        }
        assertTrue(origins.containsAll(Arrays.asList(a.getPath(), b.getPath())));
        assertEquals(2, hiddenDir.list().length);
        // Only c.jpg's MediaStore row remains, so the hide removed the rows of the two files it
        // moved.
        assertEquals(1, mediaCount(IMAGES));
        // Home's folder list shows the new count of 2 only once its reload arrives, hence waitFor.
        waitFor(() -> names(list(HideFolderAdapter.class), R.id.tvSumFileInFolder).equals(Arrays.asList("2")));
    }

    @Test
    public void freeUserOverTheCountLimitIsStoppedByTheUpgradePrompt() throws Exception {
        List<File> files = new ArrayList<>();
        // Eleven images, one more than the free count limit of 10 named in the message below.
        for (int i = 0; i < 11; i++) {
            files.add(addMedia(IMAGES, "DCIM/Camera/p" + i + ".jpg", 100, i));
        }
        openDeviceFolder(R.id.fabPictures);
        menu(R.id.action_select_all);
        // Select all asks first through NativeAdInfoDialog; OK moves every image into the
        // selection.
        confirm(NativeAdInfoDialog.class);
        menu(R.id.action_select_file);

        UpgradePromptDialog prompt = dialog(UpgradePromptDialog.class);
        // The message is msg_image_limited filled with 10 and 1, followed by a full stop.
        assertEquals(context.getString(R.string.msg_image_limited, 10, 1) + ".",
                ((TextView) prompt.requireView().findViewById(R.id.tv_message)).getText().toString());
        // The rewarded ad never rewards in the stand-in: the hide doesn't start.
        prompt.requireView().findViewById(R.id.btn_watch_ads).performClick();
        // Runs main-looper work due within the next second before the toast is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The refusal leaves the picker on top, all eleven originals in place, the hidden folder
        // empty and no database rows.
        assertTrue(AppTestSupport.top(activity) instanceof GalleryFolderFragment);
        for (File file : files) assertTrue(file.exists());
        assertEquals(0, hiddenDir.list().length);
        assertTrue(GalleryDatabaseHelper.getInstance(context).getAllFiles().isEmpty());

        // Asking to hide again brings the prompt back, and its upgrade button starts
        // PremiumActivity.
        menu(R.id.action_select_file);
        dialog(UpgradePromptDialog.class).requireView().findViewById(R.id.btn_upgrade_vip).performClick();
        assertEquals(PremiumActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freeUserPickingAFileOverTheSizeLimitIsStoppedToo() throws Exception {
        // RemoteConfig's free image size is 1 (MB, counted as 1000 * 1000 bytes).
        File big = addMedia(IMAGES, "DCIM/Camera/big.jpg", 1_000_001, 1);
        openDeviceFolder(R.id.fabPictures);
        click(list(NativeGalleryAdapter.class), 0, R.id.item_view);
        // The selected pane marks the file over the free limit.
        RecyclerView right = list(SimpleGalleryAdapter.class);
        // The selected pane is measured and laid out first; without that its holder would be null.
        layout(right);
        View badge = right.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_vip);
        // iv_vip marks the over-limit file in the selected pane, and the hide then stops at
        // UpgradePromptDialog with the file left in place.
        assertEquals(View.VISIBLE, badge.getVisibility());
        menu(R.id.action_select_file);
        assertNotNull(dialog(UpgradePromptDialog.class));
        assertTrue(big.exists());
        assertEquals(0, hiddenDir.list().length);
    }

    @Test
    public void selectAllAndDeselectAllMoveEveryItemAfterConfirming() throws Exception {
        for (int i = 0; i < 3; i++) {
            // Dates 0, 10 and 20 give the newest-first order s2, s1, s0.
            addMedia(IMAGES, "Pictures/s" + i + ".jpg", 100, 10 * i);
        }
        openDeviceFolder(R.id.fabPictures);
        RecyclerView left = list(NativeGalleryAdapter.class);
        RecyclerView right = list(SimpleGalleryAdapter.class);
        // With nothing selected, the hide action only shows the nothing_selected toast.
        menu(R.id.action_select_file);
        assertEquals(context.getString(R.string.nothing_selected), ShadowToast.getTextOfLatestToast());

        menu(R.id.action_select_all);
        // Cancelling select-all's dialog leaves all three rows in the left pane.
        dialog(NativeAdInfoDialog.class).requireView().findViewById(R.id.btn_cancel).performClick();
        AppTestSupport.idle();
        assertEquals(3, left.getAdapter().getItemCount());

        menu(R.id.action_select_all);
        confirm(NativeAdInfoDialog.class);
        assertEquals(0, left.getAdapter().getItemCount());
        assertEquals(Arrays.asList("s2.jpg", "s1.jpg", "s0.jpg"), names(right));
        assertEquals("3 " + context.getString(R.string.files), toolbar().getTitle().toString());
        // Back with a selection asks first; cancelling stays.
        activity.onBackPressed();
        // Back with a selection shows NativeAdPromptDialog; cancel keeps the picker on top.
        dialog(NativeAdPromptDialog.class).requireView().findViewById(R.id.btn_cancel).performClick();
        AppTestSupport.idle();
        assertTrue(AppTestSupport.top(activity) instanceof GalleryFolderFragment);

        // With everything already selected, select all works as deselect all: after OK the rows
        // return to the left pane in order and the title reverts to select_file.
        menu(R.id.action_select_all);
        confirm(NativeAdInfoDialog.class);
        assertEquals(0, right.getAdapter().getItemCount());
        assertEquals(Arrays.asList("s2.jpg", "s1.jpg", "s0.jpg"), names(left));
        assertEquals(context.getString(R.string.select_file), toolbar().getTitle().toString());
        // With nothing selected, back leaves without a prompt and returns to FolderSelectFragment.
        activity.onBackPressed();
        AppTestSupport.idle();
        assertTrue(AppTestSupport.top(activity) instanceof FolderSelectFragment);
    }

    @Test
    public void panesKeepNewestFirstAndAnItemGoesBackToItsPlace() throws Exception {
        // Dates 10, 20, 20 and 30: new.jpg sorts first and old.jpg last, while mid.jpg and
        // twin.jpg tie, so only the ends are asserted.
        addMedia(IMAGES, "Pictures/old.jpg", 100, 10);
        addMedia(IMAGES, "Pictures/mid.jpg", 100, 20);
        addMedia(IMAGES, "Pictures/twin.jpg", 100, 20);
        addMedia(IMAGES, "Pictures/new.jpg", 100, 30);
        openDeviceFolder(R.id.fabPictures);
        RecyclerView left = list(NativeGalleryAdapter.class);
        RecyclerView right = list(SimpleGalleryAdapter.class);
        List<String> before = names(left);
        assertEquals("new.jpg", before.get(0));
        assertEquals("old.jpg", before.get(3));

        // Picking old.jpg and then new.jpg still lists new.jpg first in the selected pane: it
        // keeps newest first, not picking order.
        click(left, 3, R.id.item_view);
        click(left, 0, R.id.item_view);
        assertEquals(Arrays.asList("new.jpg", "old.jpg"), names(right));
        // Clicking row 1 (old.jpg) and then row 0 (new.jpg) empties the selected pane; the left
        // pane must then match its earlier order, tie included.
        click(right, 1, R.id.item_view);
        click(right, 0, R.id.item_view);
        assertEquals(0, right.getAdapter().getItemCount());
        assertEquals(before, names(left));
    }

    @Test
    public void hidesAVideoAndSkipsTsFiles() throws Exception {
        File video = addMedia(VIDEOS, "Movies/clip.mp4", 5000, 10);
        // The extension is upper-case ".TS", so the file stays out of the list whatever the case.
        File ts = addMedia(VIDEOS, "Movies/stream.TS", 5000, 20);
        openDeviceFolder(R.id.fabVideo);
        RecyclerView left = list(NativeGalleryAdapter.class);
        assertEquals(Arrays.asList("clip.mp4"), names(left));
        click(left, 0, R.id.item_view);
        menu(R.id.action_select_file);
        stepClock();
        click(list(HiddenFolderAdapter.class), 0, R.id.viewFolder);
        waitFor(() -> AppTestSupport.top(activity) instanceof HomeFragment);

        assertFalse(video.exists());
        assertTrue(ts.exists());
        List<GalleryModel> rows = GalleryDatabaseHelper.getInstance(context).getAllFiles();
        assertEquals(1, rows.size());
        assertEquals(video.getPath(), rows.get(0).getOriginPath());
        // The stored row is typed as video, and only stream.TS's MediaStore row remains.
        assertEquals(GalleryDatabaseHelper.TYPE_VIDEO, rows.get(0).getFileType());
        assertEquals(1, mediaCount(VIDEOS));
    }

    @Test
    public void noDeviceVideosShowTheEmptyText() throws Exception {
        addMedia(IMAGES, "DCIM/Camera/a.jpg", 100, 1);
        startHome();
        // Only an image exists, so the video FAB finds no device folders.
        AppTestSupport.top(activity).requireView().findViewById(R.id.fabVideo).performClick();
        AppTestSupport.idle();
        View screen = AppTestSupport.top(activity).requireView();
        waitFor(() -> screen.findViewById(R.id.text_no_file).getVisibility() == View.VISIBLE);
        // The empty text shows, and the progress bar is hidden once loading ends.
        assertEquals(View.GONE, screen.findViewById(R.id.progessBarLoadFolder).getVisibility());
    }

    @Test
    public void devicePickerListsItsTypeAfterRecreationAndFillsTheListOnTheMainThread() throws Exception {
        addMedia(IMAGES, "DCIM/Camera/a.jpg", 100, 1);
        addMedia(VIDEOS, "Movies/clip.mp4", 100, 2);
        // A plain host: MainActivity puts a new Home over the screens it gets back on recreation.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Argument 1 asks for videos, as the "Movies" result below shows.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FolderSelectFragment.newInstance(1)).commitNow();
        // recreate rebuilds the activity and restores the fragment from saved state; the list must
        // still show only videos, so the type argument survives.
        host.recreate();
        RecyclerView videos = host.get().getSupportFragmentManager().getFragments().get(0)
                .requireView().findViewById(R.id.listFolder);
        waitFor(() -> videos.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("Movies"), names(videos, R.id.tvNameFolder));

        List<Runnable> background = new ArrayList<>();
        // io work is queued in background instead of running, so the test decides when it runs and
        // on which thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(background::add));
        try {
            startHome();
            AppTestSupport.top(activity).requireView().findViewById(R.id.fabPictures).performClick();
            AppTestSupport.idle();
            // Runs the queued io tasks on the test thread; a copy is iterated because running them
            // may queue more.
            new ArrayList<>(background).forEach(Runnable::run);
            RecyclerView images = AppTestSupport.top(activity).requireView().findViewById(R.id.listFolder);
            // Right after the background work the adapter is still empty: results reach the list
            // only through the main looper.
            assertEquals(0, images.getAdapter().getItemCount());
            AppTestSupport.idle();
            // After idling the main looper the folder "Camera" appears, so the list is filled on
            // the main thread.
            assertEquals(Arrays.asList("Camera"), names(images, R.id.tvNameFolder));
        } finally {
            // Restores the io scheduler even when an assertion fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void pickingFromAnOpenHiddenFolderHidesStraightIntoIt() throws Exception {
        // A second hidden folder, so the hide target is not simply the first folder in the list.
        GalleryDatabaseHelper.getInstance(context).addFolder(new HideFolder("Second", 0));
        File second = new File(GalleryFileHelper.HIDDEN_DIR, "Second");
        assertTrue(second.mkdirs());
        File a = addMedia(IMAGES, "DCIM/Camera/a.jpg", 2000, 100);
        startHome();
        RecyclerView folders = list(HideFolderAdapter.class);
        // Folder order on Home is not assumed; the row is found by its name.
        int position = names(folders, R.id.tvNameFolder).indexOf("Second");
        click(folders, position, R.id.viewFolder);
        assertTrue(AppTestSupport.top(activity) instanceof HiddenFolderFragment);

        AppTestSupport.top(activity).requireView().findViewById(R.id.fabPictures).performClick();
        waitForDeviceFolders();
        click(list(GalleryFolderAdapter.class), 0, R.id.viewFolderPick);
        click(list(NativeGalleryAdapter.class), 0, R.id.item_view);
        // From an open hidden folder the hide goes straight into it: there is no
        // HiddenFolderSelectFragment step, and the folder's own screen comes back.
        menu(R.id.action_select_file);
        waitFor(() -> AppTestSupport.top(activity) instanceof HiddenFolderFragment);

        assertFalse(a.exists());
        assertEquals(1, second.list().length);
        // The folder screen lists the new file once the job ends, while Private stays empty.
        waitFor(() -> list(HiddenFileAdapter.class).getAdapter().getItemCount() == 1);
        assertEquals(0, hiddenDir.list().length);
        assertEquals(a.getPath(), GalleryDatabaseHelper.getInstance(context).getAllFiles().get(0).getOriginPath());
    }

    @Test
    public void premiumUserSkipsTheFreeLimits() throws Exception {
        for (int i = 0; i < 11; i++) {
            addMedia(IMAGES, "DCIM/Camera/p" + i + ".jpg", 100, i);
        }
        startHome();
        // The purchase arrives as Play billing would hand it to BillingManager's listener.
        Field field = BillingManager.class.getDeclaredField("purchasesListener");
        field.setAccessible(true);
        ((PurchasesUpdatedListener) field.get(BillingManager.getInstance())).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"productId\":\"lifetime\",\"purchaseState\":0,"
                        + "\"acknowledged\":true,\"purchaseToken\":\"token\"}", "signature")));
        // After the purchase, MyApplication.isAppLocked() reports true.
        assertTrue(MyApplication.isAppLocked());
        openDeviceFolder(R.id.fabPictures);
        menu(R.id.action_select_all);
        confirm(NativeAdInfoDialog.class);
        menu(R.id.action_select_file);
        stepClock();
        click(list(HiddenFolderAdapter.class), 0, R.id.viewFolder);
        waitFor(() -> AppTestSupport.top(activity) instanceof HomeFragment);
        // All eleven images are hidden, without the upgrade prompt that stops a free user at ten.
        assertEquals(11, hiddenDir.list().length);
        assertEquals(11, GalleryDatabaseHelper.getInstance(context).getAllFiles().size());
    }

    @Test
    public void beforeAndroid11AFileOnTheSdCardNeedsTheCardsTreeFirst() throws Exception {
        // A temporary directory outside the storage root holds the file, and addMedia takes its
        // absolute path as is.
        File card = Files.createTempDirectory("card").toFile();
        File onCard = addMedia(IMAGES, card + "/DCIM/x.jpg", 500, 1);
        openDeviceFolder(R.id.fabPictures);
        click(list(NativeGalleryAdapter.class), 0, R.id.item_view);
        int sdk = Build.VERSION.SDK_INT;
        // The device part: an Android 10 phone, where files are moved with File and the SD card's
        // document tree.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            // On level 29 a file outside the storage root makes the hide stop first at
            // SdCardAccessFragment.
            menu(R.id.action_select_file);
            assertTrue(AppTestSupport.top(activity) instanceof SdCardAccessFragment);
            // The first uri is the primary storage tree; the second is the tree of a different
            // volume.
            String primary = "content://com.android.externalstorage.documents/tree/primary%3A";
            String sdCard = "content://com.android.externalstorage.documents/tree/1A2B-3C4D%3A";
            pickTree(primary);
            // Granting the primary tree is refused with request_fail, and the guide stays on top.
            assertEquals(context.getString(R.string.request_fail), ShadowToast.getTextOfLatestToast());
            assertTrue(AppTestSupport.top(activity) instanceof SdCardAccessFragment);

            // Granting the card's tree lets the flow go on to the hidden folder chooser.
            pickTree(sdCard);
            assertTrue(AppTestSupport.top(activity) instanceof HiddenFolderSelectFragment);
            stepClock();
            click(list(HiddenFolderAdapter.class), 0, R.id.viewFolder);
            waitFor(() -> AppTestSupport.top(activity) instanceof HomeFragment);
            assertFalse(onCard.exists());
            GalleryModel row = GalleryDatabaseHelper.getInstance(context).getAllFiles().get(0);
            assertEquals(onCard.getPath(), row.getOriginPath());
            // The stored row keeps the granted tree uri as its root path.
            assertEquals(sdCard, row.getRootPath());
        } finally {
            // Restores the SDK level and removes the temporary directory even when an assertion
            // fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            GalleryFileHelper.deleteRecursive(card);
        }
    }

    // ---- steps through the real screens

    /** The guide's OK button opens the document tree picker; the user picks the tree. */
    private void pickTree(String treeUri) {
        AppTestSupport.top(activity).requireView().findViewById(R.id.viewOk).performClick();
        // The OK click starts ACTION_OPEN_DOCUMENT_TREE; receiveResult then hands back RESULT_OK
        // with the tree uri as data, as the system picker would.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(treeUri)));
        AppTestSupport.idle();
    }

    private void startHome() {
        activity = AppTestSupport.startMain().get();
        waitFor(() -> AppTestSupport.top(activity) instanceof HomeFragment);
    }

    /** Home's FAB (pictures or video), then the first device folder. */
    private void openDeviceFolder(int fabId) {
        // Starts Home only once per test, so a test that already opened Home keeps its activity.
        if (activity == null) startHome();
        AppTestSupport.top(activity).requireView().findViewById(fabId).performClick();
        waitForDeviceFolders();
        // Position 0 is the first device folder; in these tests all media of the FAB's type sit in
        // one folder.
        click(list(GalleryFolderAdapter.class), 0, R.id.viewFolderPick);
        assertTrue(AppTestSupport.top(activity) instanceof GalleryFolderFragment);
    }

    private void waitForDeviceFolders() {
        AppTestSupport.idle();
        assertTrue(AppTestSupport.top(activity) instanceof FolderSelectFragment);
        // listFolder turns visible once the device folders have loaded.
        waitFor(() -> AppTestSupport.top(activity).requireView().findViewById(R.id.listFolder)
                .getVisibility() == View.VISIBLE);
    }

    private Toolbar toolbar() {
        return AppTestSupport.top(activity).requireView().findViewById(R.id.toolbar);
    }

    private void menu(int itemId) {
        toolbar().getMenu().performIdentifierAction(itemId, 0);
        AppTestSupport.idle();
    }

    private <T extends DialogFragment> T dialog(Class<T> type) {
        AppTestSupport.idle();
        // Dialogs are looked up by their simple class name as tag; idling first lets a dialog that
        // was just requested attach.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        assertNotNull(type.getSimpleName() + " not shown", dialog);
        return type.cast(dialog);
    }

    private void confirm(Class<? extends DialogFragment> type) {
        dialog(type).requireView().findViewById(R.id.btn_ok).performClick();
        AppTestSupport.idle();
    }

    /** Lets the hidden folder list's 300 ms guard against double taps pass (it reads the real clock). */
    private void stepClock() throws InterruptedException {
        // 350 ms leaves 50 ms of margin over the guard.
        Thread.sleep(350);
    }

    /** The list on the top screen whose adapter is of the type. */
    private RecyclerView list(Class<?> adapterType) {
        // Searches the top screen's views depth first and returns the first list whose adapter is
        // of the type.
        RecyclerView found = find(AppTestSupport.top(activity).requireView(), adapterType);
        assertNotNull(adapterType.getSimpleName() + " not on screen", found);
        return found;
    }

    private static RecyclerView find(View view, Class<?> adapterType) {
        // isInstance is false for a null adapter, so lists without one are passed over.
        if (view instanceof RecyclerView && adapterType.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i), adapterType);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void layout(RecyclerView list) {
        AppTestSupport.idle();
        // An exact 1080 by 4000 measure and layout gives every row in these tests a holder;
        // without it findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static void click(RecyclerView list, int position, int viewId) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null holder means the row was never laid out, and the message names its position.
        assertNotNull("no row " + position, holder);
        holder.itemView.findViewById(viewId).performClick();
        AppTestSupport.idle();
    }

    private static List<String> names(RecyclerView list) {
        // Reads R.id.name, the text of the picker rows.
        return names(list, R.id.name);
    }

    private static List<String> names(RecyclerView list, int textId) {
        layout(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(textId))
                    .getText().toString());
        }
        return names;
    }

    /** Runs the main looper until the condition holds, while rxjava's io threads do their work. */
    private static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds ahead on the monotonic nanoTime clock.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        AssertionError last = null;
        while (System.nanoTime() < end) {
            AppTestSupport.idle();
            try {
                // An AssertionError thrown by the condition counts as not met yet and is kept as
                // the cause if time runs out; other exceptions end the wait at once.
                if (condition.getAsBoolean()) return;
            } catch (AssertionError notYet) {
                last = notYet;
            }
            try {
                // Sleeping 20 ms between checks lets the io threads make progress.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in 10 s", last);
    }

    // ---- the device's media

    /** A file under the storage root with real bytes, registered in MediaStore as the scanner would. */
    private File addMedia(Uri table, String path, int size, long dateModified) throws Exception {
        // A path starting with "/" is taken as absolute; any other path is resolved under
        // AppTestSupport.STORAGE.
        File file = path.startsWith("/") ? new File(path) : AppTestSupport.STORAGE.resolve(path).toFile();
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        // A non-zero pattern from the index and the path's length: for "DCIM/Camera/a.jpg", 17
        // characters long, the bytes begin 17, 48, 79.
        for (int i = 0; i < size; i++) bytes[i] = (byte) (i * 31 + path.length());
        Files.write(file.toPath(), bytes);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // The bucket is the parent directory's name, which the device folder list shows, for
        // example "Camera" for DCIM/Camera/a.jpg.
        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        values.put(MediaStore.MediaColumns.SIZE, size);
        // dateModified sets the newest-first order of the picker panes.
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, dateModified);
        assertNotNull(context.getContentResolver().insert(table, values));
        return file;
    }

    private int mediaCount(Uri table) {
        // try-with-resources closes the cursor; with no selection, the count covers every row of
        // the uri's media type.
        try (Cursor cursor = context.getContentResolver().query(table, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /**
     * The media provider's files table in memory: images and videos are its rows of media type 1
     * and 3, the files table holds both. Only the columns the app reads are kept.
     */
    public static class MediaProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database, so its rows last only as long as this
            // provider.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                    + " bucket_display_name TEXT, _size INTEGER, date_modified INTEGER, media_type INTEGER)");
            return true;
        }

        private static String mediaType(Uri uri) {
            List<String> segments = uri.getPathSegments();
            // Image uris carry an "images" segment and video uris a "video" one; any other uri
            // gets null and is not filtered by type.
            return segments.contains("images") ? "1" : segments.contains("video") ? "3" : null;
        }

        private static String where(Uri uri, String selection) {
            // concatenateWhere joins "media_type = ?" to the caller's selection with AND, so a
            // type's uri sees only its own rows; a delete under the images uri touches only image
            // rows.
            return mediaType(uri) == null ? selection : DatabaseUtils.concatenateWhere(selection, "media_type = ?");
        }

        private static String[] args(Uri uri, String[] selectionArgs) {
            // The type value goes after the caller's arguments, matching the placeholder that
            // where adds last.
            return mediaType(uri) == null ? selectionArgs
                    : DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{mediaType(uri)});
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The projection and sort order pass through unchanged, with no grouping or having.
            return db.query("files", projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The values are copied so the media type can be added without changing the caller's
            // object.
            ContentValues row = new ContentValues(values);
            row.put("media_type", mediaType(uri));
            // Returns the table uri with the new row id appended.
            return ContentUris.withAppendedId(uri, db.insert("files", null, row));
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return db.delete("files", where(uri, selection), args(uri, selectionArgs));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return db.update("files", values, where(uri, selection), args(uri, selectionArgs));
        }

        @Override
        public String getType(Uri uri) {
            // getType returns null for every uri.
            return null;
        }
    }
}
