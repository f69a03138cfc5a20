/*
 * Runs the heart-style passcode screen. onViewCreated reads the fragment arguments and the
 * key_setting_pass_first preference to pick passState, a title and the toolbar look, then attaches
 * a HeartPasscodeController whose onPasscodeEntered callback routes each finished entry. With
 * passState at STATE_CREATE the entry is checked against the saved passcode, and a match replaces
 * the screen with HomeFragment. Any other passState walks the inherited step through verify, new
 * and confirm in handlePasscodeInput. setStep keeps step, controller input and title in sync, so
 * step changes should go through it once controller has been assigned.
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
import com.lannelix.controller.HeartPasscodeController;
import com.lannelix.util.MediaUtils;
import com.lannelix.util.AppConstants2;
import com.lannelix.util.FragmentNavigator;
import com.lannelix.util.PreferenceUtils;

/**
 * Passcode screen using the heart-style controller. It follows the same verify (1), enter new (2),
 * confirm (3) steps as the keypad screen.
 */
public class ChangePasscodeLoveFragment extends BaseLockFragment {

    private static final int STATE_CREATE = 0;
    private static final int STATE_SETTING_PROTECTION = 1;
    private static final int STATE_REENTER = 3;

    private HeartPasscodeController controller;
    private TextView titleView;
    private Toolbar toolbar;
    /**
     * Chooses the handler for a finished entry: STATE_CREATE goes to checkPasscodeForUnlock, and
     * every other value, including STATE_SETTING_PROTECTION, goes to handlePasscodeInput.
     */
    private int passState;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_passcode_love_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = view.findViewById(R.id.title);
        toolbar = view.findViewById(R.id.toolbar);

        // Used only when there are no arguments: true makes the screen an unlock check, and false
        // starts setting up protection.
        boolean firstTimePassSetting = PreferenceUtils.getPrefs(getContext())
                .getBoolean("key_setting_pass_first", false);

        if (getArguments() != null) {
            Bundle args = getArguments();
            String fromChangePass = args.getString("key_change_pass", "");
            // A change request: entries will go to handlePasscodeInput, and the arrow icon set
            // here is later replaced by the chevron in setupToolbarForChange.
            if (fromChangePass != null && fromChangePass.equals("change_pass")) {
                passState = STATE_REENTER;
                titleView.setText(getString(R.string.enter_current_pass));
                toolbar.setVisibility(View.VISIBLE);
                toolbar.setTitle(getString(R.string.change_pass));
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            } else {
                // With key_new_pass set, verification of the current passcode is skipped and input
                // starts at step 2. Otherwise passState keeps its default of 0, STATE_CREATE.
                locked = args.getBoolean("key_new_pass", false);
                if (locked) {
                    toolbar.setVisibility(View.INVISIBLE);
                    step = STEP_NEW;
                    passState = STATE_REENTER;
                    titleView.setText(getString(R.string.enter_new_password));
                }
            }
        } else {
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

        // Runs after every branch, including those that hide the toolbar, so the change title,
        // chevron icon and back listener are set whenever the layout has a toolbar.
        setupToolbarForChange();

        // getController builds a fresh controller over the fragment's view. This instance is the
        // one that setStep and the error paths later reset, so it must be stored before any entry
        // arrives.
        controller = (HeartPasscodeController) getController();
        controller.setCallback(new BaseLockController.LockCallback() {
            @Override
            public void onPasscodeEntered(String passcode) {
                if (passState == STATE_CREATE) {
                    checkPasscodeForUnlock(passcode);
                } else {
                    handlePasscodeInput(passcode);
                }
            }

            // Key presses, failures and successes are not acted on; all handling goes through
            // onPasscodeEntered.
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

        // Applied last, so for step 1, 2 or 3 it overrides the titles set above.
        updateTitleText();
    }

    /**
     * Leaves the visibility chosen earlier unchanged and does nothing if the layout has no
     * toolbar.
     */
    public void setupToolbarForChange() {
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.change_pass));
            toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
            toolbar.setNavigationOnClickListener(this::onBackClick);
        }
    }

    private void onBackClick(View view) {
        // Relies on the fragment being attached when the navigation icon is clicked, because
        // getActivity() is dereferenced directly.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    public static ChangePasscodeLoveFragment newInstance() {
        return new ChangePasscodeLoveFragment();
    }

    /**
     * Derives the title from step and, at the verify step, from passState. Any other step value
     * keeps the title already shown.
     */
    private void updateTitleText() {
        // lock modes: 1 = verify current passcode, 2 = enter new passcode, 3 = confirm new passcode
        switch (step) {
            case STEP_NEW:
                // Read again on every call, so the title follows the preference as it is when the
                // step changes.
                boolean isFirstTime = PreferenceUtils.getPrefs(getContext())
                        .getBoolean("key_setting_pass_first", false);
                titleView.setText(isFirstTime ? R.string.enter_new_password : R.string.create_new_password);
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
        // Each call builds a new controller bound to the fragment's root view, so the view must
        // already exist. onViewCreated keeps the result in controller.
        return new HeartPasscodeController(getView());
    }

    @Override
    protected void setStep(int step) {
        this.step = step;
        controller.reset();
        updateTitleText();
    }

    private void checkPasscodeForUnlock(String passcode) {
        // Only the entered side is trimmed, so surrounding spaces in the entry are ignored while
        // the stored value is compared as is.
        String savedPasscode = PreferenceUtils.getPassProtection(getActivity());
        if (passcode.trim().equals(savedPasscode)) {
            // Raised on any correct entry, even when no activity is attached and no navigation
            // follows.
            MainActivity.skipPassLock = true;
            if (getActivity() != null) {
                // Consumes a pending wasStopped flag: the first unlock after it passes 1 to
                // replaceFragment and clears the flag, and later unlocks pass 0.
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
            // On a wrong passcode, passState and step stay unchanged and the reset lets the user
            // retype from empty.
            MediaUtils.vibrate(getActivity());
            MediaUtils.showToast(getActivity(), R.string.incorrect_pass);
            controller.reset();
        }
    }

    /**
     * Example: 1234 entered at the new step is stored and moves on to confirm. A second 1234 then
     * saves it and closes the screen, while 1235 warns and returns to the new step for a fresh
     * pair.
     */
    private void handlePasscodeInput(String passcode) {
        switch (step) {
            case STEP_NEW:
                // Held in the inherited password field until the confirm step compares against it,
                // and overwritten by each new entry at the new step.
                password = passcode;
                setStep(STEP_CONFIRM);
                break;

            case STEP_CONFIRM:
                if (passcode.trim().equals(password)) {
                    // The untrimmed entry is saved before the back stack is popped. The listener
                    // is then notified and cleared, so it fires only once for this fragment.
                    PreferenceUtils.setPassProtection(passcode, getActivity());
                    getActivity().getSupportFragmentManager().popBackStack();

                    if (passwordListener != null) {
                        passwordListener.onPasswordChanged(passcode);
                        passwordListener = null;
                    }
                    MediaUtils.showToast(getActivity(), R.string.setting_pass_successful);
                } else {
                    MediaUtils.vibrate(getActivity());
                    MediaUtils.showToast(getActivity(), R.string.pass_again_fail);
                    setStep(STEP_NEW);
                }
                break;

            case STEP_CURRENT:
                // At the verify step, a match advances through setStep while a miss keeps the step
                // and only clears the input.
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
