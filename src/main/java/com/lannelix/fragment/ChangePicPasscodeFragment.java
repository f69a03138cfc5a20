/*
 * Lets the user attach a picture to each key of a ten-key passcode pad and choose a mask shape for
 * the keys. Tapping a key while no other pick is pending opens an image chooser. The chosen image
 * goes through a square crop, and the crop output is shrunk and saved as a JPEG named "p" plus the
 * key index in the app's files directory, after which that key is redrawn. selectedSlot carries
 * the key index across the two activity results and returns to -1 when the flow ends or fails. The
 * reset action deletes the saved pictures, and the shape sheet stores the chosen mask type and
 * redraws every key.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelix.MyApplication;
import com.lannelix.R;
import com.lannelix.controller.BaseLockController;
import com.lannelix.controller.SvgPadController;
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

public class ChangePicPasscodeFragment extends BaseGalleryFragment implements BaseLockController.LockCallback, View.OnClickListener {
    /**
     * Request code for the image chooser. The crop step uses UCrop.REQUEST_CROP, and
     * onActivityResult tells the two steps apart by these codes.
     */
    private static final int REQUEST_PICK_IMAGE = 111;
    private SvgPadController controller;
    private NativeAdSimpleDialog resetDialog;
    /**
     * Index of the key whose picture is being chosen, or -1 when no pick is pending. While it is
     * not -1, key presses are ignored.
     */
    private int selectedSlot = -1;
    private PasscodeShapeChooserDialog shapeDialog = null;
    /**
     * Set in onStop and checked in onStart, so dialogs still open when the fragment stopped are
     * dismissed when it returns.
     */
    private boolean dismissOnStart = false;

    /**
     * Crop settings: PNG output, bottom controls shown, free-style crop, and a starting aspect
     * ratio of 1:1.
     */
    private UCrop configureCrop(@NonNull UCrop ucrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.withAspectRatio(1.0F, 1.0F);
        return ucrop.withOptions(options);
    }

    private void deleteCachedImages() {
        // Covers slots 0 to 9, matching the "p<i>.jpg" names that saveCroppedImage writes. Missing
        // files, and directories with such a name, are skipped.
        for (int i = 0; i <= 9; i++) {
            File file = new File(getContext().getFilesDir(), "p" + i + ".jpg");
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
        // Redraws every key so the pad stops showing the deleted pictures.
        resetAllSlots();
    }

    @Override
    protected BaseLockController getController() {
        // Each call builds a new controller on the current view, so initController keeps its
        // single instance in the field.
        return new SvgPadController(getView());
    }

    private void initController(View view) {
        view.findViewById(R.id.idicator).setVisibility(View.GONE);
        view.findViewById(R.id.del_btn).setVisibility(View.GONE);
        controller = (SvgPadController) getController();
        controller.setPasscode(null);
        // Registers this fragment as the lock callback. Of its callback methods, only onKeyPressed
        // does any work here.
        controller.setCallback(this);
    }

    private void setupToolbar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.change_image);
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        toolbar.setNavigationOnClickListener((v) -> onBackClicked(v));
        toolbar.inflateMenu(R.menu.main_menu);
        toolbar.setOnMenuItemClickListener((item) -> onMenuItemClick(item));

    }

    private boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_reset) {
            // Nothing is deleted until the dialog confirms, which calls onResetConfirmed.
            resetDialog = NativeAdSimpleDialog.newInstance(this::onResetConfirmed);
            resetDialog.show(getActivity().getSupportFragmentManager(), NativeAdSimpleDialog.class.getSimpleName());
            return true;
        }
        if (id == R.id.action_shape) {
            // Built once and reused. This fragment is its click listener, so a tap on a shape
            // lands in onClick.
            if (shapeDialog == null) {
                shapeDialog = new PasscodeShapeChooserDialog();
                shapeDialog.setItemClickListener(this);
            }
            // showNow adds the sheet at once, so a second quick tap finds it added.
            if (!shapeDialog.isAdded()) {
                shapeDialog.showNow(getActivity().getSupportFragmentManager(), PasscodeShapeChooserDialog.class.getName());
            }
            return true;
        }
        // Any other menu item is left unhandled.
        return false;
    }


    @Override
    public void onKeyPressed(int keyCode) {
        // A press is ignored while another key's pick is still pending.
        if (selectedSlot == -1) {
            pickImage(keyCode);
        }
    }

    private void clearSlot(int index) {
        // Redraws the key so it shows the newly saved picture, then ends the pick so other keys
        // respond again.
        controller.refreshKey(index);
        selectedSlot = -1;
    }

    private void pickImage(int index) {
        selectedSlot = index;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.local_image)), REQUEST_PICK_IMAGE);
        // Set true while the chooser is open. The chooser's result sets it back to false.
        MyApplication.cacheEnabled = true;
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        if (requestCode == REQUEST_PICK_IMAGE) {
            MyApplication.cacheEnabled = false;
            if (resultCode == Activity.RESULT_OK) {
                // Crop output goes to the cache directory under the slot number. For example, slot
                // 3 writes cached3.jpg.
                File destination = new File(getActivity().getCacheDir(), "cached" + selectedSlot + ".jpg");
                Uri source = data.getData();
                startActivityForResult(configureCrop(UCrop.of(source, Uri.fromFile(destination))).getIntent(getActivity()), UCrop.REQUEST_CROP);
            } else {
                // A cancelled pick frees the pad for another key.
                selectedSlot = -1;
                return;
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                saveCroppedImage(data);
            } else {
                selectedSlot = -1;
                // A plain cancel of the crop shows no message. Only a crop error shows one.
                if (resultCode == UCrop.RESULT_ERROR) {
                    MediaUtils.showToast(getActivity(), R.string.error_image);
                }
            }
            // Set after every crop result, whether the crop succeeded or not.
            FragmentNavigator.skipLockCheck = true;
        }
    }

    private void saveCroppedImage(Intent data) {
        // Copied into a final local because the save finishes asynchronously, and clearSlot must
        // receive the index the save started with.
        final int currPos = selectedSlot;
        if (currPos == -1) return;
        int maxSize = getResources().getDimensionPixelSize(R.dimen._70sdp);
        Uri outUri = UCrop.getOutput(data);
        String path = FileUtils.getPath(getActivity(), outUri);
        // The bitmap is loaded at the smaller of the _70sdp dimension in pixels and 200. For
        // example, if that dimension resolves to 245 px, 200 is used.
        Bitmap bitmap = new BitmapLoader(getActivity()).loadBitmap(path, Math.min(maxSize, 200));
        if (bitmap != null) {
            // Saved in the files directory under "p" plus the index, the same names
            // deleteCachedImages removes.
            String filePath = new File(getActivity().getFilesDir(), "p" + currPos + ".jpg").getPath();
            // Saved as a quality-90 JPEG. clearSlot redraws the key and ends the pick once the
            // write completes.
            MediaUtils.saveBitmapJpegAsync(bitmap, 90, filePath, () -> clearSlot(currPos));
        } else {
            // A bitmap that fails to load ends the pick and shows an error.
            selectedSlot = -1;
            MediaUtils.showToast(getActivity(), R.string.error_image);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dismissOnStart) {
            dismissOnStart = false;
            // Each dialog is dismissed only if it is currently attached, since dismissing one that
            // is not added would act on a dialog no longer shown.
            if (resetDialog != null && resetDialog.isAdded()) {
                resetDialog.dismiss();
            }
            if (shapeDialog != null && shapeDialog.isAdded()) {
                shapeDialog.dismiss();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissOnStart = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller must exist before the toolbar can trigger a reset or a shape change,
        // because both use it.
        initController(view);
        setupToolbar(view);
        setHasOptionsMenu(true);
        // A sheet restored with a recreated activity has lost its listener, so it is closed.
        PasscodeShapeChooserDialog restored = (PasscodeShapeChooserDialog) getActivity().getSupportFragmentManager().findFragmentByTag(PasscodeShapeChooserDialog.class.getName());
        if (restored != null) restored.dismiss();
    }

    @Override
    public void onSuccess(String passcode) {
    }

    @Override
    public void onFailure(String enteredPassword) {
    }

    @Override
    public void onPasscodeEntered(String passcode) {
    }

    @Override
    public void onClick(View v) {
        // The tag holds the adapter position of the tapped shape, which is stored as the mask
        // type. The sheet stays open after the pick.
        PreferenceUtils.setMaskType((int) v.getTag(), getActivity());
        refreshAllKeys();
    }

    private void refreshAllKeys() {
        controller.refreshAll();
    }

    private Unit onResetConfirmed() {
        deleteCachedImages();
        return null;
    }

    private void onBackClicked(View view) {
        // Back pops the top entry of the activity's back stack.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @NonNull
    public static ChangePicPasscodeFragment newInstance() {
        return new ChangePicPasscodeFragment();
    }

    private void resetAllSlots() {
        // Redraws keys 0 to 9 one at a time.
        for (int i = 0; i < 10; i++) {
            controller.refreshKey(i);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_pic_layout_passcode, container, false);
    }

    /**
     * Bottom sheet showing the PasscodeShapeIconSet icons in a six-column grid. Every cell shares
     * one click listener.
     */
    public static class PasscodeShapeChooserDialog extends BottomSheetDialogFragment {
        /**
         * Set only through setItemClickListener, by the fragment that creates the sheet.
         */
        View.OnClickListener itemClickListener;

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 6));
            recyclerView.setAdapter(new RecyclerView.Adapter() {
                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    ImageView imageView = holder.itemView.findViewById(R.id.icon);
                    imageView.setImageResource(PasscodeShapeIconSet.icons[position]);
                    // The tag is the position, which the host's onClick casts back to an int.
                    holder.itemView.setTag(position);
                    holder.itemView.setOnClickListener(itemClickListener);
                }

                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View icon = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shape, parent, false);
                    ImageView imageView = icon.findViewById(R.id.icon);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    // The icon gets 3/5 of the width and height declared for the cell in
                    // item_shape. For example, a 100 px cell holds a 60 px icon.
                    layoutParams.width = icon.getLayoutParams().width * 3 / 5;
                    layoutParams.height = icon.getLayoutParams().height * 3 / 5;
                    imageView.setLayoutParams(layoutParams);
                    return new RecyclerView.ViewHolder(icon) {
                    };
                }

                @Override
                public int getItemCount() {
                    // One cell per icon in the set.
                    return PasscodeShapeIconSet.icons.length;
                }
            });
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.dialog_choose_shape, container, false);
        }

        private void setItemClickListener(View.OnClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }
}
