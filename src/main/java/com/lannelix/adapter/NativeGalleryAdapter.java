/*
 * Left-hand list adapter for the multiselection gallery, showing GalleryModel items and, while the
 * app is not locked, native ads in some rows. Ad rows reuse GalleryViewHolder through
 * NativeAdHolder. Every row, ad or not, is first bound as a gallery item, and ad positions are
 * then filled with an ad from AdManager. A click on a row's item_view reports the row's position
 * to the OnItemCheckListener with DESELECT_MODE.
 */
package com.lannelix.adapter;

import listener.OnItemCheckListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.btbapps.core.bads.AdManager;
import com.bsoft.core.NativeAdBinder;
import com.lannelix.MyApplication;
import com.lannelix.R;
import com.lannelix.fragment.GalleryFolderFragment;
import com.lannelix.gallery.GalleryViewHolder;
import com.lannelix.model.GalleryModel;
import com.lannelix.util.RemoteConfig;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.yalantis.multiselection.lib.adapter.BaseLeftAdapter;

public class NativeGalleryAdapter extends BaseLeftAdapter<GalleryModel, GalleryViewHolder> {
    private static final int ITEM_TYPE_GALLERY = 0;
    private static final int ITEM_TYPE_AD = 1;
    private final Context context;
    private final int fileType;
    private final int maxImageSize;
    private final int maxVideoSize;
    private OnItemCheckListener listener;

    public NativeGalleryAdapter(Context context, int fileType) {
        super(GalleryModel.class);
        this.context = context;
        this.fileType = fileType;
        // The free size limits are read from RemoteConfig once, here, and passed into every bind.
        this.maxImageSize = RemoteConfig.getFreeMaxImageSize();
        this.maxVideoSize = RemoteConfig.getFreeMaxVideoSize();
    }

    private void onItemClick(GalleryViewHolder holder, View view) {
        // getAdapterPosition is read when the click happens, so the position follows later inserts
        // and removals; with no listener set, the click does nothing.
        if (listener != null)
            listener.onItemCheck(holder.getAdapterPosition(), GalleryFolderFragment.DESELECT_MODE);
    }

    @Override
    public int getItemViewType(int position) {
        // While the app is locked every row is a gallery row; otherwise positions 2, 10, 18 and so
        // on (position % 8 == 2) are ad rows.
        if (MyApplication.isAppLocked())
            return ITEM_TYPE_GALLERY;
        else if (position % 8 == 2)
            return ITEM_TYPE_AD;
        else
            return ITEM_TYPE_GALLERY;
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Passes true as the side flag; SimpleGalleryAdapter passes false to the same call.
        GalleryViewHolder.bindItem(context, holder, getItemAt(position), fileType, true, maxImageSize, maxVideoSize);
        int type = getItemViewType(position);
        if (!MyApplication.isAppLocked()) {
            // The casts hold because onCreateViewHolder builds a NativeAdHolder for ITEM_TYPE_AD.
            // When no ad is loaded, the ad view is hidden with GONE.
            if (type == ITEM_TYPE_AD) {
                NativeAd nativeAd = AdManager.getNativeAd(context);
                if (nativeAd != null)
                    NativeAdBinder.showNativeAd(nativeAd, ((NativeAdHolder) holder).adView, false);
                else
                    ((NativeAdHolder) holder).adView.setVisibility(View.GONE);
            }
        }
        // The click target is the item_view child, looked up on each bind, so both inflated
        // layouts must contain an item_view.
        holder.itemView.findViewById(R.id.item_view).setOnClickListener(view -> onItemClick(holder, view));
    }

    @NonNull
    @Override
    public GalleryViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ITEM_TYPE_AD) {
            View view = inflater.inflate(R.layout.item_native_ads_item_galery, parent, false);
            return new NativeAdHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_gallery, parent, false);
            return new GalleryViewHolder(view);
        }
    }

    public void setListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the ad view from item_native_ads_item_galery and extends GalleryViewHolder, so the
     * adapter keeps a single holder type.
     */
    static class NativeAdHolder extends GalleryViewHolder {
        NativeAdView adView;

        NativeAdHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);
        }
    }
}
