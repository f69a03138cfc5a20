package app.gallery.store;

import com.lannelix.model.GalleryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * GalleryStore - Centralized in-memory data store for gallery items
 */
public class GalleryStore {

    // Singleton instance
    private static volatile GalleryStore instance;

    // Items list
    private final List<GalleryModel> items = new ArrayList<>();

    // Private constructor for singleton
    private GalleryStore() {
    }

    /**
     * Get the singleton instance of GalleryStore
     */
    public static GalleryStore getInstance() {
        // The volatile field plus the second check inside the lock stop two threads that both saw
        // null from building two stores.
        if (instance == null) {
            synchronized (GalleryStore.class) {
                if (instance == null) {
                    instance = new GalleryStore();
                }
            }
        }
        return instance;
    }

    /**
     * Set all items at once
     */
    public void setItems(List<GalleryModel> newItems) {
        // The elements are copied, so later changes to newItems don't reach the store. A null
        // newItems throws after the old items are already cleared.
        items.clear();
        items.addAll(newItems);
    }

    /**
     * Get item at specific position
     */
    public GalleryModel getItem(int position) {
        // Out-of-range positions, negatives included, give null rather than an exception.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Remove item at position
     */
    public void removeItem(int position) {
        // Out-of-range positions are ignored. remove(int) removes by index and shifts later items
        // down by one.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
        }
    }

    /**
     * Add single item
     */
    public void addItem(GalleryModel model) {
        items.add(model);
    }

    /**
     * Clear all items
     */
    public void clear() {
        items.clear();
    }

    /**
     * Get all items
     */
    public List<GalleryModel> getItems() {
        // This is the live backing list; changes made through it change the store.
        return items;
    }

    /**
     * Get current item count
     */
    public int getCount() {
        return items.size();
    }
}
