/*
 * Holds the row views of one gallery item and fills them in the static bindItem, which takes the
 * holder and item together. A row shows the name, the formatted size, the creation date, a badge
 * for files over the free size limit and a 300 by 300 thumbnail loaded with Glide from the item's
 * original path.
 */
package com.lannelix.gallery;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lannelix.MyApplication;
import com.lannelix.R;
import com.lannelix.model.GalleryModel;
import com.lannelix.util.TimeFormatUtils;

import java.io.File;

public class GalleryViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;
    ImageView avatarView;
    TextView sizeView;
    TextView dateView;
    View vipBadge;

    /**
     * Finds each child view once; bindItem writes to these fields on every rebind.
     */
    public GalleryViewHolder(View itemView) {
        super(itemView);
        this.nameView = itemView.findViewById(R.id.name);
        this.avatarView = itemView.findViewById(R.id.avatar);
        this.sizeView = itemView.findViewById(R.id.size);
        this.dateView = itemView.findViewById(R.id.dateCreate);
        this.vipBadge = itemView.findViewById(R.id.iv_vip);
    }

    public static void bindItem(Context context, GalleryViewHolder holder, GalleryModel item, int type,
                                boolean isPremium, int imageLimitMB, int videoLimitMB) {
        holder.nameView.setText(item.getAvatarName());
        String size = Formatter.formatFileSize(context, item.getSize());
        holder.sizeView.setText(size);

        // VIP badge logic
        if (MyApplication.isAppLocked() || isPremium) {
            holder.vipBadge.setVisibility(View.GONE);
        } else {
            // Limits are decimal megabytes converted to bytes. For example, with videoLimitMB 50,
            // a 50,000,000-byte video of type 1 shows the badge and a 49,999,999-byte one does
            // not. Only types 0 and 1 can show it, and the 1000L factor makes the product a long
            // so large limits cannot overflow int.
            boolean isOverLimit = false;
            if (type == 1 && item.getSize() >= videoLimitMB * 1000L * 1000L) {
                isOverLimit = true;
            } else if (type == 0 && item.getSize() >= imageLimitMB * 1000L * 1000L) {
                isOverLimit = true;
            }
            holder.vipBadge.setVisibility(isOverLimit ? View.VISIBLE : View.GONE);
        }

        // The creation value is multiplied by 1000 as a long before formatting, so a value in
        // seconds becomes milliseconds without int overflow.
        String date = TimeFormatUtils.formatDate(item.getCreateDay() * 1000L, "MMM dd, yyyy");
        holder.dateView.setText(date);
        String originPath = item.getOriginPath();
        if (originPath != null) {
            // Decodes at 300 by 300 with a center crop, caches both source and transformed images
            // on disk, and shows the folder avatar while loading and on error.
            RequestOptions options = new RequestOptions()
                    .override(300, 300)
                    .centerCrop()
                    .placeholder(R.drawable.default_image_folder_avatar)
                    .error(R.drawable.default_image_folder_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);
            Glide.with(context)
                    .load(new File(originPath))
                    .apply(options)
                    .into(holder.avatarView);
        } else {
            // Without a path no load is started: a recycled holder's earlier load is cancelled and
            // the placeholder is shown directly.
            Glide.with(context).clear(holder.avatarView);
            holder.avatarView.setImageResource(R.drawable.default_image_folder_avatar);
        }

    }
}
