/*
 * Supplies BasePatternFragment's two hooks for this style. onCreateView inflates the modern
 * photo-pattern layout without attaching it, leaving that to the fragment system. createController
 * wraps getView() in a NoOpViewController, so it sees the inflated layout only if called after
 * onCreateView returns.
 */
package com.lannelix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lannelix.R;
import com.lannelix.View.NoOpViewController;
import com.lannelix.controller.PatternController;

/**
 * Pattern screen of style 10: the modern photo pattern view with the controller the lock screen
 * uses for that style. Everything else comes from BasePatternFragment.
 */
public class PatternCustomFragment extends BasePatternFragment {

    @Override
    protected PatternController createController() {
        return new NoOpViewController(getView());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_pattern_photo_modern, container, false);
    }
}
