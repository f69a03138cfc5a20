// Part of the stand-in for the multi-selection library (com.yalantis.multiselection), which no
// registry serves: the adapter base of the left pane (items not selected). Written from the app's
// call sites.
package com.yalantis.multiselection.lib.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseLeftAdapter<T extends Comparable<T>, VH extends RecyclerView.ViewHolder>
        extends SortedItemsAdapter<T, VH> {
    public BaseLeftAdapter(Class<T> itemClass) {
        super(itemClass);
    }
}
