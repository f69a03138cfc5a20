/*
 * A single-method callback that hands the listener the ViewHolder of the row being dragged.
 */
package drag;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when the user starts dragging a row (HiddenFolderSortFragment).
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
