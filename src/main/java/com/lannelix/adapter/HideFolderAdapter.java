/*
 * Shows hidden folders in a list or a grid, chosen once by the viewMode passed to the constructor,
 * each with a name, a file count and a thumbnail of the folder's first file as sorted by
 * GalleryFileHelper. A local copy of the HideFolderStore singleton's folders is taken at
 * construction. addFolder and removeFolder change both the store and the copy, while setFolders
 * and updateFolder change only the copy. Taps on a row and on its option button go to a
 * FolderActionListener with the position captured at bind time. Unless the app is locked, position
 * 2 of each block of eight is a native ad row.
 */
package com.lannelix.adapter;

import callback.FolderActionListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.btbapps.core.bads.AdManager;
import com.bsoft.core.NativeAdBinder;
import com.lannelix.MyApplication;
import com.lannelix.R;
import com.lannelix.model.Folder;
import com.lannelix.model.HideFolder;
import com.lannelix.util.GalleryFileHelper;
import app.gallery.store.HideFolderStore;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HideFolderAdapter extends RecyclerView.Adapter<HideFolderAdapter.HideFolderViewHolder> {

    /**
     * The folder view types double as viewMode values, and a viewMode of TYPE_FOLDER_LIST or
     * TYPE_FOLDER_GRID selects the layout.
     */
    public static final int TYPE_FOLDER_LIST = 0;
    public static final int TYPE_FOLDER_GRID = 1;
    /**
     * The ad types are private, so callers can pass only the two folder types as viewMode.
     */
    private static final int TYPE_AD_LIST = 2;

    private static final int TYPE_AD_GRID = 3;
    private final Context context;
    /**
     * Fixed for the adapter's life, so switching layouts needs a new adapter.
     */
    private final int viewMode;
    private FolderActionListener listener;

    private final List<HideFolder> folders;

    /**
     * Forwards the position captured at bind time; nothing happens without a listener.
     */
    private void onItemClicked(int position, View view) {
        if (listener != null) {
            listener.onFolderClick(position);
        }
    }

    private void onOptionClicked(int position, View view) {
        if (listener != null) {
            listener.onFolderOptionClick(position);
        }
    }

    static class HideFolderViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar, optionButton;
        TextView nameText, countText;
        View folderLayout;
        View effectView;
        FrameLayout adContainer;

        HideFolderViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.ivFolder);
            nameText = itemView.findViewById(R.id.tvNameFolder);
            optionButton = itemView.findViewById(R.id.ivOptionFolder);
            countText = itemView.findViewById(R.id.tvSumFileInFolder);
            folderLayout = itemView.findViewById(R.id.viewFolder);
            effectView = itemView.findViewById(R.id.viewEffect);
            adContainer = itemView.findViewById(R.id.viewAds);
        }
    }

    /**
     * Adds the native ad view to the folder views. The cast in onBindViewHolder relies on
     * onCreateViewHolder making this type for both ad view types.
     */
    static class HideFolderAdViewHolder extends HideFolderViewHolder {
        NativeAdView adView;

        HideFolderAdViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);
        }
    }

    /**
     * Replaces only the local copy and notifies nothing; the store is left unchanged.
     */
    public void setFolders(List<HideFolder> newFolders) {
        folders.clear();
        folders.addAll(newFolders);
    }

    /**
     * Adds the folder to the store and to the end of the local copy, then rebinds every row, so
     * the new folder appears last.
     */
    public void addFolder(HideFolder folder) {
        HideFolderStore.getInstance().addFolder(folder);
        folders.add(folder);
        notifyDataSetChanged();
    }

    public HideFolderAdapter(Context context, int viewMode) {
        this.folders = new ArrayList<>();
        this.context = context;
        this.viewMode = viewMode;
        // The copy starts with the store's folders in the store's order, so positions match the
        // store's until the two are changed separately.
        folders.addAll(HideFolderStore.getInstance().getFolders());
    }

    @Override
    public int getItemViewType(int position) {
        // Position 2 of every block of eight is a native ad slot in either layout
        switch (viewMode) {
            case TYPE_FOLDER_LIST:
                if (MyApplication.isAppLocked()) {
                    return TYPE_FOLDER_LIST;
                }
                // Example: in list mode, positions 2, 10 and 18 are list ad rows. A viewMode other
                // than the two folder types is returned unchanged.
                return position % 8 == 2 ? TYPE_AD_LIST : TYPE_FOLDER_LIST;
            case TYPE_FOLDER_GRID:
                if (MyApplication.isAppLocked()) {
                    return TYPE_FOLDER_GRID;
                }
                return position % 8 == 2 ? TYPE_AD_GRID : TYPE_FOLDER_GRID;
            default:
                return viewMode;
        }

    }

    @Override
    public void onBindViewHolder(@NotNull HideFolderViewHolder holder, int position) {
        // The folder's text is set before the ad check, so an ad row also carries the folder at
        // its position.
        Folder model = folders.get(position);
        holder.nameText.setText(model.getFolderName());
        holder.countText.setText(model.getFileSum() + "");

        int type = getItemViewType(position);
        // When locked, the ad view is hidden rather than left showing an old ad. The grid flag is
        // true only for grid ad rows.
        if (type == TYPE_AD_LIST || type == TYPE_AD_GRID) {
            if (!MyApplication.isAppLocked()) {
                NativeAd nativeAd = AdManager.getNativeAd(context);
                if (nativeAd != null) {
                    NativeAdBinder.showNativeAd(nativeAd, ((HideFolderAdViewHolder) holder).adView, type == TYPE_AD_GRID);
                } else {
                    ((HideFolderAdViewHolder) holder).adView.setVisibility(View.GONE);
                }
            } else {
                ((HideFolderAdViewHolder) holder).adView.setVisibility(View.GONE);
            }
        }
        // The thumbnail path is looked up by folder id on every bind. A null path leaves the
        // default drawable.
        String avatarPath = GalleryFileHelper.getSortedFirstPath(context, model.getId());
        if (avatarPath != null) {
            RequestOptions options = new RequestOptions()
                    .override(300, 300)
                    .centerCrop()
                    .placeholder(R.drawable.default_image_folder_avatar)
                    .error(R.drawable.default_image_folder_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);

            Glide.with(holder.itemView.getContext())
                    .load(new File(avatarPath))
                    .apply(options)
                    .into(holder.avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.default_image_folder_avatar);
        }
        // Positions are captured at bind time, so the rows below a removal must be rebound;
        // removeFolder's notifyDataSetChanged does that.
        holder.folderLayout.setOnClickListener(view -> onItemClicked(position, view));
        holder.optionButton.setOnClickListener(view -> onOptionClicked(position, view));
    }

    @NotNull
    @Override
    public HideFolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_AD_GRID:
                View gridView = inflater.inflate(R.layout.item_native_ads_folder_grid, parent, false);
                return new HideFolderAdViewHolder(gridView);
            case TYPE_AD_LIST:
                View listView = inflater.inflate(R.layout.item_native_ads_folder_list, parent, false);
                return new HideFolderAdViewHolder(listView);
            case TYPE_FOLDER_GRID:
                View gridItem = inflater.inflate(R.layout.item_gird_hidden_folder, parent, false);
                return new HideFolderViewHolder(gridItem);
            case TYPE_FOLDER_LIST:
                View listItem = inflater.inflate(R.layout.item_list_hidden_folder, parent, false);
                return new HideFolderViewHolder(listItem);
            default:
                return new HideFolderViewHolder(null);
        }
    }

    public void removeFolder(int position) {
        // The index is checked against the store's count, and then the same index is removed from
        // both the store and the local copy, so both must hold the folders in the same order. An
        // out-of-range position does nothing.
        if (position >= 0 && position < HideFolderStore.getInstance().getCount()) {
            HideFolderStore.getInstance().removeFolder(position);
            folders.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Changes only the local copy and rebinds that one row; the store keeps the old folder.
     */
    public void updateFolder(int position, HideFolder model) {
        folders.set(position, model);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public void setListener(FolderActionListener listener) {
        this.listener = listener;
    }
}
