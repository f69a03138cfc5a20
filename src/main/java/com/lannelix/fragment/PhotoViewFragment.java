/*
 * Shows hidden images in a swipeable pager, starting at the image with the given id, and lets the
 * user unhide, delete or share the one on screen. The pager reads galleryList, filtered to images
 * from GalleryStore, while currentIndex, currentModel and the toolbar title follow the selected
 * page, and hideFolder tracks the folder whose file count changes. Unhiding goes from the button
 * to PathPickerDialog, back through onPathSelected, then unhideFile on a new thread and
 * onUnhideResult on the main thread. Delete runs after a confirm dialog, and sharing renames the
 * hidden file for the share and renames it back in onResume. The database comes from the
 * MainActivity host.
 */
package com.lannelix.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.btbapps.core.utils.EventLogger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lannelix.R;
import com.lannelix.activity.MainActivity;
import com.lannelix.customview.photoview.HackyViewPager;
import com.lannelix.dialog.NativeAdMessageDialog;
import com.lannelix.dialog.PathPickerDialog;
import com.lannelix.model.GalleryModel;
import com.lannelix.model.HideFolder;
import com.lannelix.util.BitmapLoader;
import com.lannelix.util.GalleryFileHelper;
import com.lannelix.util.MediaScanner;
import com.lannelix.util.FragmentNavigator;
import com.github.chrisbanes.photoview.PhotoView;

import app.gallery.store.GalleryStore;
import app.gallery.store.HideFolderStore;
import database.GalleryDatabaseHelper;
import message.MessageUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class PhotoViewFragment extends BaseActivityFragment implements PathPickerDialog.PathSelectedListener {

    /**
     * The id of the image to open first, read from the "model_id" argument.
     */
    private int selectedId;
    /**
     * Read from the "folder_id" argument and used to look up hideFolder in HideFolderStore.
     */
    private int folderPosition;
    /**
     * Pager position of the shown image, an index into galleryList rather than into GalleryStore.
     */
    private int currentIndex;
    private boolean stopped = false;
    private GalleryDatabaseHelper database;
    private View loadingView;
    private final List<GalleryModel> galleryList = new ArrayList<>();
    /**
     * The hidden file's path with the original extension added while it is being shared; onResume
     * moves the file back from here.
     */
    private String sharePath;
    /**
     * Built when the unhide button is tapped and used when the picker returns anything but
     * "origin_path".
     */
    private String otherPath;
    private GalleryModel currentModel;
    private Toolbar toolbar;
    private HideFolder hideFolder;
    private NativeAdMessageDialog deleteDialog;
    private PathPickerDialog unhideDialog;
    private ReadyCallback readyCallback;
    private Disposable loadDisposable;
    private final PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter();

    private int findIndex(int modelId) {
        // Linear scan; an unknown id falls back to 0, so for ids [4, 9, 12] id 9 gives 1 and id 7
        // opens the first image.
        for (int i = 0; i < galleryList.size(); ++i) {
            if (galleryList.get(i).getId() == modelId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The loading view stays visible until onUnhideResult hides it; an error counts as a failed
     * unhide. The disposable is kept so onDestroyView can dispose it.
     */
    private void unhideAsync(String pathType) {
        loadingView.setVisibility(View.VISIBLE);
        // unhideFile runs on a new thread and its result is handled on the main thread, where the
        // views can be touched.
        loadDisposable = io.reactivex.rxjava3.core.Observable.fromCallable(() -> unhideFile(pathType))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUnhideResult, error -> onUnhideResult(false));
    }

    private void setupToolbar(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.preview));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    /**
     * Returns whether the move worked; the media store, database and folder count change only
     * after a successful move.
     */
    private Boolean unhideFile(String pathType) throws Exception {
        boolean success;
        // "origin_path" moves the file back where it came from; any other value sends it to
        // otherPath.
        if (pathType.equals("origin_path")) {
            success = GalleryFileHelper.moveFile(hideFolder.getFolderName(), currentModel.getHiddenPath(), currentModel.getOriginPath());
            if (success) {
                MediaScanner.addToMediaStore(getContext(), currentModel.getOriginPath(), currentModel.getFileType());
            }
        } else {
            success = GalleryFileHelper.moveFile(hideFolder.getFolderName(), currentModel.getHiddenPath(), otherPath);
            if (success) {
                MediaScanner.addToMediaStore(getContext(), otherPath, currentModel.getFileType());
            }
        }
        if (success) {
            database.deleteFile(currentModel);
            // update folder
            hideFolder.setFileSum(hideFolder.getFileSum() - 1);
            database.updateFolder(hideFolder);
        }
        return success;
    }

    private void onUnhideResult(Boolean success) throws Throwable {
        // Hidden on both success and failure, ending the loading state unhideAsync began.
        loadingView.setVisibility(View.GONE);
        if (success) {
            MessageUtils.show(getContext(), getString(R.string.unhide_successfully));
            // broadcast
            broadcastAction("action_hidden_file_unhide");
            if (getActivity() != null) {
                // Leaves the preview after a successful unhide; getActivity is checked because the
                // fragment may already be detached.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } else {
            MessageUtils.show(getContext(), R.string.unhide_failed);
        }
    }

    private void onBackClicked(View v) {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Runs as the confirm action of the delete dialog, so it returns Kotlin's Unit, handed back as
     * null.
     */
    private Unit deleteHiddenFile() {
        File file = new File(currentModel.getHiddenPath());
        // A file already gone leaves the database, list and folder count unchanged.
        if (file.exists()) {
            file.delete();
            database.deleteFile(currentModel);
            // update folder
            hideFolder.setFileSum(hideFolder.getFileSum() - 1);
            database.updateFolder(hideFolder);
            // The entry is removed before the adapter is notified, so getCount matches the
            // shortened list.
            galleryList.remove(currentIndex);
            pagerAdapter.notifyDataSetChanged();
            MessageUtils.show(getContext(), getString(R.string.delete_succes));
            broadcastAction("action_hidden_file_del");
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
            return null;
        }
        return null;
    }

    /**
     * The ids go into the arguments Bundle, so a recreated fragment keeps them; the callback is
     * kept in a field only, and a recreated fragment has none.
     */
    public static PhotoViewFragment newInstance(int modelId,
                                                int folderPosition,
                                                ReadyCallback readyCallback) {
        PhotoViewFragment fragment = new PhotoViewFragment();
        Bundle args = new Bundle();
        args.putInt("model_id", modelId);
        args.putInt("folder_id", folderPosition);
        fragment.setArguments(args);
        fragment.readyCallback = readyCallback;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedId = getArguments().getInt("model_id");
            folderPosition = getArguments().getInt("folder_id");
        }
    }

    private void broadcastAction(String action) {
        // The intent carries only the action string, with no extras.
        Intent intent = new Intent(action);
        hostActivity.sendBroadcast(intent);
    }

    private void loadImageList() {
        // Keeps only image entries, in store order; pager positions index this filtered list.
        for (GalleryModel model : GalleryStore.getInstance().getItems()) {
            if (model.getFileType() == GalleryDatabaseHelper.TYPE_IMAGE) {
                galleryList.add(model);
            }
        }
    }

    private void confirmDelete() {
        deleteDialog = NativeAdMessageDialog.newInstance(
                getString(R.string.message_delete_file),
                this::deleteHiddenFile);
        deleteDialog.show(getActivity().getSupportFragmentManager(), NativeAdMessageDialog.class.getSimpleName());
    }

    @Override
    public void initViews(View view) {
        loadingView = view.findViewById(R.id.layout_loading);
        setupToolbar(view);
        loadImageList();
        // Must follow loadImageList, since findIndex searches galleryList.
        currentIndex = findIndex(selectedId);
        // All three buttons share this fragment's listener; onClick tells them apart by view id.
        view.findViewById(R.id.viewUnhide).setOnClickListener(this);
        view.findViewById(R.id.viewDel).setOnClickListener(this);
        view.findViewById(R.id.viewShare).setOnClickListener(this);
        // nothing to show: go back, and let the caller drop its progress layer
        if (galleryList.isEmpty() || HideFolderStore.getInstance().isEmpty()) {
            if (readyCallback != null) {
                readyCallback.onReady();
            }
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
            return;
        }
        // A failure while setting up the pager is printed and setup goes on.
        try {
            HackyViewPager viewPager = view.findViewById(R.id.view_pager);
            viewPager.setAdapter(pagerAdapter);
            // The page is set before the listener is added, so onPageSelected does not run for it;
            // currentModel and the title are set below instead.
            viewPager.setCurrentItem(currentIndex);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentIndex = position;
                    currentModel = galleryList.get(currentIndex);
                    toolbar.setTitle(currentModel.getAvatarName());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        currentModel = galleryList.get(currentIndex);
        hideFolder = HideFolderStore.getInstance().getFolder(folderPosition);
        toolbar.setTitle(currentModel.getAvatarName());
        // The database comes from MainActivity's getDatabase, so this screen needs a MainActivity
        // host.
        database = ((MainActivity) getActivity()).getDatabase();
        if (readyCallback != null) {
            readyCallback.onReady();
        }
        EventLogger.logEvent("on_photo_view_screen");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.viewDel:
                confirmDelete();
                break;
            case R.id.viewUnhide:
                unhideDialog = PathPickerDialog.newInstance(PathPickerDialog.MODE_DEFAULT);
                unhideDialog.setOnPathSelectedListener(this);
                Bundle args = new Bundle();
                // The other target is UNHIDE_DIR, then the folder name, then the file's name; for
                // folder "Trip" and file "a.jpg" it ends in "/Trip/a.jpg".
                otherPath = GalleryFileHelper.UNHIDE_DIR + "/" + hideFolder.getFolderName() + "/" + currentModel.getAvatarName();
                // Both targets go to the picker, which reports the chosen one through
                // onPathSelected.
                args.putString("other_path", otherPath);
                args.putString("origin_path", currentModel.getOriginPath());
                unhideDialog.setArguments(args);
                if (getActivity() != null) {
                    unhideDialog.show(getActivity().getSupportFragmentManager(), PathPickerDialog.class.getSimpleName());
                }
                break;
            case R.id.viewShare:
                String extension = GalleryFileHelper.getFileExtension(currentModel.getOriginPath());
                // The hidden file is renamed to its hidden path plus the original extension, e.g.
                // ".../x" with "jpg" becomes ".../x.jpg", before it is shared.
                sharePath = currentModel.getHiddenPath() + "." + extension;
                GalleryFileHelper.moveFile(currentModel.getHiddenPath(), sharePath);
                FragmentNavigator.shareImage(getContext(), sharePath);
                // Set after the share sheet opens; onResume clears it.
                FragmentNavigator.shareInProgress = true;
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadDisposable != null)
            loadDisposable.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (FragmentNavigator.shareInProgress) {
            FragmentNavigator.shareInProgress = false;
        }
        // After returning from sharing, the renamed file is moved back to its hidden path.
        if (sharePath != null) {
            GalleryFileHelper.moveFile(sharePath, currentModel.getHiddenPath());
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Dialogs left open when the screen went to the background are closed on return; the first
        // start skips this.
        if (stopped) {
            stopped = false;
            if (deleteDialog != null && deleteDialog.isAdded())
                deleteDialog.dismiss();
            if (unhideDialog != null && unhideDialog.isAdded())
                unhideDialog.dismiss();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onPathSelected(String pathType, int whichChoice) {
        // Only pathType decides the target; the choice index is not used.
        unhideAsync(pathType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_view, container, false);
    }

    /**
     * Each page is a view built on demand for one entry of galleryList; the view itself is the
     * page key, so isViewFromObject compares by identity.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return galleryList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override

        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setAdjustViewBounds(true);
            GalleryModel media = galleryList.get(position);
            final ImageView imageView = new ImageView(container.getContext());
            // A GIF is detected from the original path's extension, case-insensitively, and loaded
            // from the hidden path by Glide with memory and disk caching off, into a plain
            // ImageView instead of a PhotoView.
            if (media.getOriginPath().toLowerCase().endsWith(".gif")) {
                Glide.with(container.getContext()).load(media.getHiddenPath())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }
            if (media.getHiddenPath() != null) {

                DisplayMetrics metrics = new DisplayMetrics();
                hostActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // The bitmap is loaded with the screen width in pixels as the target size.
                Bitmap bitmap = new BitmapLoader(getActivity()).loadBitmap(media.getHiddenPath(),
                        metrics.widthPixels);
                if (bitmap != null) {
                    photoView.setImageBitmap(bitmap);
                } else {
                    // A bitmap that could not be loaded, or a missing hidden path, shows the
                    // default folder picture instead.
                    photoView.setImageResource(R.drawable.default_image_folder_avatar);
                }
            } else {
                photoView.setImageResource(R.drawable.default_image_folder_avatar);
            }
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }
    }

    /**
     * Called once from initViews, whether the pager is shown or the screen closes at once because
     * there is nothing to show.
     */
    public interface ReadyCallback {
        void onReady();
    }

}
