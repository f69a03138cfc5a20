/*
 * Handles drag gestures in a RecyclerView by passing item moves to an ItemMoveListener and telling
 * DragStateViewHolder items when they leave and return to the idle state. A move succeeds only
 * between holders of the same view type. Grid layouts get one pair of flag values and other
 * layouts another, while the swipe handler is empty.
 */
package app.touch;

import app.drag.DragStateViewHolder;
import app.drag.ItemMoveListener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l_2;

public class DragAndSwipeCallback extends l_2.f_2 {

    public static final float OPAQUE_ALPHA = 1f;
    private final ItemMoveListener moveListener;

    public DragAndSwipeCallback(ItemMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    @Override
    public boolean A(RecyclerView recyclerView, RecyclerView.d0_2 viewHolder,
                     RecyclerView.d0_2 target) {
        // Holders of different view types never swap, so the listener is not called and false is
        // returned.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Both positions are read from the adapter at call time, source first and target second.
        moveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void C(RecyclerView.d0_2 viewHolder, int actionState) {
        // 0 is the idle action state
        if (actionState != 0
                && viewHolder instanceof DragStateViewHolder) {
            ((DragStateViewHolder) viewHolder).onItemSelected();
        }

        super.C(viewHolder, actionState);
    }

    @Override
    public void c(RecyclerView recyclerView, RecyclerView.d0_2 viewHolder) {
        final float alpha = OPAQUE_ALPHA;
        super.c(recyclerView, viewHolder);
        // Alpha is set back to fully opaque after the superclass work, whatever value it had
        // during the drag.
        viewHolder.itemView.setAlpha(alpha);

        if (viewHolder instanceof DragStateViewHolder) {
            ((DragStateViewHolder) viewHolder).onItemClear();
        }
    }

    @Override
    public void w(Canvas c, RecyclerView recyclerView, RecyclerView.d0_2 viewHolder,
                  float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.w(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public int l(RecyclerView recyclerView, RecyclerView.d0_2 viewHolder) {
        // Only the layout manager's type decides the flags, and the view type plays no part.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // drag in all four directions (up, down, left, right), no swipe
            return l_2.f_2.v(15, 0);
        } else {
            // drag up and down, swipe to start or end
            return l_2.f_2.v(3, 48);
        }
    }

    /**
     * The body is empty, so the direction is ignored and no item or adapter data changes here.
     */
    @Override
    public void D(RecyclerView.d0_2 viewHolder, int direction) {
    }

    @Override
    public boolean s() {
        return true;
    }

    @Override
    public boolean t() {
        return true;
    }
}
