/*
 * Runs a passcode pad in one of two ways. In MODE_CREATE an entry is checked against the stored
 * passcode and a match opens HomeFragment. In the other modes entries walk through checking the
 * current passcode, taking a new one and confirming it. onViewCreated picks the mode and starting
 * step from the arguments and the key_setting_pass_first preference, and the SvgPadController
 * callback routes each finished entry. A confirmed passcode is saved through PreferenceUtils and
 * the screen pops off the back stack.
 */
package com.lannelix.fragment;

import android.content.SharedPreferences;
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
import com.lannelix.controller.SvgPadController;
import com.lannelix.util.AppConstants2;
import com.lannelix.util.FragmentNavigator;
import com.lannelix.util.MediaUtils;
import com.lannelix.util.PreferenceUtils;

/**
 * Passcode setup flow. Steps: 1 checks the current passcode, 2 takes the new one, 3
 * confirms it. passcodeMode decides whether input only unlocks or runs these steps.
 */
public class PasscodeChangeFragment extends BaseLockFragment {
    /**
     * MODE_CREATE (0) is also the int default, so passcodeMode stays MODE_CREATE when arguments
     * exist but match neither branch in onViewCreated.
     */
    private static final int MODE_CHANGE = 3;
    private static final int MODE_CREATE = 0;private static final int MODE_VERIFY = 1;
    private SvgPadController passcodeController; private Toolbar toolbar; private TextView titleView;
    private int passcodeMode;

    /**
     * Each step change clears the pad and refreshes the title, so a partial entry does not carry
     * into the next step.
     */
    @Override protected void setStep(int step) { this.step = step; this.passcodeController.reset(); updateTitle(); }

    /**
     * Compares the trimmed entry with the stored passcode. A match sets MainActivity.skipPassLock
     * and opens HomeFragment; a miss vibrates, shows a toast and clears the pad.
     */
    private void verifyStoredPasscode(String input) {
        String stored = PreferenceUtils.getPassProtection(this.getActivity());
        if (input.trim().equals(stored)) { MainActivity.skipPassLock = true; if (this.getActivity() != null) {
            // wasStopped picks 1 rather than 0 as the third replaceFragment argument, and the flag
            // is cleared so it applies to one unlock only.
            if(AppConstants2.wasStopped){
                AppConstants2.wasStopped = false;
                FragmentNavigator.replaceFragment(this.getActivity().getSupportFragmentManager(), HomeFragment.newInstance(), 1, false);
            }else
            FragmentNavigator.replaceFragment(this.getActivity().getSupportFragmentManager(), HomeFragment.newInstance(), 0, false);
        } }
        else { MediaUtils.vibrate(this.getActivity()); MediaUtils.showToast(this.getActivity(), R.string.incorrect_pass); this.passcodeController.reset(); } }

    private void handlePasscodeEntry(String input) {
        // STEP_CURRENT must match the stored passcode before STEP_NEW is reached; a miss stays on
        // STEP_CURRENT with the pad cleared.
        String stored; switch (this.step) { case STEP_CURRENT: stored = PreferenceUtils.getPassProtection(this.getActivity());
        if (input.trim().equals(stored)) this.setStep(STEP_NEW);
        else { MediaUtils.vibrate(this.getActivity()); MediaUtils.showToast(this.getActivity(), R.string.incorrect_pass); this.passcodeController.reset(); }
        // The new passcode is kept untrimmed in password, and STEP_CONFIRM compares the trimmed
        // second entry to it. For example, "1234" then "1235" vibrates and restarts at STEP_NEW,
        // while "1234" twice saves it.
        break; case STEP_NEW: this.password = input; this.setStep(STEP_CONFIRM); break; case STEP_CONFIRM: if (input.trim().equals(this.password)) { PreferenceUtils.setPassProtection(input, this.getActivity());
        // The listener is cleared after one call, so it hears of a change at most once.
        if (this.passwordListener != null) { this.passwordListener.onPasswordChanged(input); this.passwordListener = null; } this.getActivity().getSupportFragmentManager().popBackStack();
        MediaUtils.showToast(this.getActivity(), R.string.setting_pass_successful); } else { MediaUtils.vibrate(this.getActivity());
        MediaUtils.showToast(this.getActivity(), R.string.pass_again_fail); this.setStep(STEP_NEW); } break; } }

    @Override protected BaseLockController getController() { return new SvgPadController(this.getView()); }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) { return inflater.inflate(R.layout.change_passcode_layout, container, false); }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) { super.onViewCreated(view, savedInstanceState); SharedPreferences prefs = PreferenceUtils.getPrefs(this.getContext());
    this.toolbar = view.findViewById(R.id.toolbar); this.titleView = view.findViewById(R.id.title); boolean passFirst = prefs.getBoolean("key_setting_pass_first", false);
    // A key_change_pass of "change_pass" opens the change flow with a visible toolbar. A true
    // key_new_pass is stored in locked and starts at STEP_NEW. With no arguments, passFirst picks
    // MODE_CREATE and otherwise MODE_VERIFY.
    if (this.getArguments() != null) { Bundle args = this.getArguments(); String changePass = args.getString("key_change_pass", "");
    if (changePass != null && changePass.equals("change_pass")) { this.passcodeMode = MODE_CHANGE; this.titleView.setText(this.getString(R.string.enter_current_pass));
    this.toolbar.setVisibility(View.VISIBLE); this.toolbar.setTitle(this.getString(R.string.change_pass)); this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp); }
    else if (locked = args.getBoolean("key_new_pass", false)) { this.toolbar.setVisibility(View.INVISIBLE); this.step = STEP_NEW; this.passcodeMode = MODE_CHANGE; this.titleView.setText(this.getString(R.string.enter_new_password)); }
    } else if (passFirst) { this.toolbar.setVisibility(View.INVISIBLE); this.titleView.setText(this.getString(R.string.create_new_password)); this.passcodeMode = MODE_CREATE; }
    else { this.toolbar.setVisibility(View.INVISIBLE); this.titleView.setText(this.getString(R.string.setting_pass_protection)); this.passcodeMode = MODE_VERIFY; }
    this.passcodeController = (SvgPadController) this.getController(); this.passcodeController.setCallback(new BaseLockController.LockCallback() {
        @Override public void onSuccess(String input) {} @Override public void onFailure(String input) {} @Override public void onKeyPressed(int keyCode) {}
        // MODE_CREATE entries go to verifyStoredPasscode, which only unlocks; every other mode
        // runs the step flow.
        @Override public void onPasscodeEntered(String input) {
            if (PasscodeChangeFragment.this.passcodeMode == MODE_CREATE) PasscodeChangeFragment.this.verifyStoredPasscode(input);
            else PasscodeChangeFragment.this.handlePasscodeEntry(input); }
    }); this.updateTitle(); this.setupToolbar(view); }

    /**
     * For the three known steps this replaces the title set in onViewCreated. At STEP_NEW the
     * passFirst preference chooses between the enter-new and create-new strings.
     */
    private void updateTitle() { switch (this.step) { case STEP_CURRENT: if (this.passcodeMode == MODE_CREATE) this.titleView.setText(R.string.enter_passcode);
    else this.titleView.setText(R.string.enter_current_pass); break; case STEP_NEW: SharedPreferences prefs = PreferenceUtils.getPrefs(this.getContext());
    boolean passFirst = prefs.getBoolean("key_setting_pass_first", false);
    this.titleView.setText(passFirst ? R.string.enter_new_password : R.string.create_new_password); break; case STEP_CONFIRM: this.titleView.setText(R.string.enter_again_passcode); break; } }

    /**
     * The back icon and its handler are set even while the toolbar is invisible; a tap pops the
     * back stack.
     */
    private void setupToolbar(View view) { this.toolbar = view.findViewById(R.id.toolbar); this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    this.toolbar.setNavigationOnClickListener(v -> this.navigateBack(v)); }

    private void navigateBack(View view) { this.getActivity().getSupportFragmentManager().popBackStack(); }
}
