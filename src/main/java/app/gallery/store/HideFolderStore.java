/*
 * Holds one shared list of HideFolder objects, reached through getInstance, which callers fill,
 * read and edit by list position; getFolders returns the backing list itself, so edits made
 * through it change the store.
 */
package app.gallery.store;

import com.lannelix.model.HideFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * HideFolderStore - In-memory repository for HideFolder instances.
 */
public class HideFolderStore {

    private static volatile HideFolderStore instance;

    private final List<HideFolder> folders = new ArrayList<>();

    private HideFolderStore() {
    }

    /**
     * Double-checked locking: volatile lets the unlocked check see a fully built instance, and the
     * recheck inside the lock stops two threads from each creating one.
     */
    public static HideFolderStore getInstance() {
        if (instance == null) {
            synchronized (HideFolderStore.class) {
                if (instance == null) {
                    instance = new HideFolderStore();
                }
            }
        }
        return instance;
    }

    /**
     * A null argument throws in addAll only after the old folders are already cleared.
     */
    public void setFolders(List<HideFolder> newFolders) {
        folders.clear();
        folders.addAll(newFolders);
    }

    public HideFolder getFolder(int position) {
        if (position >= 0 && position < folders.size()) {
            return folders.get(position);
        }
        return null;
    }

    public void removeFolder(int position) {
        if (position >= 0 && position < folders.size()) {
            folders.remove(position);
        }
    }

    public void addFolder(HideFolder folder) {
        folders.add(folder);
    }

    public void clear() {
        folders.clear();
    }

    public List<HideFolder> getFolders() {
        return folders;
    }

    public boolean isEmpty() {
        return folders.isEmpty();
    }

    public int getCount() {
        return folders.size();
    }
}
