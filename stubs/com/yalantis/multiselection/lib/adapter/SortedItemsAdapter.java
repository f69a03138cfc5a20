// Part of the stand-in for the multi-selection library (com.yalantis.multiselection), which no
// registry serves: the RecyclerView adapter over a SortedList that both panes' adapters share.
// Written from the app's call sites.
package com.yalantis.multiselection.lib.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import java.util.Collection;

public abstract class SortedItemsAdapter<T extends Comparable<T>, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    private final SortedList<T> items;

    SortedItemsAdapter(Class<T> itemClass) {
        items = new SortedList<>(itemClass, new SortedListAdapterCallback<T>(this) {
            @Override
            public int compare(T first, T second) {
                return first.compareTo(second);
            }

            @Override
            public boolean areContentsTheSame(T oldItem, T newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areItemsTheSame(T first, T second) {
                return first == second;
            }
        });
    }

    /** The pane's items, kept in their natural order; changes to it update the list on screen. */
    public SortedList<T> getItems() {
        return items;
    }

    public T getItemAt(int position) {
        return items.get(position);
    }

    public void add(T item) {
        items.add(item);
    }

    public void addAll(Collection<T> newItems) {
        items.addAll(newItems);
    }

    public T removeItemAt(int position) {
        return items.removeItemAt(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Binds nothing itself; subclasses bind getItemAt(position) after calling it. */
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
    }
}
