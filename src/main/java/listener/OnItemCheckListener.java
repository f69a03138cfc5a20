/*
 * A single-method callback that carries the tapped row's adapter position and a mode value telling
 * the two panes apart.
 */
package listener;

/**
 * Told when a row of either pane of the two-pane selection is tapped; mode says which pane it came
 * from (GalleryFolderFragment.DESELECT_MODE for the left, DEFAULT_SELECT_MODE for the right).
 */
public interface OnItemCheckListener {
    void onItemCheck(int position, int mode);
}
