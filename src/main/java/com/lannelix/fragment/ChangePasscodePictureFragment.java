/*
 * Runs the keypad passcode screen for unlocking and for creating or changing the passcode.
 * onViewCreated reads the arguments and the key_setting_pass_first preference to set passState,
 * the title and the toolbar, then attaches a KeyPadController whose onPasscodeEntered routes each
 * finished entry by passState. STATE_CREATE checks the entry against the saved passcode and opens
 * HomeFragment on a match. STATE_SETTING_PROTECTION, STATE_REENTER and STATE_VERIFY go to
 * handlePasscodeInput, which advances the inherited step. setStep resets the controller and
 * refreshes the title, so step changes depend on controller already being assigned.
 */
package com.lannelix.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.lannelix.R;
import com.lannelix.activity.MainActivity;
import com.lannelix.controller.BaseLockController;
import com.lannelix.controller.KeyPadController;
import com.lannelix.util.MediaUtils;
import com.lannelix.util.AppConstants2;
import com.lannelix.util.FragmentNavigator;
import com.lannelix.util.PreferenceUtils;

/**
 * Keypad screen for unlocking with the passcode and for setting or changing it. passState picks
 * which handler gets a finished entry. The inherited step moves through verify (1), enter new
 * (2) and confirm (3).
 */
public class ChangePasscodePictureFragment extends BaseLockFragment {
    private static final int STATE_CREATE = 0;
    private static final int STATE_SETTING_PROTECTION = 1;
    private static final int STATE_REENTER = 3;
    private static final int STATE_VERIFY = 4;

    /**
     * Assigned in onViewCreated from getController. setStep and the error paths reset this
     * instance, so it must be set before the first entry.
     */
    private KeyPadController controller;
    private TextView titleView;
    private Toolbar toolbar;
    /**
     * Picks the case in the callback switch and, at the verify step, which title updateTitleText
     * shows.
     */
    private int passState;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_passcode_picture, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SharedPreferences prefs = PreferenceUtils.getPrefs(getContext());

        toolbar = view.findViewById(R.id.toolbar);
        titleView = view.findViewById(R.id.title);

        // Read only for the no-arguments branch below.
        boolean firstTimePassSetting = prefs.getBoolean("key_setting_pass_first", false);

        if (getArguments() != null) {
            Bundle args = getArguments();
            String fromChangePass = args.getString("key_change_pass", "");
            // A change request: passState STATE_REENTER sends entries to handlePasscodeInput, and
            // the toolbar is shown with the change title.
            if (fromChangePass != null && fromChangePass.equals("change_pass")) {
                passState = STATE_REENTER;
                titleView.setText(getString(R.string.enter_current_pass));
                toolbar.setVisibility(View.VISIBLE);
                toolbar.setTitle(getString(R.string.change_pass));
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            } else {
                // When key_new_pass is set, the flow skips verifying the current passcode and
                // starts at step 2. When it is false, passState keeps its default of 0, which
                // is STATE_CREATE.
                locked = args.getBoolean("key_new_pass", false);
                if (locked) {
                    toolbar.setVisibility(View.INVISIBLE);
                    step = STEP_NEW;
                    passState = STATE_REENTER;
                    titleView.setText(getString(R.string.enter_new_password));
                }
            }
        } else {
            // With no arguments, true makes the screen an unlock check against the saved passcode
            // and false starts first-time setup. The toolbar is hidden in both cases.
            if (firstTimePassSetting) {
                toolbar.setVisibility(View.INVISIBLE);
                titleView.setText(getString(R.string.create_new_password));
                passState = STATE_CREATE;
            } else if (!firstTimePassSetting) {
                toolbar.setVisibility(View.INVISIBLE);
                titleView.setText(getString(R.string.setting_pass_protection));
                passState = STATE_SETTING_PROTECTION;
            }
        }

        controller = (KeyPadController) getController();
        controller.setCallback(new BaseLockController.LockCallback() {
            @Override
            public void onPasscodeEntered(String passcode) {
                // First setup (STATE_SETTING_PROTECTION) walks the steps like a change.
                switch (passState) {
                    case STATE_CREATE:
                        checkPasscodeForUnlock(passcode);
                        break;
                    case STATE_SETTING_PROTECTION:
                    case STATE_REENTER:
                        handlePasscodeInput(passcode);
                        break;
                    case STATE_VERIFY:
                        handlePasscodeInput(passcode);
                        break;
                    // Any other passState drops the entry without resetting the controller.
                    default:
                        break;
                }
            }

            @Override
            public void onKeyPressed(int keyCode) {

            }

            @Override
            public void onFailure(String passcode) {

            }

            @Override
            public void onSuccess(String passcode) {

            }
        });

        // Runs after the branches above. For step 1, 2 or 3 it replaces the title they set.
        updateTitleText();
        // Runs for every branch after the title is set. It looks the toolbar up again and installs
        // the arrow icon and the back listener whatever the branch chose.
        setupToolbar(view);
    }

    private void setupToolbar(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        // Pops the activity's fragment back stack and relies on the fragment being attached at
        // click time.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Any other step value leaves the current title unchanged.
     */
    private void updateTitleText() {
        // lock modes: 1 = verify current passcode, 2 = enter new passcode, 3 = confirm new passcode
        switch (step) {
            case STEP_NEW:
                // Read fresh on each call: true shows enter_new_password and false shows
                // create_new_password.
                boolean firstTimePassSetting = PreferenceUtils.getPrefs(getContext())
                        .getBoolean("key_setting_pass_first", false);
                titleView.setText(firstTimePassSetting ? R.string.enter_new_password : R.string.create_new_password);
                break;
            case STEP_CONFIRM:
                titleView.setText(R.string.enter_again_passcode);
                break;
            case STEP_CURRENT:
                if (passState == STATE_CREATE) {
                    titleView.setText(R.string.enter_passcode);
                } else {
                    titleView.setText(R.string.enter_current_pass);
                }
                break;
        }
    }

    @Override
    protected BaseLockController getController() {
        // Each call creates a new keypad controller over the current root view; onViewCreated
        // stores the one in use.
        return new KeyPadController(getView());
    }

    @Override
    protected void setStep(int step) {
        this.step = step;
        controller.reset();
        updateTitleText();
        Log.e("check", "inonview");
    }

    private void checkPasscodeForUnlock(String passcode) {
        // Only the entry is trimmed before comparing, so spaces around the typed value are ignored
        // but the stored value is matched exactly.
        String savedPasscode = PreferenceUtils.getPassProtection(getActivity());

        if (passcode.trim().equals(savedPasscode)) {
            MainActivity.skipPassLock = true;
            if (getActivity() != null) {
                // The first unlock after wasStopped was raised passes 1 and clears the flag, and
                // any later unlock passes 0.
                if (AppConstants2.wasStopped) {
                    AppConstants2.wasStopped = false;
                    FragmentNavigator.replaceFragment(
                            getActivity().getSupportFragmentManager(),
                            HomeFragment.newInstance(),
                            1,
                            false
                    );
                } else {
                    FragmentNavigator.replaceFragment(
                            getActivity().getSupportFragmentManager(),
                            HomeFragment.newInstance(),
                            0,
                            false
                    );
                }
            }
        } else {
            // The reset clears the typed digits while passState and step stay as they were.
            MediaUtils.vibrate(getActivity());
            MediaUtils.showToast(getActivity(), R.string.incorrect_pass);
            controller.reset();
        }
    }

    private void handlePasscodeInput(String passcode) {
        // Refreshes the title for the step being handled before processing. The transitions below
        // refresh it again through setStep.
        updateTitleText();

        switch (step) {
            case STEP_NEW:
                // Kept in the inherited password field for the confirm step to compare against.
                password = passcode;
                setStep(STEP_CONFIRM);
                break;

            case STEP_CONFIRM:
                if (passcode.trim().equals(password)) {
                    // The untrimmed entry is saved, then the screen is popped and the listener is
                    // notified once and cleared so it cannot fire again.
                    PreferenceUtils.setPassProtection(passcode, getActivity());
                    getActivity().getSupportFragmentManager().popBackStack();

                    if (passwordListener != null) {
                        passwordListener.onPasswordChanged(passcode);
                        passwordListener = null;
                    }
                    MediaUtils.showToast(getActivity(), R.string.setting_pass_successful);
                } else {
                    // After a mismatch the old first entry no longer matters, because the next
                    // entry at the new step overwrites password.
                    MediaUtils.vibrate(getActivity());
                    MediaUtils.showToast(getActivity(), R.string.pass_again_fail);
                    setStep(STEP_NEW);
                }
                break;

            case STEP_CURRENT:
                // At the verify step, a match moves to entering a new passcode and a miss only
                // clears the input.
                String savedPasscode = PreferenceUtils.getPassProtection(getActivity());

                if (passcode.trim().equals(savedPasscode)) {
                    setStep(STEP_NEW);
                } else {
                    MediaUtils.vibrate(getActivity());
                    MediaUtils.showToast(getActivity(), R.string.incorrect_pass);
                    controller.reset();
                }
                break;
        }
    }
}
