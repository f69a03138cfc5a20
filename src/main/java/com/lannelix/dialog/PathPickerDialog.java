/*
 * Shows a dialog with two selectable rows, one for the origin_path argument and one for the
 * other_path argument, and reports which row was chosen. setupViews reads the arguments, puts a
 * native ad in adView when the app is not locked, wires the row taps and the buttons, and starts
 * with the first row selected. The row handlers swap the circle icons and the selectedPath key. OK
 * passes that key, with the mode given to newInstance, to the listener and then dismisses.
 */
package com.lannelix.dialog;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bsoft.core.NativeAdBinder;
import com.btbapps.core.bads.AdManager;
import com.lannelix.MyApplication;
import com.lannelix.R;
import com.lannelix.databinding.DialogUnhideBinding;
import com.google.android.gms.ads.nativead.NativeAd;

public class PathPickerDialog extends BaseBindingDialog<DialogUnhideBinding> {

    /**
     * newInstance stores the mode and it goes back unchanged to the listener; modes 1, 2 and 3
     * keep tvOtherPath hidden in both row handlers.
     */
    public static int MODE_DEFAULT = 0;
    public static int MODE_FIRST = 1;
    public static int MODE_SECOND = 2;
    public static int MODE_THIRD = 3;

    private String originPath;
    private String otherPath;
    /**
     * Holds the key of the chosen row, "origin_path" or "other_path", not the path text, and that
     * key is what onPathSelected receives.
     */
    private String selectedPath;

    private int mode;
    private PathSelectedListener listener;

    // Callback interface for path selection
    public interface PathSelectedListener {
        void onPathSelected(String path, int mode);
    }

    public static PathPickerDialog newInstance(int mode) {
        PathPickerDialog dialog = new PathPickerDialog();
        dialog.mode = mode;
        return dialog;
    }

    @Override
    public void setupViews() {
        // Without arguments both paths stay null, so both text views show no text.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            originPath = bundle.getString("origin_path");
            otherPath = bundle.getString("other_path");
        }

        // The first row is the starting choice, so pressing OK without a tap reports
        // "origin_path".
        selectedPath = "origin_path";
        if (!MyApplication.isAppLocked()) {
            NativeAd nativeAd = AdManager.getNativeAd(getContext());
            if (nativeAd != null) {
                NativeAdBinder.showNativeAd(nativeAd, binding.adView, false);
            }
        }

        binding.viewOriginPath.setOnClickListener(this::selectOriginPath);
        binding.viewOtherPath.setOnClickListener(this::selectOtherPath);

        binding.tvOriginPath.setText(originPath);
        binding.tvOtherPath.setText(otherPath);


        // ScrollingMovementMethod lets a long path scroll inside its text view.
        binding.tvOriginPath.setMovementMethod(new ScrollingMovementMethod());
        binding.tvOtherPath.setMovementMethod(new ScrollingMovementMethod());


        // tvOtherPath starts hidden in every mode; only selectOtherPath with a mode other than 1,
        // 2 or 3 shows it.
        binding.tvOtherPath.setVisibility(View.GONE);
        if (mode == MODE_SECOND || mode == MODE_FIRST||mode == MODE_THIRD) {
            binding.tvOtherPath.setVisibility(View.GONE);
        }

        binding.btnOk.setOnClickListener(this::confirmSelection);
        binding.btnCancel.setOnClickListener(this::dismissDialog);
    }

    @NonNull
    @Override
    public DialogUnhideBinding inflateBinding(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup container) {
        return DialogUnhideBinding.inflate(inflater, container, false);
    }

    private void selectOriginPath(View view) {
        binding.ivCircle1.setImageResource(R.drawable.ic_rec_circular_button);
        binding.ivCircle2.setImageResource(R.drawable.ic_circle_outline);
        selectedPath = "origin_path";

        binding.tvOriginPath.setVisibility(View.VISIBLE);
        if (mode != MODE_SECOND && mode != MODE_FIRST && mode != MODE_THIRD) {
            binding.tvOtherPath.setVisibility(View.GONE);
        }
    }

    private void selectOtherPath(View view) {
        binding.ivCircle1.setImageResource(R.drawable.ic_circle_outline);
        binding.ivCircle2.setImageResource(R.drawable.ic_rec_circular_button);
        selectedPath = "other_path";

        binding.tvOriginPath.setVisibility(View.GONE);
        if (mode != MODE_SECOND && mode != MODE_FIRST && mode != MODE_THIRD) {
            binding.tvOtherPath.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The listener may be unset, in which case the dialog just closes.
     */
    private void confirmSelection(View view) {
        if (listener != null) {
            listener.onPathSelected(selectedPath, mode);
        }
        dismiss();
    }

    private void dismissDialog(View view) {
        dismiss();
    }

    // Method to set the callback listener
    public void setOnPathSelectedListener(PathSelectedListener listener) {
        this.listener = listener;
    }
}
