/*
 * A screen that shows the files kept in one hidden folder, picked by a folder position saved in
 * preferences, and lets the user view, search, sort, rename, delete or unhide them. The file list
 * lives in the shared GalleryStore singleton. Loads, deletes and unhides change that store on
 * RxJava worker threads under one lock, then hand the same list to the adapter and update the
 * views on the main thread. A static selection flag on the adapter switches between opening a file
 * and an edit mode, where rows are marked for bulk delete or unhide. Sort choices and the list or
 * grid style persist in preferences. A broadcast receiver reloads the list from the database when
 * files are deleted or unhidden elsewhere.
 */
package com.lannelix.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.gallery.store.GalleryStore;
import app.gallery.store.HideFolderStore;

import com.btbapps.core.utils.EventLogger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lannelix.MyApplication;
import com.lannelix.R;
import com.lannelix.activity.MainActivity;
import com.lannelix.activity.PlayVideoActivity;
import com.lannelix.adapter.HiddenFileAdapter;
import com.lannelix.databinding.FragmentHiddenFilesBinding;
import com.lannelix.dialog.NativeAdMessageDialog;
import com.lannelix.dialog.PathPickerDialog;
import com.lannelix.model.GalleryModel;
import com.lannelix.model.HideFolder;
import com.lannelix.util.AppConstants2;
import com.lannelix.util.GalleryFileHelper;
import com.lannelix.util.KeyboardUtils;
import com.lannelix.util.MediaScanner;
import com.lannelix.util.PreferenceUtils;
import com.lannelix.util.TimeFormatUtils;
import com.lannelix.util.FragmentNavigator;
import com.lannelix.util.VipUtils;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.ListIterator;

import kotlin.Unit;

import message.MessageUtils;

import database.GalleryDatabaseHelper;

/**
 * Acts as the adapter's row-tap and per-row option listener and as the receiver of the destination
 * chosen in the unhide path dialog.
 */
public class HiddenFolderFragment extends BaseActivityFragment implements HiddenFileAdapter.OnSelectionListener, HiddenFileAdapter.OnOptionClickListener, PathPickerDialog.PathSelectedListener {

   /**
    * Holds the most recently shown alert dialog, whether sort, item menu, rename or details, so
    * onStart can dismiss it after the fragment was stopped.
    */
   private AlertDialog activeDialog;
   private SharedPreferences prefs;
   private int sortBy;
   /**
    * Set in onStop and consumed in the next onStart, so open dialogs are closed once when the
    * screen comes back.
    */
   private boolean dialogPendingDismiss = false;
   private HideFolder folder;
   /**
    * Index into HideFolderStore, read from the "key_hidden_folder_position" preference; it decides
    * which folder this screen shows.
    */
   private int hiddenFolderPosition;
   /**
    * Guards every mutation of the GalleryStore list and the adapter items from worker threads, so
    * a reload cannot interleave with a delete or an unhide.
    */
   private final Object lock = new Object();
   private GalleryDatabaseHelper repository;
   private BroadcastReceiver receiver;
   private int sortDirection;
   /**
    * Adapter position of the file for a single-file unhide; it stays -1 until the item menu stores
    * a position.
    */
   private int selectedPosition = -1;
   private HiddenFileAdapter adapter;
   private MenuItem selectAllItem;
   private NativeAdMessageDialog deleteDialog;
   private PathPickerDialog unhideDialog;
   /**
    * Reset by startUnhide, incremented by processFile on the worker thread, and read by
    * onUnhideFinished to choose the result message.
    */
   private int successCount = 0;
   private int errorCount;
   private FragmentHiddenFilesBinding binding;
   /**
    * Destination base for unhide: showUnhideDialog sets it to the folder's unhide directory, and
    * processFile overwrites it with the full path of each file.
    */
   private String currentPath;
   private Menu toolbarMenu;
   private EditText searchEdit;
   /**
    * Only the latest subscription is kept: each load, delete, unhide or receiver reload overwrites
    * it, and onDestroyView disposes only that one.
    */
   private Disposable disposable;
   /**
    * Chosen by showUnhideDialog and read by processFilesAsync to pick between a bulk and a
    * single-file unhide.
    */
   private boolean unhideAllEdited;

   private void setupToolbar(View view) {
      Toolbar toolbar = view.findViewById(R.id.toolbarHideFiles);
      toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
      // The menu is fetched before inflateMenu, but inflation fills this same Menu object, so
      // initViews can later find the list/grid item through it.
      toolbarMenu = toolbar.getMenu();

      toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
      toolbar.inflateMenu(R.menu.menu_hidden_files);
      toolbar.setOnMenuItemClickListener(item -> onToolbarMenuItemClick(item));

      searchEdit = binding.toolbarSearch.findViewById(R.id.edt_search);
      searchEdit.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            // The query is lowercased before filtering, so "IMG" and "img" match the same rows; a
            // result of 0 matches brings up the empty label.
            if (adapter.filter(s.toString().toLowerCase()) > 0) {
               binding.tvNoFile.setVisibility(View.GONE);
               return;
            }

            binding.tvNoFile.setVisibility(View.VISIBLE);
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {

         }
      });

      // Enter only hides the keyboard and consumes the key; filtering already happens on each text
      // change.
      searchEdit.setOnKeyListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));
      binding.toolbarSearch.findViewById(R.id.btn_close_search).setOnClickListener(v -> closeSearch(v));

      // The edit toolbar is built once here and kept hidden; enterEditMode shows it and
      // exitEditMode hides it again.
      binding.toolbarHideFilesEdit.setNavigationIcon(R.drawable.ic_multiply);
      binding.toolbarHideFilesEdit.setNavigationOnClickListener(v -> onCancelEditClick(v));
      binding.toolbarHideFilesEdit.inflateMenu(R.menu.menu_hidden_files_edit);
      binding.toolbarHideFilesEdit.setVisibility(View.GONE);
      binding.toolbarHideFilesEdit.setOnMenuItemClickListener(item -> onSelectAllClick(item));
   }

   /**
    * Runs on a new thread from startDeleteTask. The true result is only there because the
    * Observable needs a non-null value to emit.
    */
   private Boolean deleteSelectedFiles() throws Exception {
      removeEditedFiles();
      // removeEditedFiles pruned the store list in place, so the adapter receives the list without
      // the deleted files.
      adapter.setItems(GalleryStore.getInstance().getItems());
      return true;
   }

   /**
    * Main-thread end of the bulk delete: it hides the loading overlay, shows the folder's
    * decremented file count and leaves edit mode.
    */
   private void onDeleteFinished(Boolean result) throws Throwable {
      binding.layoutLoading.getRoot().setVisibility(View.GONE);
      binding.tvSumFile.setText(folder.getFileSum() + " " + getString(R.string.file));
      exitEditMode();
      refreshCover();
      MessageUtils.show(getContext(),getString(R.string.delete_succes));
   }

   /**
    * unhideAllEdited is set by showUnhideDialog. True processes every edited item; false processes only
    * selectedPosition. If that position no longer resolves to an item, nothing is changed, yet
    * true is still returned and the finish handler still runs.
    */
   private Boolean processFilesAsync(String pathType) throws Exception {
      // A bulk unhide walks every edited store item; a single unhide reads the adapter item at
      // selectedPosition.
      if (unhideAllEdited) {
         processSelectedFiles(pathType);
      } else {
         GalleryModel galleryModel = adapter.getItem(selectedPosition);
         if (galleryModel != null) {
            processFile(pathType, galleryModel);
            // processFile only decremented the count in memory, so the folder is written back
            // here, then the store is refilled from the database so the moved file drops out, and
            // the saved sort is applied again.
            repository.updateFolder(folder);
            GalleryStore.getInstance().setItems(repository.getFilesByFolderId(folder.getId()));
            GalleryFileHelper.sortModels(GalleryStore.getInstance().getItems(), sortBy, sortDirection);
            adapter.setItems(GalleryStore.getInstance().getItems());
         }
      }
      return true;
   }

   /**
    * Chooses the message from the counters: 3 errors and 0 successes show "3" plus the file-error
    * text, while 2 successes and 1 error show the done text followed by "1" and the file-error
    * text.
    */
   private void onUnhideFinished(Boolean result) throws Throwable {
      binding.layoutLoading.getRoot().setVisibility(View.GONE);
      binding.tvSumFile.setText(folder.getFileSum() + " " + getString(R.string.file));
      exitEditMode();
      refreshCover();
      if (errorCount > 0) {
         if (successCount == 0) {
            MessageUtils.show(getActivity(), errorCount + " " + getString(R.string.file_error));
         } else {
            MessageUtils.show(getActivity(), getString(R.string.done) + ". " + errorCount + " " + getString(R.string.file_error));
         }
      } else {
         MessageUtils.show(getActivity(), getString(R.string.unhide_successfully));
      }
   }

   /**
    * Handles the main toolbar items; it returns false for each of them, so the click is reported
    * as not consumed.
    */
   private boolean onToolbarMenuItemClick(MenuItem item) {
      switch (item.getItemId()) {
         case R.id.action_edit:
            if (GalleryStore.getInstance().getCount() > 0) {
               // The static flag is read by every adapter instance, and the full refresh makes
               // each row rebind under the new mode before the edit bars are shown.
               HiddenFileAdapter.selectionMode = true;
               adapter.notifyDataSetChanged();
               enterEditMode();
            } else {
               MessageUtils.show(getContext(), getString(R.string.no_item));
            }
            break;
         case R.id.action_list:
            // Toggles the stored style between 0 and 1; setupRecyclerLayout turns 0 into a linear
            // list and anything else into a two-column grid.
            if (PreferenceUtils.getStyleAdapter(this.hostActivity) == 0) {
               PreferenceUtils.setStyleAdapter(1, this.hostActivity);
            } else {
               PreferenceUtils.setStyleAdapter(0, this.hostActivity);
            }
            setupRecyclerLayout();
            updateViewModeIcon(item);
            break;
         case R.id.action_search:
            // The search bar only appears here; the focus and keyboard are requested so the user
            // can type at once.
            binding.toolbarSearch.setVisibility(View.VISIBLE);
            searchEdit.requestFocus();
            KeyboardUtils.showKeyboard(getContext(), searchEdit);
            break;
         case R.id.action_sort:
            if (GalleryStore.getInstance().getCount() > 0) {
               showSortByDialog();
            } else {
               MessageUtils.show(getContext(), getString(R.string.no_item));
            }
            break;
         case android.R.id.home:
            // The system home id pops the activity's back stack directly instead of going through
            // handleBack.
            getActivity().getSupportFragmentManager().popBackStack();
            break;
         default:
            break;
      }
      return false;
   }

   private boolean onSearchKey(View view, int keyCode, KeyEvent event) {
      if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
         KeyboardUtils.hideKeyboard(getContext(), searchEdit);
         return true;
      }
      return false;
   }

   /**
    * Clearing the text fires the search watcher, which filters again with an empty query before
    * the bar is hidden.
    */
   private void closeSearch(View view) {
      searchEdit.setText("");
      binding.toolbarSearch.setVisibility(View.GONE);
      KeyboardUtils.hideKeyboard(getContext(), searchEdit);
   }

   /**
    * Compares the edited count with the store count: with 3 of 5 marked, a tap marks all and shows
    * "5/5", and a second tap clears them and shows "0/5". The item is kept so enterEditMode can
    * reset its icon later.
    */
   private boolean onSelectAllClick(MenuItem item) {
      if (item.getItemId() == R.id.action_select_all) {
         this.selectAllItem = item;
         int mediaCount = GalleryStore.getInstance().getCount();
         if (this.adapter.getEditedCount() < mediaCount) {
            this.adapter.setAllEdited(true);
            item.setIcon(R.drawable.ic_check_square_button_outline);
            this.binding.tvTitleFileEdit.setText(mediaCount + "/" + mediaCount);
         } else if (this.adapter.getEditedCount() == mediaCount) {
            this.adapter.setAllEdited(false);
            item.setIcon(R.drawable.ic_square_button_outline);
            this.binding.tvTitleFileEdit.setText("0/" + mediaCount);
         }

         this.adapter.notifyDataSetChanged();
      }

      return false;
   }

   /**
    * Runs on the io scheduler from subscribeLoad; the true value only lets the Observable emit.
    */
   private Boolean reloadFiles() throws Exception {
      this.loadFolderData();
      return true;
   }

   /**
    * loadFolderData can return before it sets folder, so the title and count are updated only when
    * a folder was found.
    */
   private void onReloadFinished(Boolean result) throws Throwable {
      this.adapter.notifyDataSetChanged();
      if (this.folder != null) {
         this.binding.tvSumFile.setText(folder.getFileSum() + " " + this.getString(R.string.file));
      }

      if (this.folder != null) {
         this.binding.collapse.setTitle(this.folder.getFolderName());
      }

      // The edit counter starts at zero marked files out of the loaded count, for example "0/12".
      this.binding.tvTitleFileEdit.setText("0/" + GalleryStore.getInstance().getCount());
      this.refreshCover();
   }

   private void onSortOrderSelected(DialogInterface dialog, int which) {
      // which follows showSortOrderDialog's list, so 0 is descending and 1 is ascending.
      this.sortDirection = which;
      GalleryFileHelper.sortModels(GalleryStore.getInstance().getItems(), this.sortBy, this.sortDirection);
      this.adapter.setItems(GalleryStore.getInstance().getItems());
      this.adapter.notifyDataSetChanged();
      this.refreshCover();
      // Both choices are saved only once a direction is picked; initViews reads them back on the
      // next visit.
      this.prefs.edit().putInt("key_sort_by", this.sortBy).apply();
      this.prefs.edit().putInt("key_sort_by_direction", this.sortDirection).apply();
      dialog.dismiss();
   }

   /**
    * The indices follow the menuOptions order: 0 unhide, 1 rename, 2 delete, 3 details. Unhide
    * stores the position first because showUnhideDialog reads it.
    */
   private void onItemActionSelected(int position, DialogInterface dialog, int which) {
      switch (which) {
         case 0:
            this.selectedPosition = position;
            this.showUnhideDialog(false);
            break;
         case 1:
            this.showRenameDialog(position);
            break;
         case 2:
            this.confirmDeleteItem(position);
            break;
         case 3:
            this.showDetails(position);
      }

      dialog.dismiss();
   }

   /**
    * Returns null as the Unit result expected by the dialog callback. The position is the adapter's;
    * the store drops the same model, so both stay aligned under a search filter. If the item is
    * gone, only the failure toast is shown.
    */
   private Unit deleteFile(int position) {
      // The add button may have been hidden by scrolling, so it is shown again before the item is
      // removed.
      this.binding.fabMenu.showMenuButton(true);
      GalleryModel galleryModel = this.adapter.getItem(position);
      if (galleryModel == null) {
         MessageUtils.show(this.getContext(), R.string.delete_failed);
         return null;
      }

      // The hidden copy is removed from disk first, then the database row goes and the folder's
      // count drops by one and is saved.
      File file = new File(galleryModel.getHiddenPath());
      if (file.exists()) {
         file.delete();
      }

      this.repository.deleteFile(galleryModel);
      this.folder.setFileSum(this.folder.getFileSum() - 1);
      this.repository.updateFolder(this.folder);
      // The same model object is removed from the store and the adapter, so the count shown and
      // the cover stay in step.
      GalleryStore.getInstance().getItems().remove(galleryModel);
      this.adapter.removeItem(position);
      this.binding.tvSumFile.setText(folder.getFileSum() + " " + this.getString(R.string.file));
      this.refreshCover();
      MessageUtils.show(this.getContext(), this.getString(R.string.delete_succes));
      return null;
   }

   /**
    * Handles the rename dialog's OK button: the name is checked, a new origin path is built, and
    * the database record and the row are updated.
    */
   private void renameFile(EditText editText, int position, DialogInterface dialog, int which) {
      // The name is lowercased and trimmed, so "  Beach " becomes "beach".
      String inputName = editText.getText().toString().toLowerCase().trim();
      if (!inputName.equals("") && inputName.length() >= 1) {
         if (FragmentNavigator.containsInvalidChar(inputName)) {
            MessageUtils.show(this.getContext(), this.getString(R.string.file_name_error));
         } else {
            GalleryModel galleryModel = this.adapter.getItem(position);
            if (galleryModel == null) {
               MessageUtils.show(this.getContext(), this.getString(R.string.rename_failed));
               return;
            }

            // Only the recorded origin path and display name change; the hidden file on disk keeps
            // its path. With origin "/sdcard/DCIM/a.jpg" and input "beach", the new origin is
            // "/sdcard/DCIM/beach.jpg".
            String hiddenPath = galleryModel.getOriginPath();
            String fileExtension = GalleryFileHelper.getFileExtension(hiddenPath);
            if (GalleryFileHelper.isAvatarNameUnique(inputName + "." + fileExtension)) {
               // When the origin path has no '/' after index 0, no record changes and the success
               // message is still shown.
               if (hiddenPath.lastIndexOf("/") > 0) {
                  galleryModel.setOriginPath(hiddenPath.substring(0, hiddenPath.lastIndexOf("/") + 1) + inputName + "." + fileExtension);
                  galleryModel.setAvatarName(inputName + "." + fileExtension);
                  this.repository.updateFile(galleryModel);
                  this.adapter.updateItem(position, galleryModel);
                  this.adapter.notifyItemChanged(position);
               }

               MessageUtils.show(this.getContext(), this.getString(R.string.rename_success));
            } else {
               MessageUtils.show(this.getContext(), this.getString(R.string.file_name_exist));
            }
         }
      } else {
         MessageUtils.show(this.getContext(), this.getString(R.string.file_name_empty));
      }

      dialog.dismiss();
   }

   /**
    * Called from the dialog's show listener, once the field is attached to a window that can take
    * input.
    */
   private void showKeyboard(EditText editText, DialogInterface dialog) {
      InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
   }

   private void onSortBySelected(DialogInterface dialog, int which) {
      // which follows showSortByDialog's list: 0 added, 1 name, 2 file size. It is kept in the
      // field but saved to preferences only after a direction is picked.
      this.sortBy = which;
      dialog.dismiss();
      this.showSortOrderDialog();
   }

   /**
    * The initial load: loadFolderData runs on the io scheduler, and the views are refreshed on the
    * main thread.
    */
   private void subscribeLoad() {
      this.disposable = io.reactivex.rxjava3.core.Observable.fromCallable(() -> {
         return HiddenFolderFragment.this.reloadFiles();
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(result -> this.onReloadFinished(result));
   }

   /**
    * The receiver is created and registered only when the fragment is attached to an activity, and
    * onDestroyView unregisters it.
    */
   private void registerFileActionReceiver() {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("action_hidden_file_del");
      intentFilter.addAction("action_hidden_file_move");
      intentFilter.addAction("action_hidden_file_unhide");
      if (this.getActivity() != null) {
         this.receiver = new BroadcastReceiver() {
            private Boolean reloadInBackground() throws Exception {
               HiddenFolderFragment.this.reloadFromDb();
               return true;
            }

            private void onReloadDone(Boolean result) throws Throwable {
               HiddenFolderFragment.this.adapter.notifyDataSetChanged();
               HiddenFolderFragment.this.refreshCover();
               HiddenFolderFragment.this.binding.tvSumFile.setText(GalleryStore.getInstance().getCount() + " " + HiddenFolderFragment.this.getString(R.string.file));
               HiddenFolderFragment.this.binding.fabMenu.showMenuButton(true);
            }

            @Override
            public void onReceive(Context context, Intent intent) {
               if (intent != null) {
                  int n = -1;
                  // The hash code picks a candidate case and equals confirms it, since two
                  // different strings can share a hash code.
                  switch (intent.getAction().hashCode()) {
                     case -1569487436:
                        if (intent.getAction().equals("action_hidden_file_del")) {
                           n = 0;
                        }
                        break;
                     case -1409192120:
                        if (intent.getAction().equals("action_hidden_file_move")) {
                           n = 2;
                        }
                        break;
                     case -1091229422:
                        if (intent.getAction().equals("action_hidden_file_unhide")) {
                           n = 1;
                        }
                        break;
                  }

                  // Delete (0) and unhide (1) both reload from the database. Move (2) matches no
                  // case, so it causes no reload.
                  switch (n) {
                     case 0:
                     case 1:
                        // This subscription replaces any stored disposable, so a load still
                        // running is no longer disposed in onDestroyView.
                        disposable = io.reactivex.rxjava3.core.Observable.fromCallable(() -> this.reloadInBackground()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                           .subscribe(result -> this.onReloadDone(result));
                  }
               }
            }
         };
         // From API 33 a receiver of the app's own broadcasts must be registered as not exported.
         if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            this.getActivity().registerReceiver(this.receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
         } else {
            this.getActivity().registerReceiver(this.receiver, intentFilter);
         }
      }
   }

   /**
    * Second step of sorting: the position of the tapped option becomes sortDirection.
    */
   private void showSortOrderDialog() {
      String[] sortOptions = new String[]{this.getString(R.string.descending), this.getString(R.string.ascending)};
      AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
      builder.setTitle(this.getString(R.string.sort_by));
      builder.setItems(sortOptions, (dialog, which) -> onSortOrderSelected(dialog, which));
      this.activeDialog = builder.create();
      this.activeDialog.show();
   }

   private void confirmDelete() {
      // Opens the confirmation only when at least one row is marked; the callback returns null as
      // the Unit the dialog expects.
      if (this.adapter.getEditedCount() > 0) {
         this.deleteDialog = NativeAdMessageDialog.newInstance(this.getString(R.string.message_delete_file), () -> {
            this.startDeleteTask();
            return null;
         });
         this.deleteDialog.show(this.getActivity().getSupportFragmentManager(), NativeAdMessageDialog.class.getSimpleName());
      } else {
         MessageUtils.show(this.getContext(), this.getString(R.string.no_item_selected));
      }
   }

   /**
    * The order of menuOptions fixes the indices that onItemActionSelected switches on.
    */
   private void showItemMenu(int position) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
      String[] menuOptions = new String[]{this.getString(R.string.unhide), this.getString(R.string.rename), this.getString(R.string.delete), this.getString(R.string.details)};
      builder.setItems(menuOptions, (dialog, item) -> this.onItemActionSelected(position, dialog, item));
      this.activeDialog = builder.create();
      this.activeDialog.show();
   }

   private void confirmDeleteItem(int position) {
      // With no context, no dialog is built and nothing is deleted.
      if (this.getContext() == null) {
         return;
      }
      this.deleteDialog = NativeAdMessageDialog.newInstance(this.getString(R.string.message_delete_file), () -> {
         return this.deleteFile(position);
      });
      this.deleteDialog.show(this.getActivity().getSupportFragmentManager(), NativeAdMessageDialog.class.getSimpleName());
   }

   /**
    * Positions outside the adapter's list show nothing.
    */
   private void showDetails(int position) {
      if (position >= 0 && position < this.adapter.getItemCount()) {
         AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
         builder.setTitle(this.getString(R.string.details));
         View dialogView = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_details_file, null);
         TextView fileName = dialogView.findViewById(R.id.tvNameFileOrigin);
         TextView hidePath = dialogView.findViewById(R.id.tvHidePath);
         TextView originPath = dialogView.findViewById(R.id.tvOriginPath);
         TextView fileSize = dialogView.findViewById(R.id.tvFileSize);
         TextView createDate = dialogView.findViewById(R.id.tvAddedTime);

         GalleryModel fileModel = this.adapter.getItem(position);
         fileName.setText(fileModel.getAvatarName());
         hidePath.setText(fileModel.getHiddenPath());
         originPath.setText(fileModel.getOriginPath());
         // Formats the byte count for the locale, so a size of 2048 shows as about "2.0 kB".
         fileSize.setText(Formatter.formatFileSize(this.getContext(), fileModel.getSize()));
         createDate.setText(TimeFormatUtils.formatDate(fileModel.getCreateDay(), "MMM dd, yyyy"));

         builder.setView(dialogView).setPositiveButton(this.getString(R.string.ok), (dialog, which) -> {
            dialog.dismiss();
         });

         this.activeDialog = builder.create();
         this.activeDialog.show();
      }
   }

   /**
    * Reuses the new-folder layout. The watcher shows the too-long message on every change while
    * the text is 30 characters or longer; it does not trim the text.
    */
   private void showRenameDialog(int position) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
      View dialogView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_new_folder, null);
      builder.setView(dialogView);
      EditText nameEdit = dialogView.findViewById(R.id.edtFolerName);
      nameEdit.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (nameEdit.getText().length() >= 30) {
               MessageUtils.show(HiddenFolderFragment.this.getContext(), HiddenFolderFragment.this.getString(R.string.name_is_too_long));
            }
         }
      });
      builder.setTitle(this.getString(R.string.rename))
              .setPositiveButton(this.getString(R.string.ok), (dialog, which) -> this.renameFile(nameEdit, position, dialog, which))
              .setNegativeButton(this.getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
      this.activeDialog = builder.create();
      // The keyboard is requested in the show listener, because before show the field has no
      // window to take input.
      this.activeDialog.setOnShowListener(dialog -> showKeyboard(nameEdit, dialog));
      this.activeDialog.show();
   }

   /**
    * First step of sorting: the tap stores the field and opens the direction dialog.
    */
   private void showSortByDialog() {
      String[] sortOptions = new String[]{getString(R.string.added), getString(R.string.name), getString(R.string.file_size)};
      AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
      builder.setTitle(this.getString(R.string.sort_by));
      builder.setItems(sortOptions, (dialog, which) -> this.onSortBySelected(dialog, which));
      this.activeDialog = builder.create();
      this.activeDialog.show();
   }

   private void onUnhideEditClick() {
      // Opens the bulk unhide dialog only when at least one row is marked.
      if (this.adapter.getEditedCount() > 0) {
         this.showUnhideDialog(true);
      } else {
         MessageUtils.show(this.getContext(), this.getString(R.string.no_item_selected));
      }
   }

   private void openAddFiles(int displayMode) {
      // The floating menu is closed without animation before the add screen is pushed on top.
      if (this.binding.fabMenu.isOpened()) {
         this.binding.fabMenu.close(false);
      }
      FolderSelectFragment folderSelectFragment = FolderSelectFragment.newInstance(displayMode);
      FragmentNavigator.addFragmentWithBackStack(this.getActivity().getSupportFragmentManager(), folderSelectFragment);
      // Writes 1 to the "key_hidden_folder_select" preference for the added screen to read.
      this.prefs.edit().putInt("key_hidden_folder_select", 1).apply();
   }

   /**
    * A single-file unhide reads selectedPosition, so that field must be set before calling with
    * allEdited false. For several files, at most two origin paths are previewed. For example, five
    * selected items give two lines and a third line of "...".
    */
   private void showUnhideDialog(boolean allEdited) {
      // The mode is stored before the dialog opens, because onPathSelected later leads to
      // processFilesAsync, which reads it.
      this.unhideAllEdited = allEdited;
      this.unhideDialog = PathPickerDialog.newInstance(allEdited ? PathPickerDialog.MODE_SECOND : PathPickerDialog.MODE_DEFAULT);
      this.unhideDialog.setOnPathSelectedListener(this);
      Bundle args = new Bundle();
      // For a folder named "Trip", the default destination is UNHIDE_DIR + "/Trip".
      this.currentPath = GalleryFileHelper.UNHIDE_DIR + "/" + this.folder.getFolderName();
      if (!allEdited) {
         // Single mode offers the file's own spot in the unhide folder and its recorded origin as
         // the two destinations.
         GalleryModel fileModel = this.adapter.getItem(this.selectedPosition);
         args.putString("other_path", this.currentPath + "/" + fileModel.getAvatarName());
         args.putString("origin_path", fileModel.getOriginPath());
      } else {
         StringBuilder pathBuilder = new StringBuilder();
         int count = 0;
         for (GalleryModel item : GalleryStore.getInstance().getItems()) {
            if (!item.isEdited()) continue;
            if (++count > 2) {
               pathBuilder.append("\n");
               pathBuilder.append("...");
               break;
            }
            // The newline goes before every preview path but the first, so the text never starts
            // with an empty line.
            if (pathBuilder.length() > 0) {
               pathBuilder.append("\n");
            }
            pathBuilder.append(item.getOriginPath());
         }
         // For several files the alternate destination is the folder directory itself, since each
         // file keeps its own name there.
         args.putString("other_path", this.currentPath);
         args.putString("origin_path", pathBuilder.toString());
      }
      this.unhideDialog.setArguments(args);
      this.unhideDialog.show(this.getActivity().getSupportFragmentManager(), PathPickerDialog.class.getSimpleName());
   }

   /**
    * Leaves edit mode: the static flag is cleared, the normal bars come back, and every mark is
    * cleared so the next edit mode starts at zero.
    */
   private void exitEditMode() {
      this.binding.fabMenu.showMenuButton(true);
      HiddenFileAdapter.selectionMode = false;
      this.binding.collapse.setTitle(this.folder.getFolderName());
      this.binding.fabMenu.setVisibility(View.VISIBLE);
      this.binding.toolbarHideFilesEdit.setVisibility(View.GONE);
      this.binding.viewOverlayEditBottom.setVisibility(View.GONE);
      this.adapter.setAllEdited(false);
      this.adapter.notifyDataSetChanged();
      this.refreshCover();
   }

   // Restores one hidden file either to its original location (via the SD card tree when needed) or into the unhide folder
   private void processFile(String pathType, GalleryModel galleryModel) {
      // currentPath is overwritten per file. For folder "Trip" and file "a.jpg" it becomes
      // UNHIDE_DIR + "/Trip/a.jpg". It is the destination whenever the chosen path is not
      // "origin_path".
      String rootPath = "/" + this.folder.getFolderName() + "/" + galleryModel.getAvatarName();
      this.currentPath = GalleryFileHelper.UNHIDE_DIR + rootPath;
      // Only the literal "origin_path" sends the file back to where it came from; any other value
      // moves it into the unhide folder.
      if (pathType.equals("origin_path")) {
         boolean isReferToSDCard = GalleryFileHelper.isOutsideExternalStorage(galleryModel.getOriginPath());
         String savedRootPath = this.prefs.getString("key_root_path", null);
         // The document-tree move is used only when the origin is outside primary external storage
         // and a root tree was saved. The tree opened is the one recorded on the model, not the
         // saved preference value.
         if (isReferToSDCard && savedRootPath != null) {
            DocumentFile documentFile = DocumentFile.fromTreeUri(this.getActivity(), Uri.parse(galleryModel.getRootPath()));
            // A tree that no longer exists counts as an error, and the file stays hidden.
            if (documentFile.exists()) {
               if (GalleryFileHelper.moveFileWithSaf(this.getContext(), galleryModel.getRootPath(), galleryModel.getHiddenPath(), galleryModel.getOriginPath())) {
                  // On each successful move the record is deleted, the in-memory count drops, and
                  // the restored file is registered with the media store. The caller saves the
                  // folder afterwards.
                  this.repository.deleteFile(galleryModel);
                  this.folder.setFileSum(this.folder.getFileSum() - 1);
                  MediaScanner.addToMediaStore(this.getActivity(), galleryModel.getOriginPath(), galleryModel.getFileType());
                  ++this.successCount;
               } else {
                  ++this.errorCount;
               }
            } else {
               ++this.errorCount;
            }
         } else if (GalleryFileHelper.moveFile(this.folder.getFolderName(), galleryModel.getHiddenPath(), galleryModel.getOriginPath())) {
            this.repository.deleteFile(galleryModel);
            this.folder.setFileSum(this.folder.getFileSum() - 1);
            MediaScanner.addToMediaStore(this.getActivity(), galleryModel.getOriginPath(), galleryModel.getFileType());
            ++this.successCount;
         } else {
            ++this.errorCount;
         }
      } else if (GalleryFileHelper.moveFile(this.folder.getFolderName(), galleryModel.getHiddenPath(), this.currentPath)) {
         this.repository.deleteFile(galleryModel);
         this.folder.setFileSum(this.folder.getFileSum() - 1);
         MediaScanner.addToMediaStore(this.getActivity(), this.currentPath, galleryModel.getFileType());
         ++this.successCount;
      } else {
         ++this.errorCount;
      }
   }

   /**
    * processFile changes only the database and the counters, not the store list, so the loop can
    * iterate the list directly. The list is then refilled from the database, sorted and handed to
    * the adapter.
    */
   private void processSelectedFiles(String pathType) {
      synchronized (this.lock) {
         for (GalleryModel item : GalleryStore.getInstance().getItems()) {
            if (!item.isEdited()) continue;
            processFile(pathType, item);
         }
         // The folder is written once after the loop, carrying every decrement made for the moved
         // files.
         this.repository.updateFolder(this.folder);
         GalleryStore.getInstance().setItems(this.repository.getFilesByFolderId(this.folder.getId()));
         GalleryFileHelper.sortModels(GalleryStore.getInstance().getItems(), this.sortBy, this.sortDirection);
         this.adapter.setItems(GalleryStore.getInstance().getItems());
      }
   }

   /**
    * The icon and title follow the stored style: 1 shows the grid icon, and any other value shows
    * the list icon.
    */
   private void updateViewModeIcon(MenuItem item) {
      if (PreferenceUtils.getStyleAdapter(this.hostActivity) == 1) {
         item.setIcon(R.drawable.ic_grid);
         item.setTitle(this.getString(R.string.grid));
      } else {
         item.setIcon(R.drawable.ic_list);
         item.setTitle(this.getString(R.string.list));
      }
   }

   /**
    * The loading overlay stays until onDeleteFinished hides it; the work runs on a new thread, and
    * the result arrives on the main thread.
    */
   private void startDeleteTask() {
      this.binding.layoutLoading.getRoot().setVisibility(View.VISIBLE);
      this.disposable = io.reactivex.rxjava3.core.Observable.fromCallable(() -> {
         return this.deleteSelectedFiles();
      }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(result -> this.onDeleteFinished(result));
   }

   /**
    * Deletes every marked file from disk and the database and drops it from the store. For 5 files
    * with 2 marked, the count falls by 2 and the folder is saved once.
    */
   private void removeEditedFiles() {
      synchronized (this.lock) {
         // The iterator's remove is used because removing from the list while looping over it with
         // a for-each would throw ConcurrentModificationException.
         ListIterator<GalleryModel> iterator = GalleryStore.getInstance().getItems().listIterator();
         while (iterator.hasNext()) {
            GalleryModel item = iterator.next();
            if (!item.isEdited()) continue;
            File hiddenFile = new File(item.getHiddenPath());
            if (hiddenFile.exists()) {
               hiddenFile.delete();
            }
            this.repository.deleteFile(item);
            this.folder.setFileSum(this.folder.getFileSum() - 1);
            iterator.remove();
         }
         this.repository.updateFolder(this.folder);
      }
   }

   /**
    * The store is cleared first, so a null galleryCache or a missing folder leaves the list
    * empty. The folder is taken from the position saved in preferences, and the saved sort is
    * applied before the adapter sees the items.
    */
   private void loadFolderData() {
      synchronized (this.lock) {
         GalleryStore.getInstance().clear();
         if (GalleryFileHelper.galleryCache != null) {
            this.folder = HideFolderStore.getInstance().getFolder(this.hiddenFolderPosition);
            if (this.folder == null) return;
            if (GalleryFileHelper.galleryCache.get(this.folder.getId()) != null) {
               List<GalleryModel> folderFiles = GalleryFileHelper.galleryCache.get(this.folder.getId());
               if (folderFiles != null) {
                  GalleryStore.getInstance().setItems(folderFiles);
               }
            }

            GalleryFileHelper.sortModels(GalleryStore.getInstance().getItems(), this.sortBy, this.sortDirection);
            this.adapter.setItems(GalleryStore.getInstance().getItems());
         }
      }
   }

   /**
    * Used after outside broadcasts; unlike loadFolderData, it reads the database instead of the
    * cache and assumes folder was already set.
    */
   private void reloadFromDb() {
      synchronized (this.lock) {
         GalleryStore.getInstance().setItems(this.repository.getFilesByFolderId(this.folder.getId()));
         GalleryFileHelper.sortModels(GalleryStore.getInstance().getItems(), this.sortBy, this.sortDirection);
         this.adapter.setItems(GalleryStore.getInstance().getItems());
      }
   }

   /**
    * The progress view stays visible until the new viewer calls hideLoading back.
    */
   private void openFileDetail(GalleryModel selectedFile) {
      if (this.getActivity() != null) {
         this.binding.layoutProgress.setVisibility(View.VISIBLE);

         PhotoViewFragment photoViewFragment = PhotoViewFragment.newInstance(
                 selectedFile.getId(),
                 this.hiddenFolderPosition,
                 this::hideLoading
         );

         // commitAllowingStateLoss lets the transaction go through even after the activity saved
         // its state.
         this.getActivity().getSupportFragmentManager()
                 .beginTransaction().setCustomAnimations(R.anim.slide_right_enter, R.anim.slide_right_exit, R.anim.slide_right_enter, R.anim.slide_right_exit)
                 .add(R.id.main_container, photoViewFragment)
                 .addToBackStack(photoViewFragment.getClass().getSimpleName())
                 .commitAllowingStateLoss();
      }
   }

   private void hideLoading() {
      this.binding.layoutProgress.setVisibility(View.GONE);
   }

   private void startUnhide(String pathType) {
      // The counters are reset before the worker starts, because processFile only increments them.
      this.errorCount = 0;
      this.successCount = 0;
      this.binding.layoutLoading.getRoot().setVisibility(View.VISIBLE);
      // This task has an error handler that hides the overlay and shows a failure message; the
      // other background tasks subscribe without one.
      this.disposable = io.reactivex.rxjava3.core.Observable.fromCallable(() -> this.processFilesAsync(pathType)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(result -> this.onUnhideFinished(result), error -> this.onUnhideFailed(error));
   }

   private void onUnhideFailed(Throwable error) throws Throwable {
      this.binding.layoutLoading.getRoot().setVisibility(View.GONE);
      MessageUtils.show(this.getContext(), R.string.unhide_failed);
   }

   private void onNavigationClick(View view) {
      getActivity().onBackPressed();
   }

   private void onCancelEditClick(View view) {
      exitEditMode();
   }

   /**
    * The first item in the current sort order becomes the header image, loaded from its hidden
    * path. An empty store brings back the default image and the empty label.
    */
   private void refreshCover() {
      if (GalleryStore.getInstance().getCount() > 0) {
         GalleryModel fileModel = GalleryStore.getInstance().getItem(0);
         RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.default_image_folder_avatar).error(R.drawable.default_image_folder_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
         Glide.with(this.getContext()).load(new File(fileModel.getHiddenPath())).apply(options).into(this.binding.expandedImage);
         this.binding.tvNoFile.setVisibility(View.GONE);
      } else {
         this.binding.expandedImage.setImageResource(R.drawable.default_image_folder_avatar);
         this.binding.tvNoFile.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void onItemSelected(int position) {
      // The position is checked against the store count but resolved through the adapter; taps
      // outside that range do nothing.
      if (position >= 0 && position < GalleryStore.getInstance().getCount()) {
         KeyboardUtils.hideKeyboard(this.getContext(), this.searchEdit);
         // In edit mode a tap only refreshes the counter and the select-all item: with 5 of 5
         // marked it offers "unselect", otherwise "select all".
         if (HiddenFileAdapter.selectionMode) {
            MenuItem selectAllItem = this.binding.toolbarHideFilesEdit.getMenu().getItem(0);
            int editedCount = this.adapter.getEditedCount();
            this.binding.tvTitleFileEdit.setText(editedCount + "/" + GalleryStore.getInstance().getCount());
            if (editedCount == GalleryStore.getInstance().getCount()) {
               selectAllItem.setIcon(R.drawable.ic_check_square_button_outline);
               selectAllItem.setTitle(this.getString(R.string.unselect));
            } else {
               selectAllItem.setIcon(R.drawable.ic_square_button_outline);
               selectAllItem.setTitle(this.getString(R.string.select_all));
            }

         } else {
            GalleryModel fileModel = this.adapter.getItem(position);
            if (fileModel == null) return;
            // Videos open the player with their hidden path; other files open the in-app viewer,
            // and the VIP ad follows only when the app is not locked.
            if (fileModel.getFileType() == GalleryDatabaseHelper.TYPE_VIDEO) {
               Intent intent = new Intent(this.getContext(), PlayVideoActivity.class);
               intent.putExtra("video_name", fileModel.getAvatarName());
               intent.putExtra("video_path", fileModel.getHiddenPath());
               this.startActivity(intent);
            } else if (MyApplication.isAppLocked()) {
               this.openFileDetail(fileModel);
            } else {
               this.openFileDetail(fileModel);
               VipUtils.showVipAd(this.getActivity());
            }
         }
      }
   }

   /**
    * The defaults are sort 0, direction 1 and folder position 0. An out-of-range saved position
    * pops back, but only when galleryCache is loaded. With a null map, the fragment continues
    * and loadFolderData leaves the list empty.
    */
   @Override
   public void initViews(View view) {
      // Requires the host to be MainActivity, whose database helper backs every record change on
      // this screen.
      this.repository = ((MainActivity) getActivity()).getDatabase();
      this.prefs = PreferenceUtils.getPrefs(this.getContext());
      this.sortBy = this.prefs.getInt("key_sort_by", 0);
      this.sortDirection = this.prefs.getInt("key_sort_by_direction", 1);
      this.hiddenFolderPosition = this.prefs.getInt("key_hidden_folder_position", 0);
      if (GalleryFileHelper.galleryCache != null && (this.hiddenFolderPosition >= HideFolderStore.getInstance().getCount() || this.hiddenFolderPosition < 0)) {
         this.getActivity().getSupportFragmentManager().popBackStack();
      } else {
         // Both edit-mode buttons and both add buttons route to this fragment's onClick.
         view.findViewById(R.id.viewUnhideEdit).setOnClickListener(this);
         view.findViewById(R.id.viewDelEdit).setOnClickListener(this);
         this.adapter = new HiddenFileAdapter(this.getContext());
         this.adapter.setListener(this);
         this.adapter.setOptionListener(this);
         // The flag is static, so it is reset here in case an earlier screen left it set.
         HiddenFileAdapter.selectionMode = false;
         this.setupRecyclerLayout();
         this.binding.fabMenu.setClosedOnTouchOutside(true);
         this.binding.fabPictures.setOnClickListener(this);
         this.binding.fabVideo.setOnClickListener(this);
         this.setupAppBarListener();
         // setupToolbar must run before the view mode icon is set below, because it assigns
         // toolbarMenu.
         this.setupToolbar(view);
         this.registerFileActionReceiver();
         this.setupScrollListener();
         this.updateViewModeIcon(this.toolbarMenu.findItem(R.id.action_list));
         // The load starts last, since loadFolderData hands its items to the adapter created
         // above.
         this.subscribeLoad();
         EventLogger.logEvent("on_detail_hidden_folder_screen");
      }
   }

   /**
    * Back does nothing while the loading overlay is visible. Otherwise it leaves edit mode, then
    * closes the add menu, and finally replaces this screen with the home screen.
    */
   public void handleBack() {
      if (this.binding.layoutLoading.getRoot().getVisibility() == View.VISIBLE) {
         return;
      }

      if (HiddenFileAdapter.selectionMode) {
         this.exitEditMode();
      } else if (this.binding.fabMenu.isOpened()) {
         this.binding.fabMenu.close(true);
      } else if (AppConstants2.wasStopped) {
         AppConstants2.wasStopped = false;
         FragmentNavigator.replaceFragment(this.getActivity().getSupportFragmentManager(), HomeFragment.newInstance(), 1, true);
      } else {
         FragmentNavigator.replaceFragment(this.getActivity().getSupportFragmentManager(), HomeFragment.newInstance(), 0, true);
      }
   }

   @Override
   public void onPathSelected(String path, int mode) {
      // When a saved root tree still exists but can no longer be written, the SD card access
      // screen is opened instead and no unhide starts.
      String savedRootPath = this.prefs.getString("key_root_path", null);
      if (savedRootPath != null) {
         DocumentFile documentFile = DocumentFile.fromTreeUri(this.getActivity(), Uri.parse(savedRootPath));
         if (documentFile != null && documentFile.exists() && !documentFile.canWrite()) {
            FragmentNavigator.addFragmentWithBackStack(this.getActivity().getSupportFragmentManager(), SdCardAccessFragment.newInstance(SdCardAccessFragment.MODE_ROOT_FOLDER));
            return;
         }
      }

      // Both dialog modes start the same unhide; unhideAllEdited, not the mode, decides how many
      // files are processed.
      if (mode == PathPickerDialog.MODE_SECOND || mode == PathPickerDialog.MODE_DEFAULT) {
         this.startUnhide(path);
      }
   }

   /**
    * Also called on every selection change, so it refreshes the marked count each time, for
    * example "2/9".
    */
   public void enterEditMode() {
      this.binding.fabMenu.setVisibility(View.GONE);
      this.binding.viewOverlayEditBottom.setVisibility(View.VISIBLE);
      this.binding.toolbarHideFilesEdit.setVisibility(View.VISIBLE);
      this.binding.collapse.setTitle("");
      // The select-all item is known only after it was tapped once, so its icon is reset only
      // then.
      if (this.selectAllItem != null) {
         this.selectAllItem.setIcon(R.drawable.ic_square_button_outline);
      }
      int editedCount = this.adapter.getEditedCount();
      this.binding.tvTitleFileEdit.setText(editedCount + "/" + GalleryStore.getInstance().getCount());
   }

   @Override
   public void onClick(View view) {
      // The base class gets the click first; the cases below add handling for the add, delete and
      // unhide buttons.
      super.onClick(view);
      switch (view.getId()) {
         case R.id.fabPictures:
            this.openAddFiles(GalleryDatabaseHelper.TYPE_IMAGE);
            // Both add buttons pass their media type to the add screen and then show the VIP ad.
            VipUtils.showVipAd(this.getActivity());
            break;
         case R.id.fabVideo:
            this.openAddFiles(GalleryDatabaseHelper.TYPE_VIDEO);
            VipUtils.showVipAd(this.getActivity());
            break;
         case R.id.viewDelEdit:
            this.confirmDelete();
            break;
         case R.id.viewUnhideEdit:
            this.onUnhideEditClick();
            break;
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      this.binding = FragmentHiddenFilesBinding.inflate(inflater, container, false);
      return this.binding.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Only the latest stored subscription is disposed.
      if (this.disposable != null) {
         this.disposable.dispose();
      }
      // The receiver is cleared after unregistering, so a second pass through here cannot
      // unregister it twice.
      if (this.getActivity() != null && this.receiver != null) {
         this.getActivity().unregisterReceiver(this.receiver);
         this.receiver = null;
      }
   }

   @Override
   public void onStart() {
      super.onStart();
      if (this.dialogPendingDismiss) {
         this.dialogPendingDismiss = false;
         // Each dialog is dismissed only if it is still showing or attached, since any of them may
         // already be gone.
         if (this.activeDialog != null && this.activeDialog.isShowing()) {
            this.activeDialog.dismiss();
         }
         if (this.unhideDialog != null && this.unhideDialog.isAdded()) {
            this.unhideDialog.dismiss();
         }
         if (this.deleteDialog != null && this.deleteDialog.isAdded()) {
            this.deleteDialog.dismiss();
         }
      }
   }

   @Override
   public void onStop() {
      super.onStop();
      // Marks open dialogs for dismissal at the next onStart.
      this.dialogPendingDismiss = true;
   }

   @Override
   public void onOptionSelected(int position) {
      // A row's option button opens the four-action menu for that adapter position.
      this.showItemMenu(position);
   }

   @Override
   public void onSelectionChanged() {
      this.enterEditMode();
   }

   public static HiddenFolderFragment newInstance() {
      return new HiddenFolderFragment();
   }

   /**
    * The grid is a vertical StaggeredGridLayoutManager with 2 spans.
    */
   public void setupRecyclerLayout() {
      // Style 0 gives a linear list, and any other value gives a vertical two-column staggered
      // grid.
      if (PreferenceUtils.getStyleAdapter(this.hostActivity) == 0) {
         this.binding.listFiles.setLayoutManager(new LinearLayoutManager(this.hostActivity));
      } else {
         this.binding.listFiles.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
      }

      // The adapter is set again after each layout change so the rows are laid out anew.
      this.binding.listFiles.setAdapter(this.adapter);
   }

   public void setupAppBarListener() {
      binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
         boolean isCollapsed = false;
         int totalScrollRange = -1;

         @Override
         public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // The scroll range is read once, on the first offset callback, and then cached.
            if (totalScrollRange == -1) {
               totalScrollRange = appBarLayout.getTotalScrollRange();
            }
            // Collapsed means the offset cancels the range exactly: with a range of 300, an offset
            // of -300 marks the bar collapsed, and any other offset clears the mark.
            if (totalScrollRange + verticalOffset == 0) {
               isCollapsed = true;
            } else if (isCollapsed) {
               isCollapsed = false;
            }
         }
      });
   }

   private void setupScrollListener() {
      binding.listFiles.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Any change of scroll state hides the search keyboard.
            KeyboardUtils.hideKeyboard(HiddenFolderFragment.this.getContext(), HiddenFolderFragment.this.searchEdit);
         }

         @Override
         public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A positive dy hides the add button, a negative one shows it again, and zero leaves
            // it unchanged.
            if (dy > 0) {
               binding.fabMenu.hideMenuButton(true);
            } else if (dy < 0) {
               binding.fabMenu.showMenuButton(true);
            }
         }
      });
   }
}
