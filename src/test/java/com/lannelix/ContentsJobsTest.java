/*
 * Drives the screens of one hidden folder under Robolectric. setUp swaps RxJava's io and
 * new-thread schedulers for the trampoline, so background jobs finish inside the step that starts
 * them. It also saves preferences that leave the passcode off and list files by name ascending.
 * openFolder builds the folder "trip", hides three device files into it through
 * GalleryFileHelper.hideFilesAsync, and opens it from Home. Each test then works the list through
 * the helpers row, menu, chooseItem, option and confirm, and checks the rows shown, the rows in
 * GalleryDatabaseHelper and the files on disk.
 */
package com.lannelix;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import org.robolectric.RuntimeEnvironment;

import com.lannelix.activity.MainActivity;
import com.lannelix.activity.PlayVideoActivity;
import com.lannelix.fragment.HiddenFolderFragment;
import com.lannelix.fragment.HomeFragment;
import com.lannelix.fragment.LockScreenFragment;
import com.lannelix.fragment.PhotoViewFragment;
import com.lannelix.dialog.NativeAdMessageDialog;
import com.lannelix.dialog.PathPickerDialog;
import com.lannelix.model.GalleryModel;
import com.lannelix.model.HideFolder;
import com.lannelix.util.GalleryFileHelper;
import com.lannelix.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.gallery.store.GalleryCache;
import database.GalleryDatabaseHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A hidden folder's contents (issue 6): Home -> folder -> list, sort, search, unhide, delete,
 * rename, photo viewer, video player; and the player's lock on return (issue 8).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ContentsJobsTest {
    /**
     * The application context, used for preferences, strings and the content resolver; it exists
     * before setUp runs.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private GalleryDatabaseHelper db;
    /**
     * Kept so a test can drive the activity's lifecycle, as the share test does with pause and
     * resume.
     */
    private ActivityController<MainActivity> activityController;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        // With the trampoline, work subscribed on the io or new-thread scheduler runs at once on
        // the subscribing thread, so hide, load and file jobs have finished when the step that
        // starts them returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        // A passcode set up but off: Home shows directly. Files listed by name, ascending.
        PreferenceUtils.getPrefs(app).edit().putBoolean("key_setting_pass_first", true)
                .putBoolean("key_turn_on_pass", false).putInt("key_sort_by", 1).putInt("key_sort_by_direction", 1).commit();
        // Holds the folder and file rows that the assertions compare with the screen and the disk.
        db = GalleryDatabaseHelper.getInstance(app);
    }

    @After
    public void tearDown() {
        // Restores RxJava's default schedulers; without it the trampoline swap would carry over
        // into tests that rely on real background threads.
        RxJavaPlugins.reset();
    }

    /** Home with folder "trip" holding a.jpg, b.jpg and c.mp4, hidden by the hide job; the folder opened. */
    private HiddenFolderFragment openFolder() throws Exception {
        // The folder needs both a directory under HIDDEN_DIR and a database row; refreshFolders
        // then brings the folder list in line with them before Home starts.
        new File(GalleryFileHelper.HIDDEN_DIR, "trip").mkdirs();
        db.addFolder(new HideFolder("trip", 0));
        GalleryFileHelper.refreshFolders(app, db);
        List<GalleryModel> picked = new ArrayList<>();
        picked.add(origin("a.jpg", 100, 0));
        picked.add(origin("b.jpg", 300, 0));
        picked.add(origin("c.mp4", 200, 1));
        // The three originals reach the hide job through GalleryCache rather than being written
        // into the database directly.
        GalleryCache.getInstance().setItems(picked);
        activityController = AppTestSupport.startMain();
        activity = activityController.get();
        assertTrue(AppTestSupport.top(activity) instanceof HomeFragment);
        // Because of the trampoline, the hide job has moved all three files and written their rows
        // before idle returns.
        GalleryFileHelper.hideFilesAsync(activity, activity.getSupportFragmentManager(), 0, 0, db, new View(activity));
        AppTestSupport.idle();
        RecyclerView folders = activity.findViewById(R.id.listFolder);
        // Home lists one hidden folder, so adapter position 0 is "trip".
        folders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewFolder).performClick();
        AppTestSupport.idle();
        return (HiddenFolderFragment) AppTestSupport.top(activity);
    }

    /**
     * Writes a zero-filled file of the given size under DCIM on the test storage root and
     * describes it as a picked item; the images use type 0 and the video type 1.
     */
    private GalleryModel origin(String name, int size, int type) throws Exception {
        File file = AppTestSupport.STORAGE.resolve("DCIM/" + name).toFile();
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        GalleryModel model = new GalleryModel();
        model.setAvatarName(name);
        model.setOriginPath(file.getAbsolutePath());
        model.setSize(size);
        model.setFileType(type);
        return model;
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.listFiles);
    }

    /**
     * Reads each row's name through row(), so rows below the screen are scrolled into place first;
     * the result follows the adapter's order, which the sort tests check.
     */
    private List<String> shownNames() {
        List<String> names = new ArrayList<>();
        RecyclerView list = list();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // the list scrolls to it and idles before the lookup.
        list().scrollToPosition(position);
        AppTestSupport.idle();
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private void menu(int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbarHideFiles);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        AppTestSupport.idle();
    }

    private void chooseItem(int index) {
        // The most recently shown dialog is the chooser that the previous click opened; the index
        // is the list position of the choice.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, index, index);
        AppTestSupport.idle();
    }

    /** The row's option menu, then unhide (0), rename (1), delete (2) or details (3). */
    private void option(int position, int action) {
        // The row's option button opens the action chooser, and the action index picks from it, so
        // the index order given above must match that chooser's list.
        row(position).findViewById(R.id.ivOption).performClick();
        AppTestSupport.idle();
        chooseItem(action);
    }

    private void confirm(Class<? extends DialogFragment> type) {
        // Clicks OK on every shown fragment of the type; when none is shown nothing is clicked,
        // and the test's later assertions fail instead.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) f.requireView().findViewById(R.id.btn_ok).performClick();
        }
        AppTestSupport.idle();
    }

    private List<String> storedNames() {
        List<String> names = new ArrayList<>();
        // Database order is not assumed; callers pass this list through sorted() before comparing.
        for (GalleryModel model : db.getAllFiles()) names.add(model.getAvatarName());
        return names;
    }

    private GalleryModel stored(String name) {
        // Returns the first row with that display name, or null; tests read it before an action
        // because the row is gone afterwards but its paths are still needed.
        for (GalleryModel model : db.getAllFiles()) if (model.getAvatarName().equals(name)) return model;
        return null;
    }

    private void search(String text) {
        // The search action shows the edit field that the following setText fills; the list is
        // expected to filter as that text changes.
        menu(R.id.action_search);
        ((EditText) activity.findViewById(R.id.edt_search)).setText(text);
        AppTestSupport.idle();
    }

    @Test
    public void folderListsItsFilesInTheSavedOrder() throws Exception {
        openFolder();
        // The preferences from setUp sort by name ascending, so the order is a.jpg, b.jpg, c.mp4.
        assertEquals(List.of("a.jpg", "b.jpg", "c.mp4"), shownNames());
    }

    @Test
    public void sortByNameOrdersRowsAndIsSaved() throws Exception {
        openFolder();
        menu(R.id.action_sort);
        // The first chooser picks the sort field, and the second, opened by that choice, picks the
        // direction.
        chooseItem(1); // name
        chooseItem(0); // descending
        // Descending by name turns a, b, c into c, b, a, and both choices must be written back to
        // the same keys setUp seeded.
        assertEquals(List.of("c.mp4", "b.jpg", "a.jpg"), shownNames());
        assertEquals(1, PreferenceUtils.getPrefs(app).getInt("key_sort_by", -1));
        assertEquals(0, PreferenceUtils.getPrefs(app).getInt("key_sort_by_direction", -1));
    }

    @Test
    public void searchShowsMatchesAndActsOnTheFilteredItem() throws Exception {
        openFolder();
        GalleryModel b = stored("b.jpg");
        search("b");
        assertEquals(List.of("b.jpg"), shownNames());
        // Position 0 of the filtered list is b.jpg; if the action used the unfiltered position it
        // would delete a.jpg, and the stored names would not match.
        option(0, 2);
        confirm(NativeAdMessageDialog.class);
        assertFalse(new File(b.getHiddenPath()).exists());
        assertEquals(List.of("a.jpg", "c.mp4"), sorted(storedNames()));

        // Under the "c" filter position 0 is c.mp4, while position 0 of the full list is a.jpg, so
        // the path handed to the player shows the click went through the filtered list.
        search("c");
        row(0).findViewById(R.id.viewItem).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(stored("c.mp4").getHiddenPath(), started.getStringExtra("video_path"));
    }

    @Test
    public void unhideOneFileReturnsItToItsOrigin() throws Exception {
        openFolder();
        GalleryModel a = stored("a.jpg");
        // Unhide is action 0 on row 0, which is a.jpg in name order; OK in the path dialog keeps
        // its default destination, the file's origin.
        option(0, 0);
        confirm(PathPickerDialog.class);
        assertTrue(new File(a.getOriginPath()).exists());
        assertFalse(new File(a.getHiddenPath()).exists());
        assertEquals(List.of("b.jpg", "c.mp4"), shownNames());
        assertEquals(List.of("b.jpg", "c.mp4"), sorted(storedNames()));
    }

    @Test
    public void unhideOnAndroid10AddsTheMediaRowDatedInSeconds() throws Exception {
        openFolder();
        int sdk = Build.VERSION.SDK_INT;
        // The SDK level is forced to 29 only around the unhide and restored in finally, so a
        // failure cannot leave other tests on that level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            option(0, 0);
            confirm(PathPickerDialog.class);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The last insert recorded by the shadow content resolver is the media row that the unhide
        // added.
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        long added = inserts.get(inserts.size() - 1).getContentValues().getAsLong(MediaStore.MediaColumns.DATE_ADDED);
        // DATE_ADDED must be in seconds: current milliseconds divided by 1000, within 60. A value
        // in milliseconds would be about 1000 times larger and fail.
        assertEquals(System.currentTimeMillis() / 1000, added, 60);
    }

    @Test
    public void deleteRemovesFileAndRow() throws Exception {
        openFolder();
        GalleryModel b = stored("b.jpg");
        // Row 1 is b.jpg; delete is action 2, and it runs only after OK on NativeAdMessageDialog.
        option(1, 2);
        confirm(NativeAdMessageDialog.class);
        assertFalse(new File(b.getHiddenPath()).exists());
        assertEquals(List.of("a.jpg", "c.mp4"), shownNames());
        assertEquals(List.of("a.jpg", "c.mp4"), sorted(storedNames()));
    }

    @Test
    public void renameChangesStoredNameAndRefusesATakenOne() throws Exception {
        openFolder();
        // The stored name comes out as "beach.jpg": the trailing space is dropped, the text is
        // lowercased and the original extension is kept.
        rename(0, "Beach ");
        assertEquals(List.of("b.jpg", "beach.jpg", "c.mp4"), sorted(storedNames()));
        assertTrue(shownNames().contains("beach.jpg"));

        // b.jpg is looked up by name because the renamed file may have moved; "beach" would become
        // "beach.jpg" again, which is taken.
        rename(shownNames().indexOf("b.jpg"), "beach");
        // The refusal shows the file_name_exist toast and leaves every stored name as it was.
        assertEquals(app.getString(R.string.file_name_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("b.jpg", "beach.jpg", "c.mp4"), sorted(storedNames()));
    }

    private void rename(int position, String name) {
        option(position, 1);
        // The rename dialog holds the text field, and its positive button applies the name.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtFolerName)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
    }

    @Test
    public void photoViewerOpensOnTheTappedImageAndDeletesIt() throws Exception {
        openFolder();
        GalleryModel b = stored("b.jpg");
        // Position 1 is b.jpg, so the viewer's title shows which item it opened on.
        Fragment viewer = openViewer(1);
        assertTrue(viewer instanceof PhotoViewFragment);
        assertEquals("b.jpg", ((Toolbar) viewer.requireView().findViewById(R.id.toolbar)).getTitle().toString());

        // Deleting from the viewer asks through NativeAdMessageDialog, found by its simple class
        // name as tag.
        viewer.requireView().findViewById(R.id.viewDel).performClick();
        AppTestSupport.idle();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NativeAdMessageDialog"))
                .requireView().findViewById(R.id.btn_ok).performClick();
        // A layout pass before the viewer closes finds the pager in step with its shorter list.
        View pager = viewer.requireView().findViewById(R.id.view_pager);
        pager.requestLayout();
        pager.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        AppTestSupport.idle();
        assertFalse(new File(b.getHiddenPath()).exists());
        // After the delete the viewer closes, and the folder list is back on top without the
        // deleted row.
        assertTrue(AppTestSupport.top(activity) instanceof HiddenFolderFragment);
        assertEquals(List.of("a.jpg", "c.mp4"), shownNames());
    }

    private Fragment openViewer(int position) {
        row(position).findViewById(R.id.viewItem).performClick();
        AppTestSupport.idle();
        return AppTestSupport.top(activity);
    }

    @Test
    public void viewerUnhidesToTheOtherPath() throws Exception {
        openFolder();
        GalleryModel a = stored("a.jpg");
        openViewer(0).requireView().findViewById(R.id.viewUnhide).performClick();
        AppTestSupport.idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // viewOtherPath switches the destination before OK; the file then lands under
            // UNHIDE_DIR in a directory named after the hidden folder, "trip".
            if (f instanceof PathPickerDialog) f.requireView().findViewById(R.id.viewOtherPath).performClick();
        }
        confirm(PathPickerDialog.class);
        assertTrue(new File(GalleryFileHelper.UNHIDE_DIR + "/trip/a.jpg").exists());
        assertFalse(new File(a.getHiddenPath()).exists());
        assertTrue(AppTestSupport.top(activity) instanceof HiddenFolderFragment);
        assertEquals(List.of("b.jpg", "c.mp4"), shownNames());
    }

    @Test
    public void viewerSharesTheImageAndHidesItAgainOnReturn() throws Exception {
        openFolder();
        GalleryModel a = stored("a.jpg");
        openViewer(0).requireView().findViewById(R.id.viewShare).performClick();
        // The share opens a chooser whose EXTRA_INTENT carries the send intent with the stream
        // uri.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content uri of the app's own provider, and its path ends with the hidden
        // file's name plus ".jpg".
        assertEquals("com.lannelix.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(new File(a.getHiddenPath()).getName() + ".jpg"));

        // Leaving and coming back to the activity must leave the hidden file in place.
        activityController.pause().resume();
        AppTestSupport.idle();
        assertTrue(new File(a.getHiddenPath()).exists());
    }

    @Test
    public void detailsShowTheFile() throws Exception {
        openFolder();
        // Details is action 3 on row 1, b.jpg; the dialog shows its display name, origin path and
        // hidden path.
        option(1, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("b.jpg", ((TextView) dialog.findViewById(R.id.tvNameFileOrigin)).getText().toString());
        assertEquals(stored("b.jpg").getOriginPath(), ((TextView) dialog.findViewById(R.id.tvOriginPath)).getText().toString());
        assertEquals(stored("b.jpg").getHiddenPath(), ((TextView) dialog.findViewById(R.id.tvHidePath)).getText().toString());
    }

    @Test
    public void listButtonSwitchesToTheGridAndSavesIt() throws Exception {
        openFolder();
        menu(R.id.action_list);
        // Style 1 is saved and the list switches to a staggered grid, keeping the same order.
        assertEquals(1, PreferenceUtils.getStyleAdapter(app));
        assertTrue(list().getLayoutManager() instanceof StaggeredGridLayoutManager);
        assertEquals(List.of("a.jpg", "b.jpg", "c.mp4"), shownNames());
    }

    @Test
    public void videoOpensThePlayerWithItsPath() throws Exception {
        openFolder();
        // Row 2 is the video; clicking it starts PlayVideoActivity with the display name and
        // hidden path as extras.
        row(2).findViewById(R.id.viewItem).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c.mp4", started.getStringExtra("video_name"));
        assertEquals(stored("c.mp4").getHiddenPath(), started.getStringExtra("video_path"));
    }

    @Test
    public void longPressSelectsAndBulkDeleteRemovesOnlyTheSelection() throws Exception {
        openFolder();
        GalleryModel a = stored("a.jpg");
        // A long press enters selection with this one row selected; the edit bar's delete then
        // acts only on that selection.
        row(0).findViewById(R.id.viewItem).performLongClick();
        AppTestSupport.idle();
        activity.findViewById(R.id.viewDelEdit).performClick();
        AppTestSupport.idle();
        confirm(NativeAdMessageDialog.class);
        assertFalse(new File(a.getHiddenPath()).exists());
        assertEquals(List.of("b.jpg", "c.mp4"), shownNames());
        assertEquals(List.of("b.jpg", "c.mp4"), sorted(storedNames()));
    }

    @Test
    public void selectAllAndBulkUnhideReturnsEveryFile() throws Exception {
        openFolder();
        // The rows are read before the unhide because the database is empty afterwards and their
        // origin paths are still needed.
        List<GalleryModel> files = db.getAllFiles();
        // Edit mode brings up toolbarHideFilesEdit, whose select-all marks every row before the
        // bulk unhide.
        menu(R.id.action_edit);
        ((Toolbar) activity.findViewById(R.id.toolbarHideFilesEdit)).getMenu()
                .performIdentifierAction(R.id.action_select_all, 0);
        activity.findViewById(R.id.viewUnhideEdit).performClick();
        AppTestSupport.idle();
        confirm(PathPickerDialog.class);
        for (GalleryModel file : files) assertTrue(new File(file.getOriginPath()).exists());
        assertTrue(db.getAllFiles().isEmpty());
        assertEquals(0, list().getAdapter().getItemCount());
    }

    @Test
    public void playerAsksForTheLockAgainOnReturnOnly() {
        // Unlike setUp, this test switches the passcode on, and it builds the player directly
        // without MainActivity.
        PreferenceUtils.getPrefs(app).edit().putBoolean("key_turn_on_pass", true).commit();
        Intent intent = new Intent(app, PlayVideoActivity.class)
                .putExtra("video_name", "c.mp4").putExtra("video_path", "/none/c.mp4");
        ActivityController<PlayVideoActivity> player = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup();
        AppTestSupport.idle();
        // The first start must not ask for the lock.
        assertFalse(AppTestSupport.top(player.get()) instanceof LockScreenFragment);

        // Going to the background and coming back must put LockScreenFragment on top.
        player.pause().stop().restart().resume();
        AppTestSupport.idle();
        assertTrue(AppTestSupport.top(player.get()) instanceof LockScreenFragment);
    }

    @Test
    public void recreatedPlayerKeepsOnePlayer() {
        Intent intent = new Intent(app, PlayVideoActivity.class)
                .putExtra("video_name", "c.mp4").putExtra("video_path", "/none/c.mp4");
        ActivityController<PlayVideoActivity> player = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup();
        // recreate restores fragments from saved state; if the player also added its fragment anew
        // on creation, the manager would hold two.
        player.recreate();
        AppTestSupport.idle();
        assertEquals(1, player.get().getSupportFragmentManager().getFragments().size());
    }

    /**
     * Sorts in place and returns the same list, so database results can be compared with a fixed
     * expected order.
     */
    private static List<String> sorted(List<String> names) {
        Collections.sort(names);
        return names;
    }
}
