/*
 * Lets the user set a photo for each pattern cell and pick a mask shape for them. Tapping a cell
 * starts an image chooser, and its result goes to a uCrop activity. The crop result is loaded,
 * scaled and saved as a JPEG named after the cell before the controller redraws that cell.
 * pendingSlot carries the cell through both activity results and blocks new picks until the save
 * ends or any step fails. The toolbar menu either deletes all saved photos through a confirmation
 * dialog or opens a shape sheet, whose tapped position is stored as the mask type.
 */
package com.lannelix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelix.MyApplication;
import com.lannelix.R;
import com.lannelix.controller.PatternController2;
import com.lannelix.custom.svg.PasscodeShapeIconSet;
import com.lannelix.dialog.NativeAdSimpleDialog;
import com.lannelix.util.BitmapLoader;
import com.lannelix.util.MediaUtils;
import com.lannelix.util.PreferenceUtils;
import com.lannelix.util.FragmentNavigator;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.util.FileUtils;

import java.io.File;

import kotlin.Unit;

public class ChangePicFragment extends Fragment implements View.OnClickListener {

    /**
     * Lets onActivityResult tell the chooser result apart from UCrop.REQUEST_CROP.
     */
    private static final int REQUEST_PICK_IMAGE = 112;
    PatternController2 controller;
    /**
     * -1 means no pick is in progress; any other value is the cell whose photo is being picked,
     * cropped or saved.
     */
    private int pendingSlot = -1;
    private ChangeShapeDialog shapeDialog;
    private NativeAdSimpleDialog resetDialog;
    /**
     * Set in onStop and read in onStart to close both dialogs after the app comes back.
     */
    private boolean wasStopped = false;

    public static ChangePicFragment newInstance() {
        return new ChangePicFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_pic_layout_pattern, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setupToolbar(view);
        setHasOptionsMenu(true);
        // A sheet restored with a recreated activity has lost its listener, so it is closed.
        ChangeShapeDialog restored = (ChangeShapeDialog) getActivity().getSupportFragmentManager().findFragmentByTag(ChangeShapeDialog.class.getName());
        if (restored != null) restored.dismiss();
    }

    private void initViews(View view) {
        view.findViewById(R.id.idicator).setVisibility(View.GONE);
        this.controller = new PatternController2(getView());
        // getAppLockIcon can return null, so the icon is only hidden when present.
        if (controller.getAppLockIcon() != null) {
            controller.getAppLockIcon().setVisibility(View.GONE);
        }
        controller.setListener(this::onSlotSelected);
    }

    private void setupToolbar(View view) {
        Toolbar appBar = view.findViewById(R.id.toolbar);
        appBar.setTitle(R.string.touch_on_btn);
        appBar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        appBar.setNavigationOnClickListener(this::onBackClicked);
        // Inflate the menu for the toolbar's overflow actions
        appBar.inflateMenu(R.menu.main_menu);
        appBar.setOnMenuItemClickListener(this::onMenuItemClicked);
    }

    // ------------------------------------------------------------------
    // Menu
    // ------------------------------------------------------------------

    private void onSlotSelected(int slot) {
        // Taps are ignored while a pick is running. Example: tapping cell 3 sets pendingSlot to 3
        // and opens the chooser; further taps do nothing until onImageSaved or a cancel sets it
        // back to -1.
        if (pendingSlot == -1) pickImage(slot);
    }

    private boolean onMenuItemClicked(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_reset) {
            // The dialog gets resetAll as its action, so the files are only deleted when the
            // dialog calls it back.
            resetDialog = NativeAdSimpleDialog.newInstance(this::resetAll);
            resetDialog.show(getActivity().getSupportFragmentManager(), NativeAdSimpleDialog.class.getSimpleName());
            return true;
        } else if (id == R.id.action_shape) {
            // Created once and kept, with this fragment as its listener; later taps reuse it.
            if (shapeDialog == null) {
                shapeDialog = new ChangeShapeDialog();
                shapeDialog.setClickListener(this);
            }
            // showNow adds the sheet at once, so a second quick tap finds it added.
            if (!shapeDialog.isAdded()) {
                shapeDialog.showNow(getActivity().getSupportFragmentManager(), ChangeShapeDialog.class.getName());
            }
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------------
    // Reset
    // ------------------------------------------------------------------

    private Unit resetAll() {
        // The Unit return type matches a Kotlin callback; the null result carries nothing.
        clearCachedImages();
        return null;
    }

    private void clearCachedImages() {
        // Ten files, p0.jpg to p9.jpg in the files directory, which are the names saveCroppedImage
        // writes.
        for (int i = 0; i <= 9; i++) {
            File f = new File(getContext().getFilesDir(), "p" + i + ".jpg");
            if (f.exists() && f.isFile()) f.delete();
        }
        resetPatternView();
    }

    private void resetPatternView() {
        controller.refreshPhoto();
    }

    // ------------------------------------------------------------------
    // Image picker
    // ------------------------------------------------------------------

    private void onImageSaved(int slot) {
        // The cell is redrawn first, and only then is pendingSlot cleared to let the next pick
        // start.
        controller.updateCell(slot);
        pendingSlot = -1;
    }

    private void pickImage(int slot) {
        // Set before the chooser starts, so both activity results know which cell they belong to.
        pendingSlot = slot;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.local_image)), REQUEST_PICK_IMAGE);
        // Set true here, and set back to false when the chooser result arrives, whatever its
        // outcome.
        MyApplication.cacheEnabled = true;
    }

    // ------------------------------------------------------------------
    // Crop
    // ------------------------------------------------------------------

    private void saveCroppedImage(Intent data) {
        // A crop result that arrives with no pending cell is dropped.
        if (pendingSlot == -1) return;
        // The load size is this dimension capped at 200 px; 245 px, for example, becomes 200,
        // while 140 px stays 140.
        int size = getResources().getDimensionPixelSize(R.dimen._70sdp);
        Uri resultUri = UCrop.getOutput(data);
        String path = FileUtils.getPath(getActivity(), resultUri);
        BitmapLoader loader = new BitmapLoader(getActivity());
        Bitmap bitmap = loader.loadBitmap(path, Math.min(size, 200));
        if (bitmap != null) {
            int quality = 90;
            // The lambda needs an effectively final copy. pendingSlot itself stays set until
            // onImageSaved clears it, which keeps new picks out during the save.
            final int currentPendingSlot = pendingSlot;
            // Written at quality 90 to p<slot>.jpg in the files directory, the names
            // clearCachedImages deletes. If the load fails, pendingSlot is cleared and an error
            // toast is shown instead.
            MediaUtils.saveBitmapJpegAsync(bitmap, quality, new File(getActivity().getFilesDir(), "p" + pendingSlot + ".jpg").getPath(),
                    () -> onImageSaved(currentPendingSlot));
        } else {
            pendingSlot = -1;
            MediaUtils.showToast(getActivity(), R.string.error_image);
        }
    }

    /**
     * The crop frame starts square, and free-style crop lets the user resize it; the crop output
     * is compressed as PNG.
     */
    private UCrop configureCrop(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.withAspectRatio(1.0F, 1.0F);
        return uCrop.withOptions(options);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any crop outcome other than RESULT_OK clears pendingSlot, but only RESULT_ERROR shows a
        // toast, so a cancel is silent. skipLockCheck is set for every crop result.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                saveCroppedImage(data);
            } else {
                pendingSlot = -1;
                if (resultCode == UCrop.RESULT_ERROR) {
                    MediaUtils.showToast(getActivity(), R.string.error_image);
                }
            }
            FragmentNavigator.skipLockCheck = true;
        } else if (requestCode == REQUEST_PICK_IMAGE) {
            MyApplication.cacheEnabled = false;
            if (resultCode == Activity.RESULT_OK) {
                // The crop writes to cached<slot>.jpg in the cache directory; saveCroppedImage
                // later resolves that output to a path and loads it.
                File f = new File(getActivity().getCacheDir(), "cached" + pendingSlot + ".jpg");
                Uri output = Uri.fromFile(f);
                Uri selectedImage = data.getData();
                // pendingSlot stays set while the crop activity runs, so cell taps stay blocked.
                startActivityForResult(configureCrop(UCrop.of(selectedImage, output)).getIntent(getActivity()), UCrop.REQUEST_CROP);
            } else {
                pendingSlot = -1;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the position set in ChangeShapeDialog's onBindViewHolder, an index into
        // PasscodeShapeIconSet.icons; it is stored as the mask type before the photos are redrawn.
        int shape = (int) v.getTag();
        PreferenceUtils.setMaskType(shape, getActivity());
        applyPattern();
    }

    private void applyPattern() {
        controller.resetPhoto();
    }

    // ------------------------------------------------------------------
    // Lifecycle
    // ------------------------------------------------------------------

    @Override
    public void onDestroy() {
        if (controller != null) {
            controller.resetWallpaper();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only reached on a start that follows a stop; it closes either dialog if it is still
        // showing.
        if (wasStopped) {
            wasStopped = false;
            if (resetDialog != null && resetDialog.isAdded()) resetDialog.dismiss();
            if (shapeDialog != null && shapeDialog.isAdded()) shapeDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        wasStopped = true;
    }

    // ------------------------------------------------------------------
    // Back navigation
    // ------------------------------------------------------------------

    private void onBackClicked(View view) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    // Bottom sheet for picking the mask shape
    public static class ChangeShapeDialog extends BottomSheetDialogFragment {
        /**
         * Lives only in this field and is attached to every item on bind.
         */
        View.OnClickListener clickListener;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.dialog_choose_shape, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 6));
            mRecyclerView.setAdapter(new RecyclerView.Adapter() {
                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    ((ImageView) holder.itemView.findViewById(R.id.icon)).setImageResource(PasscodeShapeIconSet.icons[position]);
                    // The position tag is what the host's onClick stores as the mask type.
                    holder.itemView.setTag(position);
                    holder.itemView.setOnClickListener(clickListener);
                }

                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shape, parent, false);
                    ImageView icon = layout.findViewById(R.id.icon);
                    ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
                    // The icon is three fifths of the item's size; a 100 px item, for example,
                    // gives a 60 px icon.
                    layoutParams.width = layout.getLayoutParams().width * 3 / 5;
                    layoutParams.height = layout.getLayoutParams().height * 3 / 5;
                    icon.setLayoutParams(layoutParams);
                    return new RecyclerView.ViewHolder(layout) {
                    };
                }

                @Override
                public int getItemCount() {
                    return PasscodeShapeIconSet.icons.length;
                }
            });
        }

        private void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }
}
