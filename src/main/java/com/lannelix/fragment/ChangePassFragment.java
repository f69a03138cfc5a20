/*
 * Runs the passcode screen on top of an emoji controller. onViewCreated reads the arguments to
 * choose mode, the starting step, the title and the toolbar; when there are no arguments, it reads
 * the key_setting_pass_first preference instead. It then routes each entered passcode through the
 * controller callback. In MODE_SETUP a single entry is compared with the stored passcode, and a
 * match replaces the screen with HomeFragment. In any other mode, handlePasscodeInput moves
 * through the steps, and setStep resets the controller and the title on each move. A confirmed new
 * passcode is saved, the back stack is popped and passwordListener is told once.
 */
package com.lannelix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.lannelix.R;
import com.lannelix.activity.MainActivity;
import com.lannelix.controller.BaseLockController;
import com.lannelix.controller.EmojiPasscodeController;
import com.lannelix.util.MediaUtils;
import com.lannelix.util.FragmentNavigator;
import com.lannelix.util.PreferenceUtils;
import com.lannelix.util.AppConstants2;

/**
 * Passcode screen built on the emoji controller. mode comes from the arguments or prefs and picks
 * the route. step is the entry step: 1 checks the current passcode, 2 takes the new one, 3 confirms
 * it.
 */
public class ChangePassFragment extends BaseLockFragment {

    /**
     * mode is MODE_SETUP or reuses the step values of BaseLockFragment (STEP_CURRENT, STEP_CONFIRM).
     */
    private static final int MODE_SETUP = 0;
    private int mode;
    /**
     * Set from getController, which builds a new instance on every call; this stored one is the
     * one given the callback and reset on each step.
     */
    private EmojiPasscodeController controller;
    private TextView titleView;
    private Toolbar toolbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_pass_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.titleView = view.findViewById(R.id.title);
        this.controller = (EmojiPasscodeController) getController();
        toolbar = view.findViewById(R.id.toolbar);
        boolean settingPassFirst = PreferenceUtils.getPrefs(getContext()).getBoolean("key_setting_pass_first", false);
        if (getArguments() != null) {
            Bundle arg = getArguments();
            String changePass;
            changePass = arg.getString("key_change_pass", "");
            if (changePass != null && changePass.equals("change_pass")) {
                // Any mode other than MODE_SETUP sends input through handlePasscodeInput. step
                // keeps the value it already had in the base class.
                mode = STEP_CONFIRM;
                titleView.setText(getString(R.string.enter_current_pass));
                toolbar.setVisibility(View.VISIBLE);
                toolbar.setTitle(getString(R.string.change_pass));
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

            } else {
                // When key_new_pass is absent or false, nothing in this branch runs, so mode keeps
                // its default 0, which is MODE_SETUP, and the toolbar keeps the visibility from
                // the layout.
                locked = arg.getBoolean("key_new_pass", false);
                if (locked) {
                    toolbar.setVisibility(View.INVISIBLE);
                    mode = STEP_CONFIRM;
                    // Starting at STEP_NEW skips the check of the current passcode, so the first
                    // entry is taken as the new one.
                    step = STEP_NEW;
                    titleView.setText(getString(R.string.enter_new_password));
                }
            }
        } else if (settingPassFirst) {
            toolbar.setVisibility(View.INVISIBLE);
            this.titleView.setText(getString(R.string.create_new_password));
            mode = MODE_SETUP;
        } else if (!settingPassFirst) {
            toolbar.setVisibility(View.INVISIBLE);
            mode = STEP_CURRENT;
            this.titleView.setText(getString(R.string.setting_pass_protection));
        }
        // Runs after the branches, so in the change_pass case its chevron icon replaces the arrow
        // icon set above; the title string is the same.
        setupToolbar();
        // Only onPasscodeEntered acts; the other three callbacks have empty bodies.
        controller.setCallback(new BaseLockController.LockCallback() {
            @Override
            public void onSuccess(String passcode) {

            }

            @Override
            public void onFailure(String passcode) {

            }

            @Override
            public void onPasscodeEntered(String passcode) {
                // Only MODE_SETUP checks input once against the stored passcode. Every other mode
                // walks the steps.
                if (mode == MODE_SETUP) {
                    verifyPassword(passcode);
                } else {
                    handlePasscodeInput(passcode);
                }
            }

            @Override
            public void onKeyPressed(int keyCode) {

            }
        });
        // Replaces the branch's title according to step. If step is not 1, 2 or 3, the
        // branch's text stays.
        updateTitle();

    }

    /**
     * Compares the trimmed entry with the stored passcode. On a match it sets skipPassLock and
     * replaces the screen with HomeFragment: it passes 1 and clears AppConstants2.wasStopped when
     * that flag was set, and passes 0 otherwise. On a mismatch it vibrates, shows a toast and
     * resets the controller for a new try.
     */
    private void verifyPassword(String pass) {
        String passcode = PreferenceUtils.getPassProtection(getActivity());
        if (pass.trim().equals(passcode)) {

            MainActivity.skipPassLock = true;
            // getActivity returns null once the fragment is detached; that skips the navigation
            // but leaves skipPassLock set.
            if (getActivity() != null) {
                if (AppConstants2.wasStopped) {
                    AppConstants2.wasStopped = false;
                    FragmentNavigator.replaceFragment(getActivity().getSupportFragmentManager(), HomeFragment.newInstance(), 1, false);
                } else {
                    FragmentNavigator.replaceFragment(getActivity().getSupportFragmentManager(), HomeFragment.newInstance(), 0, false);
                }

            }
        } else {
            MediaUtils.vibrate(getActivity());
            MediaUtils.showToast(getActivity(), R.string.incorrect_pass);
            controller.reset();
        }
    }

    /**
     * Acts on step. The current check moves to STEP_NEW on a match. STEP_NEW keeps the entry and
     * moves to STEP_CONFIRM, and STEP_CONFIRM saves the passcode on a match. Example: the check
     * passes, the new entry is 1234 and the confirm is 1234, so 1234 is saved. A confirm of 1235
     * instead goes back to STEP_NEW, where the next entry replaces the kept one. Any other step
     * value does nothing.
     */
    private void handlePasscodeInput(String input) {
        switch (step) {
            case STEP_CURRENT:
                String passcode = PreferenceUtils.getPassProtection(getActivity());
                if (input.trim().equals(passcode)) {
                    setStep(STEP_NEW);
                } else {
                    MediaUtils.vibrate(getActivity());
                    MediaUtils.showToast(getActivity(), R.string.incorrect_pass);
                    controller.reset();
                }
                break;

            case STEP_NEW:
                this.password = input;
                setStep(STEP_CONFIRM);
                break;

            case STEP_CONFIRM:
                if (input.trim().equals(this.password)) {
                    PreferenceUtils.setPassProtection(input, getActivity());
                    getActivity().getSupportFragmentManager().popBackStack();
                    // The listener is called after the pop and then set to null, so it fires at
                    // most once.
                    if (this.passwordListener != null) {
                        this.passwordListener.onPasswordChanged(input);
                        this.passwordListener = null;
                    }
                    MediaUtils.showToast(getActivity(), R.string.setting_pass_successful);
                } else {
                    MediaUtils.vibrate(getActivity());
                    MediaUtils.showToast(getActivity(), R.string.pass_again_fail);
                    setStep(STEP_NEW);
                }
                break;
        }
    }

    private void updateTitle() {
        switch (step) {
            case STEP_CURRENT:
                if (mode == MODE_SETUP) {
                    this.titleView.setText(R.string.enter_passcode);
                } else {
                    titleView.setText(R.string.enter_current_pass);
                }

                break;

            case STEP_NEW:
                // The STEP_NEW title follows the preference: true shows enter_new_password, and
                // false shows create_new_password.
                boolean settingPassFirst = PreferenceUtils.getPrefs(getContext()).getBoolean("key_setting_pass_first", false);
                this.titleView.setText(settingPassFirst ? R.string.enter_new_password : R.string.create_new_password);
                break;

            case STEP_CONFIRM:
                this.titleView.setText(R.string.enter_again_passcode);
                break;
        }
    }

    /**
     * Order matters: step is set first, the controller is reset, and then updateTitle reads the
     * new step.
     */
    @Override
    protected void setStep(int step) {
        this.step = step;
        this.controller.reset();
        updateTitle();
    }

    @Override
    protected BaseLockController getController() {
        return new EmojiPasscodeController(getView());
    }

    public void setupToolbar() {
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.change_pass));
            toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
            toolbar.setNavigationOnClickListener(this::onBackClicked);
        }
    }

    private void onBackClicked(View view) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

}
