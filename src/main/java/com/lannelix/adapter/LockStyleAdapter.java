/*
 * Shows the lock styles of one lock type in a RecyclerView and lets the user pick one. A lockType
 * of 10 uses LockStyleRepository.passcodeStyles and the passcode style preference, and 20 uses
 * patternStyles and the pattern style preference. Each bind works out which entry is checked by
 * reading PreferenceUtils, so the saved preferences decide the check mark, not the adapter fields.
 * A successful tap writes the preferences and calls notifyDataSetChanged, so every row rebinds.
 */
package com.lannelix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelix.R;
import com.lannelix.model.ModelLock;
import com.lannelix.util.AppConstants2;
import com.lannelix.util.LockStyleRepository;
import com.lannelix.util.PreferenceUtils;

import message.MessageUtils;

public class LockStyleAdapter extends RecyclerView.Adapter<LockStyleAdapter.StyleViewHolder> {
    private final Context context;
    /**
     * A value of 10 selects the passcode list and preferences, and any other value selects the
     * pattern ones; onLockSelected may overwrite it.
     */
    private int lockType;
    private int selectedStyle;

    public LockStyleAdapter(Context context, int lockType) {
        this.context = context;
        this.lockType = lockType;
        if (lockType == 10) {
            selectedStyle = PreferenceUtils.getStylePasscode(context);
        } else {
            selectedStyle = PreferenceUtils.getStylePattern(context);
        }
    }

    /**
     * The check icon toggles between VISIBLE and INVISIBLE rather than GONE, so the row keeps its
     * layout space whether it is checked or not.
     */
    private void bindLock(StyleViewHolder holder, ModelLock lock) {
        holder.icon.setImageResource(lock.getImage());
        if (lock.isAppLock()) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }

        // The listener is set again on each bind and captures the current lock, so a recycled row
        // reports the entry it now shows.
        holder.itemView.setOnClickListener(view -> onLockSelected(lock, view));
    }

    private void onLockSelected(ModelLock lock, View view) {
        // A tap on a style whose type differs from the saved type is ignored. On a match the type
        // is written back unchanged, and only the style preference for that type changes.
        if (lock.getTypeLock() == PreferenceUtils.getType(context)) {
            selectedStyle = lock.getStyleLock();
            this.lockType = lock.getTypeLock();
            PreferenceUtils.setType(lockType, context);
            if (lockType == 10) {
                PreferenceUtils.setStylePasscode(selectedStyle, context);
            } else {
                PreferenceUtils.setStylePattern(selectedStyle, context);
            }
            MessageUtils.show(context, context.getString(R.string.change_style_success));
            // The full rebind moves the check mark: onBindViewHolder reads the new preference, so
            // the old row loses its flag and the tapped row gains it.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull StyleViewHolder holder, int position) {
        ModelLock lockMode = null;
        switch (lockType) {
            case 10:
                lockMode = LockStyleRepository.passcodeStyles.get(position);
                // The flag is stored on the shared repository entry. It is true only when both the
                // saved passcode style and the saved type match this entry.
                lockMode.setAppLock(lockMode.getStyleLock() == PreferenceUtils.getStylePasscode(context) && lockMode.getTypeLock() == PreferenceUtils.getType(context));
                break;
            case 20:
                lockMode = LockStyleRepository.patternStyles.get(position);
                lockMode.setAppLock(lockMode.getStyleLock() == PreferenceUtils.getStylePattern(context) && lockMode.getTypeLock() == PreferenceUtils.getType(context));
                break;
        }
        bindLock(holder, lockMode);
    }

    @NonNull
    @Override
    public StyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style_lock, parent, false);
        return new StyleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count comes from the repository's default values, so each position must stay
        // below the size of the matching list for get(position) to succeed.
        if (lockType == 10) {
            return LockStyleRepository.defaultPasscodeStyle;
        } else {
            return LockStyleRepository.defaultPatternStyle;
        }
    }

    public static class StyleViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView icon;
        private final AppCompatImageView checkIcon;

        public StyleViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.ivStyleLock);
            checkIcon = view.findViewById(R.id.ivCheckLock);

            // The preview is half the screen width wide and GOLDEN_RATIO times that tall, with
            // both values truncated to int; for example, a screenWidth of 1080 gives a width of
            // 540.
            int ivPreviewWidth = (int) (AppConstants2.screenWidth / 2.0f);
            int ivPreviewHeight = (int) (((float) ivPreviewWidth) * AppConstants2.GOLDEN_RATIO);
            icon.getLayoutParams().width = ivPreviewWidth;
            icon.getLayoutParams().height = ivPreviewHeight;
        }
    }
}
