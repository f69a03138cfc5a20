package app.gallery.store;

import com.lannelix.model.GalleryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * GalleryCache - In-memory cache for gallery items
 * 
 * It follows the Singleton pattern to ensure only one instance exists.
 */
public class GalleryCache {
    
    // Singleton instance
    private static volatile GalleryCache instance;
    
    // Cached data
    private final List<GalleryModel> items = new ArrayList<>();
    
    // Private constructor for singleton
    private GalleryCache() {
    }
    
    /**
     * Get the singleton instance of GalleryCache
     */
    public static GalleryCache getInstance() {
        // Double-checked locking: the volatile field publishes the built instance, and the inner
        // check stops a second construction by a thread that waited on the lock.
        if (instance == null) {
            synchronized (GalleryCache.class) {
                if (instance == null) {
                    instance = new GalleryCache();
                }
            }
        }
        return instance;
    }
    
    /**
     * Set all items at once
     */
    public void setItems(List<GalleryModel> newItems) {
        // The elements are copied, so the caller's list can change afterwards. A null argument
        // throws once the cache is already empty.
        items.clear();
        items.addAll(newItems);
    }
    
    /**
     * Get item at specific position
     */
    public GalleryModel getItem(int position) {
        // Returns null instead of throwing for negative or too-large positions.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }
    
    /**
     * Remove item at position
     */
    public void removeItem(int position) {
        // Bad positions are skipped silently; removal shifts later items down by one.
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
        // The live list is returned, so callers' edits change the cache directly.
        return items;
    }
    
    /**
     * Get current item count
     */
    public int getCount() {
        return items.size();
    }
}
