/*
 * Drives a three-step lock-pattern flow: check the current pattern, draw a new one, then draw it
 * again to confirm. The subclass supplies a PatternController through createController, and
 * onViewCreated wires that controller's correct/wrong verdicts into handlePattern. handlePattern
 * advances the shared step field and retitles the screen through setStep and updateTitle. A
 * confirmed pattern is saved with PreferenceUtils, the fragment pops itself and the callback
 * receives the pattern once; if the fragment is destroyed before that, the callback receives null.
 * setChangeMode must be called before the view is created for it to change the toolbar title.
 */
package com.lannelix.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.lannelix.R;
import com.lannelix.controller.PatternController;
import com.lannelix.util.MediaUtils;
import com.lannelix.util.PreferenceUtils;

import locker.android.lockpattern.widget.LockPatternView;
import locker.android.lockpattern.widget.LockPatternUtils;

public abstract class BasePatternFragment extends Fragment {

    /**
     * Step values are only compared in switch statements; step keeps its default 0, which matches
     * no case, until onViewCreated assigns it.
     */
    protected static final int STEP_CURRENT = 1;
    protected static final int STEP_NEW = 2;
    protected static final int STEP_CONFIRM = 3;

    protected int step;
    protected PatternController controller;
    /**
     * newPass is read from the key_new_pass argument in onViewCreated; when true the toolbar is
     * hidden and popBackIfAllowed does nothing.
     */
    private boolean changeMode, newPass = false;
    private TextView titleText;

    public boolean isChangeMode() {
        return changeMode;
    }

    public boolean isNewPass() {
        return newPass;
    }

    public void setChangeMode(boolean changeMode) {
        this.changeMode = changeMode;
    }

    protected PatternCallback callback;

    public void setCallback(PatternCallback callback) {
        this.callback = callback;
    }

    /**
     * Called from onViewCreated after newPass is read, so hiding the toolbar follows the argument;
     * changeMode must already be set for the title to change.
     */
    private void setupToolbar(View view) {
        final Toolbar bar = view.findViewById(R.id.toolbar);
        bar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        bar.setNavigationOnClickListener(this::onNavigateBack);
        if (changeMode) {
            bar.setTitle(getString(R.string.change_pass));
        }
        if (newPass) {
            bar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The STEP_NEW wording depends on the key_setting_pass_first preference: enter_new_password
     * once it is true, create_new_password otherwise. Any other step value leaves the title
     * unchanged.
     */
    protected void updateTitle() {
        switch (step) {
            case STEP_CONFIRM:
                titleText.setText(R.string.enter_again_passcode);
                break;
            case STEP_NEW:
                if (PreferenceUtils.getPrefs(getContext()).getBoolean("key_setting_pass_first", false)) {
                    titleText.setText(R.string.enter_new_password);
                } else {
                    titleText.setText(R.string.create_new_password);
                }
                break;
            case STEP_CURRENT:
                titleText.setText(R.string.enter_current_pass);
                break;
        }
    }

    /**
     * Changing step through this method keeps the title matching it; onViewCreated assigns step
     * directly and calls updateTitle itself.
     */
    protected void setStep(int step) {
        this.step = step;
        updateTitle();
    }

    /**
     * With newPass true the back stack is left untouched; with no attached activity there is
     * nothing to pop.
     */
    public void popBackIfAllowed() {
        if (newPass)
            return;

        if (getActivity() != null)
            getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * correct is the controller's verdict for the drawn pattern, and every wrong verdict vibrates,
     * whatever the step.
     */
    protected void handlePattern(String pattern, boolean correct) {
        if (!correct) {
            MediaUtils.vibrate(getActivity());
        }
        switch (step) {
            case STEP_CURRENT:
                if (correct) {
                    setStep(STEP_NEW);
                    // After the current pattern is accepted, the controller's pattern is set to
                    // null before a new one is drawn.
                    controller.setPasscodePattern(null);
                } else {
                    MediaUtils.showToast(getActivity(), R.string.incorrect_pass);
                }
                break;
            case STEP_NEW:
                // In STEP_NEW the verdict is ignored apart from the vibration above; the drawing
                // is always taken and handed to the controller as its pattern before the confirm
                // step.
                controller.setPasscodePattern(pattern);
                setStep(STEP_CONFIRM);
                break;
            case STEP_CONFIRM:
                if (correct) {
                    PreferenceUtils.setPatternKey(pattern, getActivity());
                    MediaUtils.showToast(getActivity(), R.string.setting_pass_successful);
                    getActivity().getSupportFragmentManager().popBackStack();
                    if (callback != null) {
                        callback.onPatternSet(pattern);
                        // The callback is cleared after use so onDestroy, which runs after the
                        // pop, does not also report null to it.
                        callback = null;
                    }

                } else {
                    MediaUtils.showToast(getActivity(), R.string.pass_again_fail);
                    // On a failed confirmation the controller's pattern is set to null and the
                    // flow returns to STEP_NEW, so both drawings are repeated.
                    controller.setPasscodePattern(null);
                    setStep(STEP_NEW);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("onDestroy");
        if (callback != null) {
            callback.onPatternSet(null);
        }
        if (controller != null) {
            controller.resetWallpaper();
        }
    }

    /**
     * Called once per view creation in onViewCreated, where the returned controller's listener and
     * stored pattern are set.
     */
    protected abstract PatternController createController();


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller must exist before the listener and pattern are set on it below.
        controller = createController();

        if (getArguments() != null) {
            newPass = getArguments().getBoolean("key_new_pass", false);
        }
        setupToolbar(view);

        titleText = view.findViewById(R.id.title);
        controller.setListener(new PatternController.PatternListener() {
            @Override
            public void onPatternCorrect(LockPatternView view) {
                String pattern = LockPatternUtils.patternToString(view.getPattern());
                handlePattern(pattern, true);
            }

            @Override
            public void onPatternWrong(LockPatternView view) {
                String pattern = LockPatternUtils.patternToString(view.getPattern());
                handlePattern(pattern, false);
            }
        });
        // With no stored pattern the flow starts at STEP_NEW and the controller gets no pattern;
        // otherwise it is handed the stored pattern, and STEP_CURRENT checks against it unless
        // newPass skips straight to a new pattern.
        if (PreferenceUtils.getPatternKey(getActivity()) == null) {
            step = STEP_NEW;
        } else {
            if (newPass) {
                step = STEP_NEW;
                // updateTitle below sets the title again from step.
                titleText.setText(getString(R.string.enter_new_password));
            } else {
                step = STEP_CURRENT;
            }
            controller.setPasscodePattern(PreferenceUtils.getPatternKey(getActivity()));
        }
        updateTitle();
    }

    private void onNavigateBack(View view) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * onPatternSet receives the confirmed pattern string, or null when the fragment is destroyed
     * before a pattern is confirmed.
     */
    public interface PatternCallback {
        void onPatternSet(String patternSet);
    }
}
