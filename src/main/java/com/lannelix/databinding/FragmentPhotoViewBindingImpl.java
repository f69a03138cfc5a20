/*
 * Concrete binding for fragment_photo_view with no variables or expressions. The constructor maps
 * the layout's views into a seven-slot array, casts the slots into the base class fields, and
 * binds an optional nested loading layout. Its single dirty flag only records that a rebind was
 * requested; executeBindings clears it without touching any view.
 */
package com.lannelix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannelix.R;

public class FragmentPhotoViewBindingImpl extends FragmentPhotoViewBinding  {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    // Maps view ids to their slots in the bindings array.
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are not listed here; the constructor reads slot 0 as the root layout and
        // slot 1 as the included loading layout.
        viewsWithIds.put(R.id.view_pager, 2);
        viewsWithIds.put(R.id.toolbar, 3);
        viewsWithIds.put(R.id.viewUnhide, 4);
        viewsWithIds.put(R.id.viewDel, 5);
        viewsWithIds.put(R.id.viewShare, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final LayoutLoadingBinding included;

    public FragmentPhotoViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the two unlisted ones plus the five ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private FragmentPhotoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.lannelix.customview.photoview.HackyViewPager) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            );
        // A null slot leaves included null instead of failing.
        this.included = bindings[1] != null ? LayoutLoadingBinding.bind((View) bindings[1]) : null;
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts at -1, so any nonzero value counts as pending. The initializer runs before the
     * constructor body, whose invalidateAll then sets the flag to 1.
     */
    private long dirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object instance, int androidDatabindingRInnerBrLocalFieldId) {
        return false;
    }

}
