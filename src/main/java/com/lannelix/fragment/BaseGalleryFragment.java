/*
 * Abstract base for gallery fragments that makes each subclass supply its lock controller.
 */
package com.lannelix.fragment;

import androidx.fragment.app.Fragment;

import com.lannelix.controller.BaseLockController;

public abstract class BaseGalleryFragment extends Fragment {
    protected abstract BaseLockController getController();
}
