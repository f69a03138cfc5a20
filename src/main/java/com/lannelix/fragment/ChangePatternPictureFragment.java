/*
 * Pattern-change screen that inflates the picture-pattern layout and supplies a PatternController2
 * as its controller, leaving the rest of the flow to BasePatternFragment.
 */
package com.lannelix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannelix.R;
import com.lannelix.controller.PatternController;
import com.lannelix.controller.PatternController2;

public class ChangePatternPictureFragment extends BasePatternFragment {

    @Override
    protected PatternController createController() {
        // Binds to getView(), so it yields a working controller only after onCreateView has
        // returned the inflated layout.
        return new PatternController2(getView());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_pattern_picture, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
