/*
 * Plain ViewPager subclass with just the code constructor and the attrs constructor that the
 * layout inflater calls.
 */
package com.lannelix.customview.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the photo viewer (fragment_photo_view, view_pager).
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
