/*
 * Pattern screen that uses an EmojiPatternController and the fragment_change_pattern_emoji layout,
 * and takes the rest of its behaviour from BasePatternFragment.
 */
package com.lannelix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lannelix.R;
import com.lannelix.controller.EmojiPatternController;
import com.lannelix.controller.PatternController;

public class PatternEmojiFragment extends BasePatternFragment {

    @Override
    protected PatternController createController() {
        // Built on getView(), so it needs the fragment's view to exist when it is called.
        return new EmojiPatternController(getView());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_pattern_emoji, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Adds nothing beyond the base class setup.
        super.onViewCreated(view, savedInstanceState);
    }
}
