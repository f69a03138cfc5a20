/*
 * Supplies the pattern-change screen with the fragment_change_pattern_classic layout and a
 * WallpaperController, and leaves the rest to BasePatternFragment.
 */
package com.lannelix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lannelix.R;
import com.lannelix.controller.PatternController;
import com.lannelix.controller.WallpaperController;

public class PatternChangeFragment extends BasePatternFragment {

    /**
     * getView() is null until onCreateView returns, so the controller has to be created after
     * inflation.
     */
    @Override protected PatternController createController() { return new WallpaperController(this.getView()); }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_pattern_classic, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) { super.onViewCreated(view, savedInstanceState);
    }
}
