/*
 * Lets the user change which picture each of the ten keys of an emoji passcode pad shows, and
 * saves that choice. A key press reaches onKeyPressed through the controller callback, which
 * stores the key index as the mask and opens a bottom sheet grid of ShapeIconSet icons. Tapping an
 * icon calls this fragment's onClick, which reads the mask back, updates the controller's key and
 * writes the whole DIGIT_INDICES table to preferences as JSON. The toolbar's reset item asks for
 * confirmation before resetAllKeys runs, and any dialog still open when the screen returns after a
 * stop is dismissed in onStart.
 */
package com.lannelix.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelix.R;
import com.lannelix.controller.BaseLockController;
import com.lannelix.controller.EmojiPasscodeController;
import com.lannelix.custom.svg.ShapeIconSet;
import com.lannelix.dialog.NativeAdSimpleDialog;
import com.lannelix.util.PreferenceUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;

import org.json.JSONArray;

public class ChangePictureFragment extends BaseGalleryFragment implements BaseLockController.LockCallback, View.OnClickListener {

    /**
     * Built by getController over getView(), so it is only usable once onViewCreated has run
     * setupViews.
     */
    private EmojiPasscodeController controller;
    /**
     * Made anew on every reset tap; kept only so onStart can dismiss it.
     */
    private NativeAdSimpleDialog resetDialog;
    /**
     * Created on the first key press and reused after that, so its click listener is set only
     * once.
     */
    private ShapeChooserDialog shapeDialog = null;
    /**
     * Set by onStop and cleared by onStart, so the dialog cleanup in onStart skips the first start
     * and runs only after the screen comes back.
     */
    private boolean stopped = false;

    /**
     * Puts all ten keys back to their default emoji and stores that table as "index_test", so the
     * next start loads the defaults too.
     */
    private void resetAllKeys() {
        // Redraws each of the ten keys from the controller before the table is written.
        refreshAllShapes();
        JSONArray indices = new JSONArray();
        // Writes DIGIT_INDICES as it stands now, in key order 0 to 9, so the saved array has the
        // same layout that onClick writes.
        for (int index : PreferenceUtils.DIGIT_INDICES) {
            indices.put(index);
        }
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString("index_test", indices.toString()).apply();
    }

    private void setupViews(View view) {
        // The passcode indicator and delete key are hidden and the passcode set to null; on this
        // screen a key press only opens the picker.
        view.findViewById(R.id.idicator).setVisibility(View.GONE);
        view.findViewById(R.id.del_btn).setVisibility(View.GONE);
        controller = (EmojiPasscodeController) getController();
        controller.setPasscode(null);
        // This fragment receives the controller's callbacks. Only onKeyPressed acts on them;
        // the others are empty.
        controller.setCallback(this);
    }

    private void setupToolbar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.change_image);
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        toolbar.setNavigationOnClickListener(this::goBack);
        // The menu is inflated straight onto the toolbar, and its item taps go to
        // onOptionsItemSelected, the same handler the options menu uses.
        toolbar.inflateMenu(R.menu.menu);
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
    }

    /**
     * The dialog is built once and reused, and the isAdded check stops a second tap from showing
     * it twice; showNow adds it at once, so even a quick second tap finds it added. The key index
     * is saved as the mask here so onClick can read back which key to change.
     */
    private void showShapeDialog(int index) {
        if (shapeDialog == null) {
            shapeDialog = new ShapeChooserDialog();
            shapeDialog.setClickListener(this);
        }
        if (!shapeDialog.isAdded()) {
            shapeDialog.showNow(getActivity().getSupportFragmentManager(), ShapeChooserDialog.class.getName());
        }
        PreferenceUtils.setMask(index,getActivity());
    }

    @Override
    public void onClick(View v) {
        // The tag is the adapter position set in onBindViewHolder, which is the index into
        // ShapeIconSet.icons; tapping the third icon gives 2.
        int tag = (int)v.getTag();
        // The mask was written by showShapeDialog when the key was pressed, so it names the key
        // being changed.
        int index = PreferenceUtils.getMask(getContext());
        controller.updateKey(index,tag);
        // DIGIT_INDICES must hold ten entries, one per key. The whole table is saved as a JSON
        // array under "index_test", e.g. "[3,0,5,1,2,4,0,0,7,9]".
        PreferenceUtils.DIGIT_INDICES[PreferenceUtils.getMask(getContext())] = tag;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        JSONArray stringArray = new JSONArray();
        stringArray.put(PreferenceUtils.DIGIT_INDICES[0]);
        stringArray.put(PreferenceUtils.DIGIT_INDICES[1]);
        stringArray.put(PreferenceUtils.DIGIT_INDICES[2]);
        stringArray.put(PreferenceUtils.DIGIT_INDICES[3]);
        stringArray.put(PreferenceUtils.DIGIT_INDICES[4]);
        stringArray.put(PreferenceUtils.DIGIT_INDICES[5]);
        stringArray.put(PreferenceUtils.DIGIT_INDICES[6]);
        stringArray.put(PreferenceUtils.DIGIT_INDICES[7]);
        stringArray.put(PreferenceUtils.DIGIT_INDICES[8]);
        stringArray.put(PreferenceUtils.DIGIT_INDICES[9]);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("index_test",stringArray.toString());
        editor.apply();
        // The sheet is the only view this listener is set on, so shapeDialog is not null here.
        shapeDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the reset item opens a dialog; confirming it runs onResetConfirmed.
        if (id == R.id.action_reset) {
            resetDialog = NativeAdSimpleDialog.newInstance(this::onResetConfirmed);
            resetDialog.show(getActivity().getSupportFragmentManager(), NativeAdSimpleDialog.class.getSimpleName());
        }
        // The superclass result is returned, so every item, the reset item included, also gets the
        // default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(String data) {
    }

    @Override
    public void onFailure(String data) {

    }

    @Override
    public void onPasscodeEntered(String data) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dialogs open when the screen went to the background are closed on return, so none
        // reappears over the restarted screen.
        if (stopped) {
            stopped = false;
            if (resetDialog != null && resetDialog.isAdded())
                resetDialog.dismiss();
            if (shapeDialog != null && shapeDialog.isAdded())
                shapeDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
        setupToolbar(view);
        // Lets onCreateOptionsMenu below add the same menu resource to the host's options menu.
        setHasOptionsMenu(true);
        // A sheet restored with a recreated activity has lost its listener, so it is closed.
        ShapeChooserDialog restored = (ShapeChooserDialog) getActivity().getSupportFragmentManager().findFragmentByTag(ShapeChooserDialog.class.getName());
        if (restored != null) restored.dismiss();
    }

    private void resetShapes() {
        controller.refreshAll();
    }

    private void goBack(View view) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onKeyPressed(int index) {
        showShapeDialog(index);
    }

    /**
     * Returns Kotlin's Unit so it fits the function type that NativeAdSimpleDialog.newInstance
     * takes as its confirm action; the value handed back is null.
     */
    private Unit onResetConfirmed() {
        resetAllKeys();
        return null;
    }

    public static ChangePictureFragment newInstance() {
        return new ChangePictureFragment();
    }

    private void refreshAllShapes() {
        // The bound of 10 matches the ten keys whose indices DIGIT_INDICES holds.
        for (int i = 0; i < 10; ++i) {
            controller.refreshKey(i);
        }
    }

    @Override
    protected BaseLockController getController() {
        // Each call builds a new controller over the current view, so the fragment keeps the one
        // made in setupViews instead of calling this again.
        return new EmojiPasscodeController(getView());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_picture, container, false);
    }


    /**
     * Bottom sheet showing every icon of ShapeIconSet in a grid; each cell carries its position as
     * tag and forwards taps to clickListener.
     */
    public static class ShapeChooserDialog extends BottomSheetDialogFragment {

        /**
         * Set only through setClickListener; a sheet the system recreates on its own has none.
         */
        View.OnClickListener clickListener;

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            // Six columns, so 18 icons fill three rows.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 6));
            recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    ((ImageView) holder.itemView.findViewById(R.id.icon)).setImageResource(ShapeIconSet.icons[position]);
                    // The position stored here is what onClick casts back to int as the chosen
                    // icon.
                    holder.itemView.setTag(position);
                    holder.itemView.setOnClickListener(clickListener);
                }

                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shape, parent, false);
                    ImageView icon = itemView.findViewById(R.id.icon);
                    ViewGroup.LayoutParams lp = icon.getLayoutParams();
                    // The icon takes three fifths of the item's layout size, e.g. a 100 px item
                    // gives a 60 px icon; this yields pixels only when item_shape sets fixed
                    // sizes.
                    lp.width = itemView.getLayoutParams().width * 3 / 5;
                    lp.height = itemView.getLayoutParams().height * 3 / 5;
                    icon.setLayoutParams(lp);
                    return new RecyclerView.ViewHolder(itemView) {
                    };
                }

                @Override
                public int getItemCount() {
                    // One cell per icon, so position always indexes a valid entry in icons.
                    return ShapeIconSet.icons.length;
                }
            });
        }

        private void setClickListener(View.OnClickListener listener) {
            this.clickListener = listener;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.dialog_choose_shape, container, false);
        }
    }

}
