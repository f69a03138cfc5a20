// Part of the stand-in for the multi-selection library (com.yalantis.multiselection), which no
// registry serves: two lists side by side in the given container, the items not selected on the
// left and the selected ones on the right; selecting moves an item across. Written from the app's
// call sites.
package com.yalantis.multiselection.lib;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.multiselection.lib.adapter.BaseLeftAdapter;
import com.yalantis.multiselection.lib.adapter.BaseRightAdapter;

import java.util.ArrayList;
import java.util.List;

public class MultiSelect<T extends Comparable<T>> {
    private final BaseLeftAdapter<T, ?> leftAdapter;
    private final BaseRightAdapter<T, ?> rightAdapter;
    private final RecyclerView leftList;
    private final RecyclerView rightList;
    private final int sidebarWidthPx;

    MultiSelect(Context context, ViewGroup container, int sidebarWidthDp,
                BaseLeftAdapter<T, ?> leftAdapter, BaseRightAdapter<T, ?> rightAdapter) {
        this.leftAdapter = leftAdapter;
        this.rightAdapter = rightAdapter;
        this.sidebarWidthPx = (int) (sidebarWidthDp * context.getResources().getDisplayMetrics().density);
        LinearLayout panes = new LinearLayout(context);
        panes.setOrientation(LinearLayout.HORIZONTAL);
        leftList = new RecyclerView(context);
        leftList.setLayoutManager(new LinearLayoutManager(context));
        leftList.setAdapter(leftAdapter);
        rightList = new RecyclerView(context);
        rightList.setLayoutManager(new LinearLayoutManager(context));
        rightList.setAdapter(rightAdapter);
        panes.addView(leftList);
        panes.addView(rightList);
        container.addView(panes, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showNotSelectedPage();
    }

    /** Moves the left pane's item at the position to the right pane. */
    public void select(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        rightAdapter.add(leftAdapter.removeItemAt(position));
    }

    /** Moves the right pane's item at the position back to the left pane. */
    public void deselect(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        leftAdapter.add(rightAdapter.removeItemAt(position));
    }

    public List<T> getSelectedItems() {
        List<T> selected = new ArrayList<>(rightAdapter.getItemCount());
        for (int i = 0; i < rightAdapter.getItemCount(); i++) {
            selected.add(rightAdapter.getItemAt(i));
        }
        return selected;
    }

    public BaseLeftAdapter<T, ?> getLeftAdapter() {
        return leftAdapter;
    }

    /** The left pane (not selected) takes the room, the right one shrinks to the sidebar width. */
    public void showNotSelectedPage() {
        leftList.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        rightList.setLayoutParams(new LinearLayout.LayoutParams(sidebarWidthPx, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The right pane (selected) takes the room, the left one shrinks to the sidebar width. */
    public void showSelectedPage() {
        leftList.setLayoutParams(new LinearLayout.LayoutParams(sidebarWidthPx, ViewGroup.LayoutParams.MATCH_PARENT));
        rightList.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
    }
}
