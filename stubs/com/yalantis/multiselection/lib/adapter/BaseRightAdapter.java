// Part of the stand-in for the multi-selection library (com.yalantis.multiselection), which no
// registry serves: the adapter base of the right pane (selected items). Written from the app's call
// sites.
package com.yalantis.multiselection.lib.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRightAdapter<T extends Comparable<T>, VH extends RecyclerView.ViewHolder>
        extends SortedItemsAdapter<T, VH> {
    @SuppressWarnings("unchecked")
    public BaseRightAdapter() {
        // The subclasses give no item class; SortedList only needs one for its backing arrays.
        super((Class<T>) (Class<?>) Comparable.class);
    }
}
