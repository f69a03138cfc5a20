/*
 * Robolectric tests that drive the Home screen's hidden-folder list through a real MainActivity,
 * then check that the rows shown, the database rows and the folders on disk agree. setUp stores a
 * passcode that exists but is switched off, so each start is expected to land on HomeFragment. It
 * also routes RxJava io and new-thread work through the trampoline scheduler, so background jobs
 * run inline. openHome (re)starts the activity and captures the fragment. createFolder,
 * pickOption, nameDialog and clickInDialog tap the real views and dialogs, while shownNames and
 * storedNames read the list and the database for the assertions.
 */
package com.lannelix;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.lannelix.View.fab.FloatingActionMenu;
import com.lannelix.activity.MainActivity;
import com.lannelix.activity.PremiumActivity;
import com.lannelix.fragment.HiddenFolderFragment;
import com.lannelix.fragment.HomeFragment;
import com.lannelix.iap.BillingManager;
import com.lannelix.model.GalleryModel;
import com.lannelix.model.HideFolder;
import com.lannelix.util.GalleryFileHelper;
import com.lannelix.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import database.GalleryDatabaseHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 4: the hidden folders on Home, reached as MainActivity shows it when a passcode exists but
 * is switched off.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Kept across openHome calls so that a second call can destroy the running activity before
     * starting another, as a relaunch of the app would.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        // Trampoline runs each subscription on the calling thread. Without it, assertions made
        // right after a click would run before the folder work finished.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        // commit writes synchronously, so both flags are in place before startMain reads them.
        // Pass-first true plus turn-on-pass false is the state the assertion in openHome relies on
        // to find Home on top.
        PreferenceUtils.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("key_setting_pass_first", true).putBoolean("key_turn_on_pass", false).commit();
    }

    @After
    public void tearDown() {
        // Clears the scheduler handlers and the error handler installed in one test, so none of
        // them carries into the next test.
        RxJavaPlugins.reset();
    }

    @Test
    public void createsTwoFoldersListedAndStored() {
        openHome();
        // The same view object is checked before and after, which holds because the fragment is
        // not recreated by createFolder.
        View empty = home.requireView().findViewById(R.id.tv_no_folder);
        assertEquals(View.VISIBLE, empty.getVisibility());
        createFolder("trips");
        createFolder("family");

        // Both lists are expected in creation order, not sorted: "trips" was made before "family".
        assertEquals(List.of("trips", "family"), shownNames());
        assertEquals(List.of("trips", "family"), storedNames());
        assertTrue(new File(GalleryFileHelper.HIDDEN_DIR, "family").isDirectory());
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void renamesFolderOnDiskAndInDatabase() throws Exception {
        // "trips" is the only folder, so it is row 0 for the rename.
        AppTestSupport.hiddenFile("trips", "a.jpg");
        openHome();
        // Option 0 is rename; it reuses the same name dialog as creation, so nameDialog fills it.
        pickOption(0, 0);
        nameDialog("holiday");

        assertEquals(List.of("holiday"), shownNames());
        assertEquals(List.of("holiday"), storedNames());
        // After the rename the file is expected under the new folder with its hidden name, and the
        // database row's hidden path must point there too. So both the directory move and the
        // stored path rewrite are checked.
        File moved = new File(GalleryFileHelper.HIDDEN_DIR + "/holiday", "md5-a.jpg");
        assertTrue(moved.exists());
        assertEquals(moved.getPath(), database().getAllFiles().get(0).getHiddenPath());
    }

    @Test
    public void deletesFolderWithFilesAfterConfirm() throws Exception {
        AppTestSupport.hiddenFile("trips", "a.jpg");
        openHome();
        createFolder("family");
        // Deleting a folder that holds files asks for confirmation through a DialogFragment, whose
        // btn_ok confirms. The empty-folder test below sees no such dialog.
        pickOption(0, 1);
        clickInDialog(R.id.btn_ok);

        assertEquals(List.of("family"), shownNames());
        assertEquals(List.of("family"), storedNames());
        assertFalse(new File(GalleryFileHelper.HIDDEN_DIR, "trips").exists());
        // The folder's file rows go with it, leaving no orphaned entries.
        assertTrue(database().getAllFiles().isEmpty());
    }

    @Test
    public void exportsFolderFilesToExportDir() throws Exception {
        AppTestSupport.hiddenFile("trips", "a.jpg");
        openHome();
        // Option 3 exports. The copy keeps the plain name a.jpg under EXPORT_DIR/trips, and the
        // assertion expects its bytes to equal that name.
        pickOption(0, 3);
        clickInDialog(R.id.btn_ok);

        File copy = new File(GalleryFileHelper.EXPORT_DIR + "/trips", "a.jpg");
        assertEquals("a.jpg", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        // Export copies only: the file's database row is still there.
        assertEquals(1, database().getAllFiles().size());
        assertEquals(app(R.string.export_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unhidesAllFilesToTheirOrigin() throws Exception {
        GalleryModel file = AppTestSupport.hiddenFile("trips", "a.jpg");
        openHome();
        // Option 2 unhides. Confirming without touching viewOtherPath restores each file to its
        // origin path.
        pickOption(0, 2);
        clickInDialog(R.id.btn_ok);

        assertTrue(new File(file.getOriginPath()).exists());
        assertFalse(new File(file.getHiddenPath()).exists());
        assertTrue(database().getAllFiles().isEmpty());
        // The folder row itself survives with a count of 0, and the list row shows "0" as well.
        assertEquals(0, database().getAllFolders().get(0).getFileSum());
        assertEquals("0", rowText(0, R.id.tvSumFileInFolder));
        assertEquals(app(R.string.unhide_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unhidesAllFilesToTheOtherPath() throws Exception {
        GalleryModel file = AppTestSupport.hiddenFile("trips", "a.jpg");
        openHome();
        pickOption(0, 2);
        // Tapping viewOtherPath switches the destination to UNHIDE_DIR/<folder>, so the origin
        // path stays absent.
        clickInDialog(R.id.viewOtherPath);
        clickInDialog(R.id.btn_ok);

        assertTrue(new File(GalleryFileHelper.UNHIDE_DIR + "/trips", "a.jpg").exists());
        assertFalse(new File(file.getOriginPath()).exists());
        assertTrue(database().getAllFiles().isEmpty());
    }

    @Test
    public void missingFileLowersItsFolderCountThoughAnotherRowLostItsFolder() throws Exception {
        GalleryModel a = AppTestSupport.hiddenFile("trips", "a.jpg");
        AppTestSupport.hiddenFile("trips", "b.jpg");
        AppTestSupport.hiddenFile("old", "x.jpg");
        // The "old" directory is removed on disk while its file row remains.
        GalleryFileHelper.deleteRecursive(new File(GalleryFileHelper.HIDDEN_DIR, "old"));
        database().getAllFolders(); // drops the "old" row, x.jpg's row stays
        // Worked case: trips has two rows, a.jpg is now missing on disk, and x.jpg's row points at
        // a folder row that no longer exists. Home must still count trips as 2 − 1 = 1 without
        // failing on the orphaned row.
        new File(a.getHiddenPath()).delete();
        openHome();
        assertEquals("1", rowText(0, R.id.tvSumFileInFolder));
    }

    @Test
    public void listOrGridIsSavedAndRestored() {
        openHome();
        createFolder("trips");
        // The list/grid toggle is expected to save key_type_list as 1 and swap in a
        // StaggeredGridLayoutManager.
        toolbar().getMenu().performIdentifierAction(R.id.action_list, 0);

        assertEquals(1, PreferenceUtils.getPrefs(activity).getInt("key_type_list", 0));
        assertTrue(list().getLayoutManager() instanceof StaggeredGridLayoutManager);
        assertEquals("trips", rowText(0, R.id.tvNameFolder));
        // A fresh start must read the saved choice back: the grid layout returns, and the
        // toolbar's second menu item carries the grid title.
        openHome();
        assertTrue(list().getLayoutManager() instanceof StaggeredGridLayoutManager);
        assertEquals(app(R.string.grid), toolbar().getMenu().getItem(1).getTitle().toString());
    }

    @Test
    public void tappingAFolderOpensIt() throws Exception {
        AppTestSupport.hiddenFile("trips", "a.jpg");
        openHome();
        // A tap on the row's viewFolder area opens HiddenFolderFragment and saves the row index.
        // Default -1 in the read tells "unset" apart from position 0.
        row(0).findViewById(R.id.viewFolder).performClick();
        AppTestSupport.idle();

        assertTrue(AppTestSupport.top(activity) instanceof HiddenFolderFragment);
        assertEquals(0, PreferenceUtils.getPrefs(activity).getInt("key_hidden_folder_position", -1));
    }

    @Test
    public void upgradeBannerOpensPremiumAndGoesOncePaid() throws Exception {
        openHome();
        // Three folders are needed so that a third row exists at index 2, which for free users
        // carries an ad slot.
        for (String name : new String[]{"a", "b", "c"}) createFolder(name);
        View banner = home.requireView().findViewById(R.id.layout_upgrade_vip);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Free users' third row holds its folder with an ad slot below it.
        assertNotNull(row(2).findViewById(R.id.ad_view));
        assertEquals("c", rowText(2, R.id.tvNameFolder));
        banner.performClick();
        assertEquals(PremiumActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // getPurchasesListener is private, so reflection fetches the listener and feeds it a
        // purchase as the billing client would.
        Method listener = BillingManager.class.getDeclaredMethod("getPurchasesListener");
        listener.setAccessible(true);
        // Response code 0 is the billing library's OK code. The purchase JSON is built inline with
        // a placeholder signature.
        Purchase purchase = new Purchase("{\"productId\":\"vip\",\"purchaseState\":0,"
                + "\"acknowledged\":true,\"purchaseToken\":\"t\"}", "signature");
        ((PurchasesUpdatedListener) listener.invoke(BillingManager.getInstance())).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(0).build(), List.of(purchase));
        // A pause/resume cycle gives the screen the point at which the assertions expect it to
        // pick up the paid state.
        controller.pause().resume();
        AppTestSupport.idle();

        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(List.of("a", "b", "c"), shownNames());
        // Once paid, the third row still shows "c" but no longer holds an ad view.
        assertNull(row(2).findViewById(R.id.ad_view));
    }

    @Test
    public void rateCardsAskThenOpenTheStorePage() {
        // A launch count of 1 is stored before the start; after one second of main-looper time the
        // ask-rate card is expected to show.
        PreferenceUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putInt("app_launch_count", 1).commit();
        openHome();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View ask = home.requireView().findViewById(R.id.layout_ask_rate);
        assertEquals(View.VISIBLE, ask.getVisibility());
        // Yes on the ask card brings up the rate card. btn_rate then hides it and starts an
        // ACTION_VIEW intent.
        ask.findViewById(R.id.btn_ok).performClick();
        View rate = home.requireView().findViewById(R.id.layout_rate_app);
        assertEquals(View.VISIBLE, rate.getVisibility());
        rate.findViewById(R.id.btn_rate).performClick();

        assertEquals(View.GONE, rate.getVisibility());
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void badFolderNamesAreRefused() {
        openHome();
        createFolder("trips");
        // "Trips" is refused as existing, so the name comparison ignores case. "  " is refused as
        // empty, so blank names count as empty. "a/b" is refused as an invalid name.
        createFolder("Trips");
        assertEquals(app(R.string.file_name_exist), ShadowToast.getTextOfLatestToast());
        createFolder("  ");
        assertEquals(app(R.string.file_name_empty), ShadowToast.getTextOfLatestToast());
        createFolder("a/b");
        assertEquals(app(R.string.file_name_error), ShadowToast.getTextOfLatestToast());

        assertEquals(List.of("trips"), storedNames());
        assertEquals(List.of("trips"), shownNames());
    }

    @Test
    public void emptyFolderIsDeletedAtOnceButNeverTheLast() {
        openHome();
        createFolder("trips");
        // With "trips" as the only folder, delete is refused with a toast and the folder stays.
        pickOption(0, 1);
        assertEquals(app(R.string.can_not_delete_folder), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("trips"), storedNames());

        createFolder("family");
        // "family" is empty, so it is deleted at once with a success toast, with no confirmation
        // dialog and no folder left on disk.
        pickOption(1, 1);
        assertEquals(app(R.string.delete_succes), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("trips"), storedNames());
        assertEquals(List.of("trips"), shownNames());
        assertFalse(new File(GalleryFileHelper.HIDDEN_DIR, "family").exists());
    }

    @Test
    public void leavingWhileAFolderIsDeletedDropsItsResult() throws Exception {
        // Collects any error RxJava could not deliver. The final empty-list check means none was
        // raised when the result arrived after the activity was gone.
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        AppTestSupport.hiddenFile("trips", "a.jpg");
        openHome();
        createFolder("family");
        pickOption(0, 1);
        // Skipping the idle leaves the main-thread results of the delete pending, so they are
        // delivered only after destroy below.
        clickInDialog(R.id.btn_ok, false);
        controller.pause().stop().destroy();
        AppTestSupport.idle();

        assertEquals(List.of(), errors);
        // The delete itself still completes in the database, as "trips" is gone from storage.
        assertEquals(List.of("family"), storedNames());
    }

    // --- helpers ---

    /** Starts MainActivity as the app starts (closing one left open) and expects Home on top. */
    private void openHome() {
        // Tears down the previous activity fully before starting a new one.
        if (controller != null) controller.pause().stop().destroy();
        controller = AppTestSupport.startMain();
        activity = controller.get();
        Fragment top = AppTestSupport.top(activity);
        // The message names the fragment actually found, to show which screen came up instead.
        assertTrue("Home shown, got " + top, top instanceof HomeFragment);
        home = (HomeFragment) top;
    }

    private Toolbar toolbar() {
        return home.requireView().findViewById(R.id.toolbar);
    }

    private GalleryDatabaseHelper database() {
        // The tests read rows straight through the helper's shared instance for the application.
        return GalleryDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    private static String app(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /** Opens the FAB menu with its own button, then taps "new folder" and names it. */
    private void createFolder(String name) {
        ViewGroup menu = home.requireView().findViewById(R.id.fabMenu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Only children whose class is exactly this FloatingActionButton are clicked;
            // subclasses do not match the equality check.
            if (menu.getChildAt(i).getClass() == com.github.clans.fab.FloatingActionButton.class) {
                menu.getChildAt(i).performClick();
            }
        }
        // One second of looper time lets the menu finish opening before isOpened is asserted and
        // the add button is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(((FloatingActionMenu) menu).isOpened());
        home.requireView().findViewById(R.id.fabFolderAdd).performClick();
        AppTestSupport.idle();
        nameDialog(name);
    }

    private void nameDialog(String name) {
        // The latest dialog is the name prompt; its edtFolerName field takes the text and the
        // positive button submits it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtFolerName)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
    }

    /** Taps a row's option button, then the option at index (0 rename, 1 delete, 2 unhide, 3 export). */
    private void pickOption(int row, int option) {
        row(row).findViewById(R.id.ivOptionFolder).performClick();
        AppTestSupport.idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The item click passes no view and uses the option index as both position and id.
        menu.getListView().performItemClick(null, option, option);
        AppTestSupport.idle();
    }

    private void clickInDialog(int id) {
        clickInDialog(id, true);
    }

    private void clickInDialog(int id, boolean idleAfter) {
        // Idling first lets a DialogFragment shown by the previous tap get attached. The loop
        // keeps the last DialogFragment found.
        AppTestSupport.idle();
        Dialog dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) dialog = ((DialogFragment) f).getDialog();
        }
        assertNotNull("a dialog is showing", dialog);
        dialog.findViewById(id).performClick();
        if (idleAfter) AppTestSupport.idle();
    }

    private RecyclerView list() {
        // layOut forces measure and layout so view holders exist for
        // findViewHolderForAdapterPosition.
        return AppTestSupport.layOut(home.requireView().findViewById(R.id.listFolder));
    }

    private View row(int position) {
        RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(position);
        // A null holder means the row was never bound, so the assertion stops the test there.
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private List<String> shownNames() {
        List<String> names = new ArrayList<>();
        // Reads the name off every adapter item; list() is called each pass, re-running layout
        // before each lookup.
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) names.add(rowText(i, R.id.tvNameFolder));
        return names;
    }

    private List<String> storedNames() {
        List<String> names = new ArrayList<>();
        // Database order is compared as-is with the shown order.
        for (HideFolder folder : database().getAllFolders()) names.add(folder.getFolderName());
        return names;
    }
}
