/*
 * Shows hidden files as list or grid rows, each with a name, size, creation date, a Glide
 * thumbnail of the hidden copy and an overlay on non-image files, and supports search and
 * multi-select. allFiles holds everything passed to setItems, and visibleFiles holds what is
 * shown; filter rebuilds visibleFiles from allFiles, and positions index visibleFiles. A long
 * press turns on the static selectionMode. After that, taps toggle each file's edited flag, which
 * getEditedCount and setAllEdited read and write. The list or grid style comes from a saved
 * preference, read on each getItemViewType call.
 */
package com.lannelix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.btbapps.core.bads.AdManager;
import com.bsoft.core.NativeAdBinder;
import com.lannelix.MyApplication;
import com.lannelix.R;
import com.lannelix.model.GalleryModel;
import com.lannelix.util.PreferenceUtils;
import com.lannelix.util.TimeFormatUtils;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import database.GalleryDatabaseHelper;

import org.jetbrains.annotations.NotNull;

public class HiddenFileAdapter extends RecyclerView.Adapter<HiddenFileAdapter.HiddenFileViewHolder> {

    public static final int TYPE_FILE_LIST = 0;
    public static final int TYPE_FILE_GRID = 1;

    /**
     * Ad view types are kept apart from the file types, so onCreateViewHolder can pick the ad
     * layout that matches the current style.
     */
    public static final int TYPE_AD_LIST = 2;
    public static final int TYPE_AD_GRID = 3;

    /**
     * These are the values of the saved style preference that getItemViewType compares against.
     */
    public static final int LAYOUT_LIST = 0;
    public static final int LAYOUT_GRID = 1;

    private final List<GalleryModel> allFiles;
    private final List<GalleryModel> visibleFiles;
    private final Context context;
    private OnSelectionListener listener;
    private OnOptionClickListener optionListener;

    /**
     * Static, so every adapter instance shares it, and it stays set until some caller resets it.
     * onBindViewHolder reads it to show either check boxes or option buttons.
     */
    public static boolean selectionMode = false;

    public HiddenFileAdapter(Context context) {
        this.context = context;
        allFiles = new ArrayList<>();
        visibleFiles = new ArrayList<>();
    }

    /**
     * Both lists get the same items, which drops any earlier filter. No change is notified here,
     * so the caller must refresh the view.
     */
    public void setItems(List<GalleryModel> newItems) {
        allFiles.clear();
        allFiles.addAll(newItems);

        visibleFiles.clear();
        visibleFiles.addAll(newItems);
    }

    /**
     * In selection mode a tap flips the file's edited flag and its check box; the listener is then
     * given the holder's current position in either mode. Without a listener nothing happens, not
     * even the toggle.
     */
    private void onItemClick(GalleryModel item, HiddenFileViewHolder holder, View view) {
        if (listener != null) {
            if (selectionMode) {
                item.setEdited(!item.isEdited());
                holder.checkBox.setChecked(item.isEdited());
            }
            listener.onItemSelected(holder.getAdapterPosition());
        }
    }

    /**
     * Counts only visibleFiles, so selected files hidden by the current filter are not counted.
     */
    public int getEditedCount() {
        int count = 0;
        for (GalleryModel model : visibleFiles) {
            if (model.isEdited()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The saved layout style picks list or grid; position 1 of every eight is an ad slot
        int type = PreferenceUtils.getStyleAdapter(context);
        // Example: in list style and unlocked, positions 1, 9 and 17 are list ad rows. A
        // preference value other than the two layouts is returned unchanged as the view type.
        if (type == LAYOUT_LIST) {
            if (MyApplication.isAppLocked()) {
                return TYPE_FILE_LIST;
            }
            return position % 8 == 1 ? TYPE_AD_LIST : TYPE_FILE_LIST;
        } else if (type == LAYOUT_GRID) {
            if (MyApplication.isAppLocked()) {
                return TYPE_FILE_GRID;
            }
            return position % 8 == 1 ? TYPE_AD_GRID : TYPE_FILE_GRID;
        }

        return type;
    }

    /**
     * The file is removed from visibleFiles by index and then from allFiles by object, so the
     * position must be valid in the filtered list.
     */
    public void removeItem(int position) {
        GalleryModel model = visibleFiles.remove(position);
        allFiles.remove(model);
        notifyItemRemoved(position);
    }

    /**
     * Selection mode is switched on even when no listener is set, but the toggle and the callbacks
     * need one. notifyDataSetChanged then rebinds every row so each shows a check box instead of
     * its option button.
     */
    private boolean onItemLongClick(GalleryModel item, HiddenFileViewHolder holder, View view) {
        selectionMode = true;
        if (listener != null) {
            item.setEdited(!item.isEdited());
            holder.checkBox.setChecked(item.isEdited());
            listener.onItemSelected(holder.getAdapterPosition());
            listener.onSelectionChanged();
            notifyDataSetChanged();
        }
        // Returning true consumes the long press, so no tap toggles the item back when the finger
        // lifts.
        return true;
    }

    /**
     * Reports the holder's position at click time, so it stays correct after rows above have been
     * removed.
     */
    private void onOptionClick(HiddenFileViewHolder holder, View view) {
        if (optionListener != null) {
            optionListener.onOptionSelected(holder.getAdapterPosition());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull HiddenFileViewHolder holder, int position) {
        if (position < 0 || position >= visibleFiles.size()) {
            return;
        }
        GalleryModel file = visibleFiles.get(position);
        // The overlay is shown on every file whose type is not the image type.
        if (file.getFileType() == GalleryDatabaseHelper.TYPE_IMAGE) {
            holder.overlay.setVisibility(View.INVISIBLE);
        } else {
            holder.overlay.setVisibility(View.VISIBLE);
        }
        int type = getItemViewType(position);
        // Grid ad slots pass true to the binder and list ad slots pass false. A missing ad hides
        // the ad view.
        if (!MyApplication.isAppLocked() && (type == TYPE_AD_LIST || type == TYPE_AD_GRID)) {
            NativeAd nativeAd = AdManager.getNativeAd(context);
            if (nativeAd != null) {
                NativeAdBinder.showNativeAd(nativeAd, ((HiddenFileAdViewHolder) holder).adView, type == TYPE_AD_GRID);
            } else {
                ((HiddenFileAdViewHolder) holder).adView.setVisibility(View.GONE);
            }
        }
        // Selection mode swaps the option button for the check box, whose state is then taken from
        // the file's edited flag.
        if (selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.optionButton.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.optionButton.setVisibility(View.VISIBLE);
        }
        holder.checkBox.setChecked(file.isEdited());
        holder.nameText.setText(file.getAvatarName());
        String size = android.text.format.Formatter.formatFileSize(context, file.getSize());
        holder.sizeText.setText(size);
        String date = TimeFormatUtils.formatDate(file.getCreateDay(), "MMM dd, yyyy");
        holder.dateText.setText(date);
        // The thumbnail comes from the hidden path. When there is none, the pending Glide request
        // is cleared first, so a recycled row cannot later receive the previous file's image over
        // the placeholder.
        String avatarPath = file.getHiddenPath();
        if (avatarPath != null) {
            RequestOptions options = new RequestOptions()
                    .override(300, 300)
                    .centerCrop()
                    .placeholder(R.drawable.default_image_folder_avatar)
                    .error(R.drawable.default_image_folder_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);

            Glide.with(context)
                    .load(new File(avatarPath))
                    .apply(options)
                    .into(holder.avatar);
        } else {
            Glide.with(context).clear(holder.avatar);
            holder.avatar.setImageResource(R.drawable.default_image_folder_avatar);
        }
        // The listeners capture this file and holder, so they are set again on each bind; without
        // that, a recycled holder would keep acting on its old file.
        holder.itemLayout.setOnClickListener(view -> onItemClick(file, holder, view));
        holder.itemLayout.setOnLongClickListener(view -> onItemLongClick(file, holder, view));
        holder.optionButton.setOnClickListener(view -> onOptionClick(holder, view));
    }

    @NotNull
    @Override
    public HiddenFileViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type not listed falls through to the list file layout.
        switch (viewType) {
            case TYPE_AD_GRID:
                View gridView = inflater.inflate(R.layout.item_native_ads_hidden_grid, parent, false);
                return new HiddenFileAdViewHolder(gridView);
            case TYPE_AD_LIST:
                View listView = inflater.inflate(R.layout.item_native_ads_hidden_list, parent, false);
                return new HiddenFileAdViewHolder(listView);
            case TYPE_FILE_GRID:
                View gridItem = inflater.inflate(R.layout.item_hidden_file_grid, parent, false);
                return new HiddenFileViewHolder(gridItem);
            default:
            case TYPE_FILE_LIST:
                View listItem = inflater.inflate(R.layout.item_hidden_file, parent, false);
                return new HiddenFileViewHolder(listItem);
        }
    }


    /**
     * Only the name is lowercased, so callers are expected to pass lowercase text. An empty text
     * keeps every file. Returns the number of files now shown.
     */
    public int filter(String text) {
        visibleFiles.clear();
        for (GalleryModel item : allFiles) {
            // Kiểm tra nếu tên file chứa văn bản tìm kiếm
            if (item.getAvatarName().toLowerCase().contains(text)) {
                visibleFiles.add(item);
            }
        }
        // Làm mới RecyclerView để hiển thị kết quả lọc
        notifyDataSetChanged();
        return visibleFiles.size();
    }

    // Đặt tất cả trạng thái đã chỉnh sửa của các mục
    public void setAllEdited(boolean isEdited) {
        for (GalleryModel file : visibleFiles) {
            file.setEdited(isEdited);
        }
    }

    @Override
    public int getItemCount() {
        return visibleFiles.size();
    }


    /**
     * The file shown at an adapter position (an index into visibleFiles), or null when out of range.
     */
    public GalleryModel getItem(int position) {
        return position >= 0 && position < visibleFiles.size() ? visibleFiles.get(position) : null;
    }

    /**
     * visibleFiles.set returns the object it replaced, and replaceAll then swaps every equal
     * element in allFiles for model.
     */
    public void updateItem(int position, GalleryModel model) {
        // The object is replaced in both lists, so a later filter call shows the update. No
        // refresh is notified.
        Collections.replaceAll(allFiles, visibleFiles.set(position, model), model);
    }

    /**
     * onItemSelected receives the tapped position. onSelectionChanged is called only from a long
     * press.
     */
    public interface OnSelectionListener {
        void onSelectionChanged();

        void onItemSelected(int position);
    }

    public void setListener(OnSelectionListener listener) {
        this.listener = listener;
    }

    public void setOptionListener(OnOptionClickListener listener) {
        this.optionListener = listener;
    }

    public interface OnOptionClickListener {
        void onOptionSelected(int position);
    }

    /**
     * Each row view is found by id once. The same ids are looked up for the list, grid and ad
     * layouts alike.
     */
    public static class HiddenFileViewHolder extends RecyclerView.ViewHolder {
        View itemLayout, overlay;
        TextView nameText, sizeText, dateText;
        ImageView avatar;
        AppCompatCheckBox checkBox;
        FrameLayout adContainer;

        AppCompatImageView optionButton;

        public HiddenFileViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.viewItem);
            nameText = itemView.findViewById(R.id.name);
            sizeText = itemView.findViewById(R.id.size);
            dateText = itemView.findViewById(R.id.dateCreate);
            avatar = itemView.findViewById(R.id.avatar);
            optionButton = itemView.findViewById(R.id.ivOption);
            overlay = itemView.findViewById(R.id.viewOverlay);
            checkBox = itemView.findViewById(R.id.cbEditHiddenFile);
            adContainer = itemView.findViewById(R.id.viewAds);
        }
    }

    /**
     * The cast in onBindViewHolder relies on onCreateViewHolder making this type for both ad view
     * types.
     */
    static class HiddenFileAdViewHolder extends HiddenFileAdapter.HiddenFileViewHolder {
        NativeAdView adView;

        HiddenFileAdViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);
        }
    }
}
