/*
 * Lets the user pick a shape for each cell of an emoji pattern pad. A cell tap in
 * EmojiPatternController calls showShapeChooser, which records the cell through
 * PreferenceUtils.setMask and opens a bottom sheet of ShapeIconSet icons. Tapping an icon updates
 * that cell, writes the icon index into the shared static PreferenceUtils.DIGIT_INDICES table and
 * saves the whole table as a JSON array under "index_test". The reset action refreshes the
 * controller's photo and saves the table again. Dialogs still open at stop are closed on the next
 * start.
 */
package com.lannelix.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelix.R;
import com.lannelix.controller.EmojiPatternController;
import com.lannelix.custom.svg.ShapeIconSet;
import com.lannelix.dialog.NativeAdSimpleDialog;
import com.lannelix.util.PreferenceUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

public class ShapeChooserFragment extends Fragment implements View.OnClickListener {
    private NativeAdSimpleDialog resetDialog;
    /**
     * Built from the dialog's class name. showNow uses it, and onViewCreated uses it to find a
     * restored sheet.
     */
    private static final String TAG = ShapeChooserDialog.class.getName();
    private ShapeChooserDialog dialog;

    private boolean dismissOnStart = false;
    /**
     * Created in initController. It is null until the view has been created.
     */
    EmojiPatternController controller;

    private void onResetRequested() {
        resetController();
    }

    @Override
    public void onDestroy() {
        // The wallpaper is reset whenever this fragment is destroyed. The controller is created in
        // onViewCreated, so it is null if the view never was.
        if (controller != null) {
            controller.resetWallpaper();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dismissOnStart) {
            dismissOnStart = false;
            if (resetDialog != null && resetDialog.isAdded()) {
                resetDialog.dismiss();
            }
            if (dialog != null && dialog.isAdded()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissOnStart = true;
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initController();
        setupToolbar(view);
        // A sheet restored with a recreated activity has lost its listener, so it is closed.
        ShapeChooserDialog restored = (ShapeChooserDialog) getActivity().getSupportFragmentManager().findFragmentByTag(TAG);
        if (restored != null) restored.dismiss();
    }

    private void initController() {
        controller = new EmojiPatternController(getView());
        // A cell tap passes the cell's value to showShapeChooser.
        controller.setListener(this::showShapeChooser);
    }

    private void setupToolbar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.touch_on_btn);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener((v) -> navigateBack(v));
        toolbar.inflateMenu(R.menu.menu);
        toolbar.setOnMenuItemClickListener((item) -> onMenuItemClick(item));
    }

    private boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_reset) {
            resetDialog = NativeAdSimpleDialog.newInstance(this::onResetConfirmed);
            resetDialog.show(getActivity().getSupportFragmentManager(), NativeAdSimpleDialog.class.getSimpleName());
        }
        // Returns false for every item, even after showing the reset dialog.
        return false;
    }

    private void navigateBack(View view) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    private Unit onResetConfirmed() {
        onResetRequested();
        return null;
    }

    private void showShapeChooser(int type) {
        // One dialog instance is reused. It is shown only when not already added, which avoids
        // showing the same fragment twice; showNow adds it at once, so a quick second tap finds it
        // added.
        if (dialog == null) {
            dialog = new ShapeChooserDialog();
            dialog.setItemClickListener(this);
        }
        if (!dialog.isAdded()) {
            dialog.showNow(getActivity().getSupportFragmentManager(), TAG);
        }
        // Stored even when the sheet was already open, so onClick always reads the most recently
        // tapped cell.
        PreferenceUtils.setMask(type, getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_pic_layout, container, false);
    }


    private void resetController() {
        // Refreshes the pad's picture before the table is saved again.
        controller.refreshPhoto();
        // Stores the default table as "index_test", so the next start loads the defaults too.
        JSONArray indices = new JSONArray();
        // Writes the same format as onClick: one integer per DIGIT_INDICES entry, in array order.
        for (int index : PreferenceUtils.DIGIT_INDICES) {
            indices.put(index);
        }
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString("index_test", indices.toString()).apply();
    }

    @Override
    public void onClick(View v) {
        // The icon's adapter position, set as its tag by the sheet.
        int type = (int) v.getTag();
        // The cell index recorded by showShapeChooser.
        int mask = PreferenceUtils.getMask(getContext());
        controller.updateCell(mask, type);
        PreferenceUtils.setReloadState(getContext(), true);
        PreferenceUtils.setTypeIndex(type, getContext());
        // Updates the in-memory table at that cell. For example, choosing icon 7 for cell 4 sets
        // DIGIT_INDICES[4] = 7.
        PreferenceUtils.DIGIT_INDICES[PreferenceUtils.getMask(getContext())] = type;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        int[] digitValueIndices = PreferenceUtils.DIGIT_INDICES;
        // Writes exactly ten entries, indices 0 to 9. In the example above, 7 becomes the fifth
        // value of the stored string.
        JSONArray jArray = new JSONArray();
        jArray.put(digitValueIndices[0]);
        jArray.put(digitValueIndices[1]);
        jArray.put(digitValueIndices[2]);
        jArray.put(digitValueIndices[3]);
        jArray.put(digitValueIndices[4]);
        jArray.put(digitValueIndices[5]);
        jArray.put(digitValueIndices[6]);
        jArray.put(digitValueIndices[7]);
        jArray.put(digitValueIndices[8]);
        jArray.put(digitValueIndices[9]);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("index_test", jArray.toString());
        editor.apply();
        // Closes the sheet after each pick, so one tap changes one cell.
        dialog.dismiss();
    }

    /**
     * Bottom sheet showing the ShapeIconSet icons in a six-column grid. Every cell shares the
     * listener set by the host fragment.
     */
    public static class ShapeChooserDialog extends BottomSheetDialogFragment {

        View.OnClickListener itemClickListener;

        @Override
        public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 6));
            recyclerView.setAdapter(new RecyclerView.Adapter() {
                @Override
                public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
                    ImageView imageView = holder.itemView.findViewById(R.id.icon);
                    imageView.setImageResource(ShapeIconSet.icons[position]);
                    // The tag is the position, which the host's onClick reads back as the shape
                    // type.
                    holder.itemView.setTag(position);
                    holder.itemView.setOnClickListener(itemClickListener);
                }

                @NotNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
                    View icon = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shape, parent, false);
                    ImageView imageView = icon.findViewById(R.id.icon);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    // The icon gets 3/5 of the cell's declared size. For example, a 100 px cell
                    // holds a 60 px icon.
                    layoutParams.width = icon.getLayoutParams().width * 3 / 5;
                    layoutParams.height = icon.getLayoutParams().height * 3 / 5;
                    imageView.setLayoutParams(layoutParams);
                    return new RecyclerView.ViewHolder(icon) {
                    };
                }

                @Override
                public int getItemCount() {
                    return ShapeIconSet.icons.length;
                }
            });
        }

        @Nullable
        @Override
        public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.dialog_choose_shape, container, false);
        }

        private void setItemClickListener(View.OnClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }
}
