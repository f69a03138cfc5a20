/*
 * Shows gallery folders as rows with a file count, a name and a Glide thumbnail loaded from the
 * folder's avatar path, and reports taps to a listener by position. getItemViewType decides for
 * each position whether the row is a plain folder row or a native ad row, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it. The list given to the constructor
 * is held as is, so the caller owns it and must notify the adapter after changing it. While the
 * app is locked no ad rows are made.
 */
package com.lannelix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.btbapps.core.bads.AdManager;
import com.bsoft.core.NativeAdBinder;
import com.lannelix.MyApplication;
import com.lannelix.R;
import com.lannelix.model.GalleryFolder;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.util.List;

public class GalleryFolderAdapter extends RecyclerView.Adapter<GalleryFolderAdapter.FolderViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_AD = 1;
    private final List<GalleryFolder> folders;
    private final Context context;

    /**
     * The position forwarded is the one captured when the row was bound, not the holder's current
     * position. Nothing happens if no listener is set.
     */
    private void onItemClick(int position, View view) {
        if (listener != null) {
            listener.onFolderClick(position);
        }
    }

    private OnFolderClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
        // A position outside the list is ignored. Otherwise the folder at this position is bound
        // even on an ad row, since an ad holder is also a folder holder with the same text and
        // image views.
        if (position < 0 || position >= folders.size()) return;
        GalleryFolder folder = folders.get(position);
        int type = getItemViewType(position);
        // The lock state is checked again at bind time. When no native ad is available, the ad
        // view is hidden rather than left empty.
        if (!MyApplication.isAppLocked() && type == TYPE_AD) {
            NativeAd nativeAd = AdManager.getNativeAd(context);
            if (nativeAd != null) {
                NativeAdBinder.showNativeAd(nativeAd, ((FolderAdViewHolder) holder).adView, false);
            } else {
                ((FolderAdViewHolder) holder).adView.setVisibility(View.GONE);
            }
        }
        // The count is turned into text by concatenation, because an int passed to setText would
        // be read as a string resource id.
        String countText = folder.getFileSum() + "";
        holder.countText.setText(countText);
        holder.nameText.setText(folder.getFolderName());
        String avatarPath = folder.getAvatar();
        // A null avatar path falls back to the default folder drawable. A non-null path is decoded
        // at 300 by 300 pixels and center-cropped, with the same drawable shown while loading and
        // on error.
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
        holder.pickView.setOnClickListener(view -> onItemClick(position, view));
    }

    @Override
    public @NonNull FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_AD) {
            View view = inflater.inflate(R.layout.item_native_ads, parent, false);
            return new FolderAdViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_gallery_folder, parent, false);
            return new FolderViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // When locked, every position is a plain folder row. Otherwise positions 1, 7, 13 and so
        // on are ad rows; for example, 7 % 6 = 1.
        if (MyApplication.isAppLocked()) {
            return TYPE_ITEM;
        }
        // Position 1 of every block of six is a native ad slot
        return position % 6 == 1 ? TYPE_AD : TYPE_ITEM;
    }

    public void setListener(OnFolderClickListener listener) {
        this.listener = listener;
    }

    public interface OnFolderClickListener {
        void onFolderClick(int position);
    }

    public GalleryFolderAdapter(Context context, List<GalleryFolder> folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Looks up the row's views once, when the holder is created. pickView is the view that takes
     * the tap.
     */
    static class FolderViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, countText;
        ImageView avatar;
        View pickView;

        public FolderViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvNameFolder);
            avatar = itemView.findViewById(R.id.ivFolder);
            countText = itemView.findViewById(R.id.tvSumFileInFolder);
            pickView = itemView.findViewById(R.id.viewFolderPick);
        }
    }

    /**
     * Adds the native ad view to the folder views, so binding code for folder fields also works on
     * an ad holder. The cast in onBindViewHolder relies on onCreateViewHolder making this type for
     * TYPE_AD.
     */
    static class FolderAdViewHolder extends FolderViewHolder {
        NativeAdView adView;

        FolderAdViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);
        }
    }
}
