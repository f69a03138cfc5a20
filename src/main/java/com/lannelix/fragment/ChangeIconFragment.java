/*
 * Shows a pattern preview and a bottom sheet that lists the drawables in icons as a six-column
 * grid. onViewCreated wires the views and opens the sheet. A tapped grid item reaches this
 * fragment's onClick, which stores the item's position as the icon style and then reloads the
 * pattern view's bitmaps. The sheet closes in onDestroyView and again whenever the fragment starts
 * after a stop. onDestroy calls resetWallpaper on the helper built with the view.
 */
package com.lannelix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelix.R;
import com.lannelix.View.PatternModernPhotoView;
import com.lannelix.util.PreferenceUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ChangeIconFragment extends Fragment implements View.OnClickListener {

    /**
     * Built in setupChangeIcon on each view creation; onDestroy calls resetWallpaper on whichever
     * instance was built last.
     */
    com.lannelix.View.NoOpViewController iconHelper;
    private IconPickerDialog iconDialog;
    ImageView changeIconButton;
    /**
     * Set in onStop and read in onStart, so a sheet left open when the app went to the background
     * is closed on return; the view is not recreated then, so the sheet stays closed until the
     * button is tapped.
     */
    private boolean wasStopped;

    /**
     * The grid shows these in order and onClick stores the tapped position, so the index here is
     * the saved style value: cell 0 shows style_0 and saves 0.
     */
    public static int[] icons = {
            R.drawable.style_0,
            R.drawable.style_1,
            R.drawable.style_2,
            R.drawable.style_3,
            R.drawable.style_4,
            R.drawable.style_5,
            R.drawable.style_6,
            R.drawable.style_7,
            R.drawable.style_8,
            R.drawable.style_9,
            R.drawable.style_10,
            R.drawable.style_11,
            R.drawable.style_12,
            R.drawable.style_13,
            R.drawable.style_14,
            R.drawable.style_15,
            R.drawable.style_16,
            R.drawable.style_17,
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_icon_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupChangeIcon(view);
        setupToolbar(view);
        // The dialog is kept across view recreation, so the same instance and listener are reused.
        // After the activity is recreated, the sheet the fragment manager restored is taken up.
        if (iconDialog == null) {
            // Looked up by the same class-name tag used when showing it, so a sheet the fragment
            // manager restored is found instead of a second one being created.
            this.iconDialog = (IconPickerDialog) getActivity().getSupportFragmentManager().findFragmentByTag(IconPickerDialog.class.getName());
            if (iconDialog == null) this.iconDialog = new IconPickerDialog();
            // The listener is only set when the field was empty; a kept instance already holds
            // this fragment as its listener.
            iconDialog.setClickListener(this);
        }
        // Runs on every view creation, including a return from the back stack, so the sheet opens
        // each time, unless the restored one is already up.
        if (!iconDialog.isAdded()) iconDialog.show(getActivity().getSupportFragmentManager(), IconPickerDialog.class.getName());

    }

    private void setupChangeIcon(View view) {
        this.iconHelper = new com.lannelix.View.NoOpViewController(getView());
        this.changeIconButton = view.findViewById(R.id.change_icon);
        changeIconButton.setOnClickListener(this::onChangeIconClicked);
    }

    private void setupToolbar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.change_icon);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    /**
     * Finds the pattern view through getView on each call; onClick calls this right after storing
     * the new style, so the reload follows the save.
     */
    private void refreshPattern() {
        ((PatternModernPhotoView) getView().findViewById(R.id.pattern_view)).reloadBitmaps();
    }

    private void onChangeIconClicked(View v) {
        if (v.getId() == R.id.change_icon) {
            if (iconDialog == null) {
                this.iconDialog = new IconPickerDialog();
                iconDialog.setClickListener(this);
            }
            // showNow adds the sheet at once, so a second quick tap finds it added.
            if (!iconDialog.isAdded()) {
                iconDialog.showNow(getActivity().getSupportFragmentManager(), IconPickerDialog.class.getName());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position set in onBindViewHolder, unboxed here; the third cell,
        // for example, gives 2, which setIconStyle saves.
        int tag = (int) v.getTag();
        PreferenceUtils.setIconStyle(tag, getActivity());
        refreshPattern();
    }

    // ------------------------------------------------------------------
    // Lifecycle
    // ------------------------------------------------------------------

    @Override
    public void onDestroyView() {
        // The sheet opened with the view closes with it, so no pick reaches a fragment without one.
        if (iconDialog != null && iconDialog.isAdded()) iconDialog.dismissAllowingStateLoss();
        // super runs after the sheet is closed; dismissAllowingStateLoss is used there because it
        // still works after the state has been saved, where dismiss would throw.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // iconHelper is only created in onViewCreated, so it is null if the view never was.
        if (iconHelper != null) {
            iconHelper.resetWallpaper();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (wasStopped) {
            wasStopped = false;
            // Only reached on a start that follows a stop; the first start after creation leaves
            // the freshly opened sheet alone.
            if (iconDialog != null && iconDialog.isAdded()) iconDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        wasStopped = true;
    }

    private void onBackClicked(View view) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    // ------------------------------------------------------------------
    // Icon picker bottom sheet
    // ------------------------------------------------------------------

    public static class IconPickerDialog extends BottomSheetDialogFragment {
        /**
         * Set by the host through setClickListener and attached to every grid item on bind; it
         * lives only in this field, so an instance the fragment manager recreates has it null
         * until the host sets it again.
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
            // Six columns, so the 18 icons fill three rows.
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 6));
            mRecyclerView.setAdapter(new RecyclerView.Adapter() {
                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    ((ImageView) holder.itemView.findViewById(R.id.icon)).setImageResource(icons[position]);
                    // The position stored as the tag is what the host's onClick reads back as the
                    // style index.
                    holder.itemView.setTag(position);
                    holder.itemView.setOnClickListener(clickListener);
                }

                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shape, parent, false);
                    ImageView icon = layout.findViewById(R.id.icon);
                    ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
                    // The icon takes three fifths of the item's layout size in each direction; a
                    // 100 px item, for example, gives a 60 px icon.
                    layoutParams.width = layout.getLayoutParams().width * 3 / 5;
                    layoutParams.height = layout.getLayoutParams().height * 3 / 5;
                    icon.setLayoutParams(layoutParams);
                    return new RecyclerView.ViewHolder(layout) {
                    };
                }

                @Override
                public int getItemCount() {
                    return icons.length;
                }
            });
        }

        private void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }
}
