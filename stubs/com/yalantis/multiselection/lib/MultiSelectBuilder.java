// Part of the stand-in for the multi-selection library (com.yalantis.multiselection), which no
// registry serves: builds a MultiSelect. Written from the app's call sites.
package com.yalantis.multiselection.lib;

import android.content.Context;
import android.view.ViewGroup;

import com.yalantis.multiselection.lib.adapter.BaseLeftAdapter;
import com.yalantis.multiselection.lib.adapter.BaseRightAdapter;

public class MultiSelectBuilder<T extends Comparable<T>> {
    private Context context;
    private ViewGroup container;
    private int sidebarWidthDp;
    private BaseLeftAdapter<T, ?> leftAdapter;
    private BaseRightAdapter<T, ?> rightAdapter;

    public MultiSelectBuilder(Class<T> itemClass) {
    }

    public MultiSelectBuilder<T> withContext(Context context) {
        this.context = context;
        return this;
    }

    /** The container the two panes are put into. */
    public MultiSelectBuilder<T> mountOn(ViewGroup container) {
        this.container = container;
        return this;
    }

    /** Width in dp of the narrow pane (the selected one until showSelectedPage). */
    public MultiSelectBuilder<T> withSidebarWidth(int widthDp) {
        this.sidebarWidthDp = widthDp;
        return this;
    }

    public MultiSelectBuilder<T> withLeftAdapter(BaseLeftAdapter<T, ?> adapter) {
        this.leftAdapter = adapter;
        return this;
    }

    public MultiSelectBuilder<T> withRightAdapter(BaseRightAdapter<T, ?> adapter) {
        this.rightAdapter = adapter;
        return this;
    }

    public MultiSelect<T> build() {
        return new MultiSelect<>(context, container, sidebarWidthDp, leftAdapter, rightAdapter);
    }
}
