/*
 * Shows the hidden folders held by the HideFolderStore singleton, each with a name, a file count
 * and a thumbnail taken from the folder's first cached file, and forwards taps to a listener. No
 * list is kept here: getItemCount and onBindViewHolder both read the store, so the store must be
 * changed before the adapter is notified. Unless the app is locked, position 2 of each block of
 * eight is a native ad row. Taps that come closer together than CLICK_INTERVAL_MS are dropped.
 */
package com.lannelix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.lannelix.model.Folder;
import com.lannelix.model.GalleryModel;
import com.lannelix.util.GalleryFileHelper;
import app.gallery.store.HideFolderStore;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class HiddenFolderAdapter extends RecyclerView.Adapter<HiddenFolderAdapter.HiddenFolderViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_AD = 1;
    /**
     * The minimum gap, in milliseconds, between two handled taps.
     */
    private static final long CLICK_INTERVAL_MS = 300;

    private final Context context;
    /**
     * The time of the last handled tap. Because it starts at construction time, taps within the
     * first 300 ms after the adapter is made are dropped as well.
     */
    private long lastClickTime;

    private void onItemClick(HiddenFolderViewHolder holder, View view) {
        // Chống click spam, bỏ qua click nếu cách lần click trước dưới 300ms
        long currentTime = System.currentTimeMillis();
        // Example: a tap at 1000 ms is handled. A tap at 1200 ms gives 200 < 300 and is ignored. A
        // tap at 1350 ms gives 350 and is handled, becoming the new reference.
        if (currentTime - lastClickTime < CLICK_INTERVAL_MS) {
            return;
        }
        lastClickTime = currentTime;

        if (listener != null) {
            // The position is read at tap time, not at bind time.
            listener.onFolderClick(holder.getAdapterPosition());
        }
    }

    private OnFolderClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull HiddenFolderViewHolder holder, int position) {

        // Nothing is bound while the store is empty. The item count is zero then as well, so this
        // matters only if the store empties between counting and binding.
        if (HideFolderStore.getInstance().getCount() > 0) {

            int type = getItemViewType(position);
            if (!MyApplication.isAppLocked() && type == TYPE_AD) {
                NativeAd nativeAd = AdManager.getNativeAd(context);
                if (nativeAd != null) {
                    NativeAdBinder.showNativeAd(nativeAd, ((HiddenFolderAdViewHolder) holder).adView, false);
                } else {
                    ((HiddenFolderAdViewHolder) holder).adView.setVisibility(View.GONE);
                }
            }
            // The folder is read from the store at the same position, so row order follows the
            // store's order. Ad rows also get the name and count of the folder at their position.
            Folder folder = HideFolderStore.getInstance().getFolder(position);

            holder.nameText.setText(folder.getFolderName());
            holder.countText.setText(folder.getFileSum() + "");

            // The avatar is the first file cached for this folder id. It is reset first, so a
            // recycled holder shows the placeholder, not its previous image, when the cache is null
            // or the path is null.
            Glide.with(holder.itemView.getContext()).clear(holder.avatar);
            holder.avatar.setImageResource(R.drawable.default_image_folder_avatar);
            // galleryCache maps folder ids to their file lists. A null cache, or a null path,
            // leaves the placeholder set above.
            HashMap<Integer, List<GalleryModel>> cache = GalleryFileHelper.galleryCache;
            if (cache != null) {
                List<GalleryModel> listSelectedFile = cache.get(folder.getId());
                if (listSelectedFile != null && listSelectedFile.size() > 0) {
                    String avatarPath = listSelectedFile.get(0).getHiddenPath();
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
                    }
                } else {
                    holder.avatar.setImageResource(R.drawable.default_image_folder_avatar);
                }
            }

            holder.folderLayout.setOnClickListener(view -> onItemClick(holder, view));
            // The option button is always hidden in this adapter.
            holder.optionButton.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public HiddenFolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_AD) {
            View view = inflater.inflate(R.layout.item_list_hidden_folder_ad, parent, false);
            return new HiddenFolderAdViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_list_hidden_folder, parent, false);
            return new HiddenFolderViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // When locked, every row is plain. Otherwise positions 2, 10, 18 and so on are ad rows;
        // for example, 10 % 8 = 2.
        if (MyApplication.isAppLocked()) {
            return TYPE_ITEM;
        }
        // Position 2 of every block of eight is a native ad slot
        return position % 8 == 2 ? TYPE_AD : TYPE_ITEM;
    }

    public HiddenFolderAdapter(Context context) {
        this.context = context;
        lastClickTime = System.currentTimeMillis();
    }

    public void setListener(OnFolderClickListener listener) {
        this.listener = listener;
    }

    public interface OnFolderClickListener {
        void onFolderClick(int position);
    }

    @Override
    public int getItemCount() {
        return HideFolderStore.getInstance().getCount();
    }

    public static class HiddenFolderViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView avatar;
        AppCompatImageView optionButton;
        TextView nameText, countText;
        View folderLayout;

        public HiddenFolderViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.ivFolder);
            optionButton = itemView.findViewById(R.id.ivOptionFolder);
            nameText = itemView.findViewById(R.id.tvNameFolder);
            countText = itemView.findViewById(R.id.tvSumFileInFolder);
            folderLayout = itemView.findViewById(R.id.viewFolder);
        }
    }

    /**
     * The cast in onBindViewHolder relies on onCreateViewHolder making this type for TYPE_AD.
     */
    static class HiddenFolderAdViewHolder extends HiddenFolderViewHolder {
        NativeAdView adView;

        HiddenFolderAdViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);
        }
    }
}
