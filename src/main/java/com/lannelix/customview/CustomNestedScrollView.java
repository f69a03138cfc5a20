package com.lannelix.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll container that takes vertical scrolls and flings from a nested list first, so the outer
 * content moves before the list does.
 */
public class CustomNestedScrollView extends NestedScrollView {

    public CustomNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True once this view cannot scroll any further down.
     */
    private static boolean isAtBottom(NestedScrollView v) {
        return !v.canScrollVertically(1);
    }

    /**
     * Needs a LinearLayoutManager. The first item must be visible and flush with the list's top
     * edge, so a partly scrolled first row gives false.
     */
    private static boolean isFirstItemAtTop(RecyclerView v) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) v.getLayoutManager();

        return layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0
                && layoutManager.findViewByPosition(0).getTop() == 0;
    }

    // This view takes the fling itself while the list is at its top (upwards)
    // or while this view can still scroll down (downwards).
    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // Only RecyclerView children work here; any other nested child fails this cast.
        RecyclerView v = (RecyclerView) target;

        if ((velocityY < 0 && isFirstItemAtTop(v)) || (velocityY > 0 && !isAtBottom(this))) {
            fling((int) velocityY);

            return true;
        } else {
            return super.onNestedPreFling(target, velocityX, velocityY);
        }
    }

    // Same rule as for flings: consume the vertical scroll here before the list gets it. The
    // typed variant is the one nested scrolling children dispatch to.
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        RecyclerView v = (RecyclerView) target;

        if ((dy < 0 && isFirstItemAtTop(v)) || (dy > 0 && !isAtBottom(this))) {
            int oldScrollY = getScrollY();
            scrollBy(0, dy);
            // Claims only what this view scrolled, so the list scrolls the rest.
            consumed[1] = getScrollY() - oldScrollY;
        } else {
            super.onNestedPreScroll(target, dx, dy, consumed, type);
        }
    }
}
