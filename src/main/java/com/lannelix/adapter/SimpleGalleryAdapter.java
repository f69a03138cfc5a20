/*
 * Right-hand list adapter for the multiselection gallery. It binds each GalleryModel through
 * GalleryViewHolder.bindItem with the side flag false. A click on a whole row is reported to the
 * OnItemCheckListener with DEFAULT_SELECT_MODE. The size limits are read from RemoteConfig once,
 * at construction.
 */
package com.lannelix.adapter;

import listener.OnItemCheckListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lannelix.R;
import com.lannelix.fragment.GalleryFolderFragment;
import com.lannelix.gallery.GalleryViewHolder;
import com.lannelix.model.GalleryModel;
import com.lannelix.util.RemoteConfig;
import com.yalantis.multiselection.lib.adapter.BaseRightAdapter;

import org.jetbrains.annotations.NotNull;

public class SimpleGalleryAdapter extends BaseRightAdapter<GalleryModel, GalleryViewHolder> {
    private final Context context;
    private final int fileType;
    private final int maxImageSize;
    private final int maxVideoSize;
    private OnItemCheckListener listener;

    public SimpleGalleryAdapter(Context context, int fileType) {
        this.context = context;
        this.fileType = fileType;
        this.maxImageSize = RemoteConfig.getFreeMaxImageSize();
        this.maxVideoSize = RemoteConfig.getFreeMaxVideoSize();
    }

    @Override
    public void onBindViewHolder(@NotNull GalleryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        GalleryViewHolder.bindItem(context, holder, getItemAt(position), fileType, false, maxImageSize, maxVideoSize);
        // The listener is set on the whole row at every bind, and the position is read only when
        // the click happens, so a recycled row reports its current position.
        holder.itemView.setOnClickListener(view -> onItemClick(holder, view));
    }

    @NonNull
    @Override
    public GalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false);
        return new GalleryViewHolder(view);
    }

    private void onItemClick(GalleryViewHolder holder, View view) {
        // Passes DEFAULT_SELECT_MODE, while NativeGalleryAdapter passes DESELECT_MODE for its
        // rows.
        listener.onItemCheck(holder.getAdapterPosition(), GalleryFolderFragment.DEFAULT_SELECT_MODE);
    }

    public void setListener(OnItemCheckListener listener) {
        this.listener = listener;
    }
}
