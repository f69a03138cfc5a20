/*
 * Maps layout resource ids and layout tags to generated binding classes for the data binding
 * runtime, covering the single layout fragment_photo_view. getDataBinder first turns a layout
 * resource id into a local constant through layoutIds, then checks the root view's tag before
 * building FragmentPhotoViewBindingImpl. getLayoutId and convertBrIdToString answer the reverse
 * lookups from the two static inner tables. collectDependencies adds the base adapters mapper so
 * the runtime also consults its bindings.
 */
package com.lannelix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannelix.databinding.FragmentPhotoViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENT_PHOTO_VIEW = 1;

  /**
   * SparseIntArray.get returns 0 for an unknown key, which is why the local constants start at 1
   * and callers test for a value above 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.fragment_photo_view, LAYOUT_FRAGMENT_PHOTO_VIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Unknown layout ids fall through to null, letting another mapper from collectDependencies
    // handle them.
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENT_PHOTO_VIEW: {
          // The tag must match exactly; a known layout whose root carries any other tag throws
          // rather than returning null.
          if ("layout/fragment_photo_view_0".equals(tag)) {
            return new FragmentPhotoViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only the tag presence is checked here; no case builds a binding, so every input ends in null
    // or the missing-tag exception.
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check above: the tag string maps to the resource id, and an unknown tag
    // yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localizedLayoutId) {
    // Only id 0 is registered, as "_all"; SparseArray.get returns null for any other id.
    return InnerLayoutNameLookup.sKeys.get(localizedLayoutId);
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/fragment_photo_view_0", R.layout.fragment_photo_view);
    }
  }

  private static class InnerLayoutNameLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
