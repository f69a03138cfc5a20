/*
 * Handles numeric passcode entry in three modes chosen in onViewCreated from the arguments and the
 * key_setting_pass_first preference. Every change in the PassCodeView reaches onPasscodeChanged,
 * which acts only on a full-length code and dispatches by mode. MODE_NEW checks the code against
 * the stored protection passcode and opens HomeFragment, MODE_VERIFY runs the new-then-confirm
 * steps of creating a passcode, and MODE_CHANGE checks the current passcode before those steps.
 * step, the inherited password field and the passcode view are shared across calls, and setStep
 * resets the view and retitles it. A confirmed passcode is saved with PreferenceUtils and passed
 * once to passwordListener.
 */
package com.lannelix.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.btbapps.core.AdManager;
import com.lannelix.MyApplication;
import com.lannelix.R;
import com.lannelix.activity.MainActivity;
import com.lannelix.controller.BaseLockController;
import com.lannelix.controller.PassCodeController;
import com.lannelix.util.AppConstants2;
import com.lannelix.util.MediaUtils;
import com.lannelix.util.PreferenceUtils;
import com.lannelix.util.RemoteConfig;
import com.lannelix.util.FragmentNavigator;
import com.lannelix.util.VipUtils;

import in.arjsna.passcodeview.PassCodeView;
import message.MessageUtils;

public class ChangePasscodeFragment extends BaseLockFragment {
    private String tag = ChangePasscodeFragment.class.getName();
    private static final int MODE_NEW = 0;
    private static final int MODE_VERIFY = 1;

    /**
     * Mode values are only compared in onPasscodeChanged and updateTitle; mode keeps 0, which is
     * MODE_NEW, unless onViewCreated picks another.
     */
    private static final int MODE_CHANGE = 3;
    private PassCodeView passCodeView;
    private Toolbar toolbar;
    private TextView titleText;
    private int mode;
    private SharedPreferences prefs;

    /**
     * The trimmed input is compared with the stored protection passcode; if none is stored, equals
     * with null is false and the code is rejected. On a match skipPassLock is set and HomeFragment
     * replaces this screen, passing 1 when AppConstants2.wasStopped was set (the flag is then
     * cleared) and 0 otherwise.
     */
    private void verifyPasscode(String code) {
        String passProtection = PreferenceUtils.getPassProtection(attachedContext);
        if (code.trim().equals(passProtection)) {
            MainActivity.skipPassLock = true;
            if (attachedContext != null) {
                if (AppConstants2.wasStopped){
                    AppConstants2.wasStopped=false;
                    FragmentNavigator.replaceFragment(getActivity().getSupportFragmentManager(), HomeFragment.newInstance(), 1, false);

                }else {
                    FragmentNavigator.replaceFragment(getActivity().getSupportFragmentManager(), HomeFragment.newInstance(), 0, false);

                }
            }
        } else {
            MediaUtils.vibrate(attachedContext);
            MediaUtils.showToast(attachedContext, R.string.incorrect_pass);
            // Clearing the view lets the whole code be typed again.
            passCodeView.reset();
        }
    }

    /**
     * MODE_CHANGE sequence: STEP_CURRENT must match the stored passcode, STEP_NEW records a
     * candidate in password, and STEP_CONFIRM must match that candidate.
     */
    private void handleStepInput(String code) {
        switch (step) {
            case STEP_CURRENT: // entering the current passcode
                String passProtection = PreferenceUtils.getPassProtection(attachedContext);
                if (code.trim().equals(passProtection)) {
                    setStep(STEP_NEW);
                } else {
                    MediaUtils.vibrate(attachedContext);
                    MediaUtils.showToast(attachedContext, R.string.incorrect_pass);
                    passCodeView.reset();
                }
                break;
            case STEP_NEW: // entering the new passcode
                this.password = code;
                setStep(STEP_CONFIRM);
                break;
            case STEP_CONFIRM: // confirming the new passcode
                if (code.trim().equals(password)) {
                    PreferenceUtils.setPassProtection(code, attachedContext);
                    MediaUtils.showToast(attachedContext, R.string.setting_pass_successful);
                    if (getActivity() != null) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    if (passwordListener != null) {
                        passwordListener.onPasswordChanged(code);
                        // The listener is cleared after one call, so it hears of the change only
                        // once.
                        passwordListener = null;
                    }
                } else {
                    MediaUtils.vibrate(attachedContext);
                    MediaUtils.showToast(attachedContext, R.string.pass_again_fail);
                    // A mismatch sends the flow back to STEP_NEW, where setStep empties the view
                    // so the new code is typed again from scratch.
                    setStep(STEP_NEW);
                }
                break;
        }
    }

    /**
     * MODE_VERIFY sequence, chosen when there are no arguments and key_setting_pass_first is
     * false: the same new-then-confirm steps without a current-passcode check. There is no
     * STEP_CURRENT case, so input in that step is ignored.
     */
    private void handleCreateInput(String code) {
        switch (step) {
            case STEP_NEW: // entering the new passcode
                this.password = code;
                setStep(STEP_CONFIRM);

                break;
            case STEP_CONFIRM: // confirming the new passcode
                if (code.trim().equals(password)) {
                    PreferenceUtils.setPassProtection(code, attachedContext);
                    // The Handler posts to the calling thread's looper, so onDelayedConfirm runs
                    // 200 ms later, after the listener call and back-stack pop below have already
                    // happened.
                    new Handler().postDelayed(this::onDelayedConfirm, 200);

                    if (passwordListener != null) {
                        passwordListener.onPasswordChanged(code);
                        passwordListener = null;
                    }
                    // Popping is skipped when the back stack is empty.
                    if (getActivity() != null && getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }

                } else {
                    MediaUtils.vibrate(attachedContext);
                    MediaUtils.showToast(attachedContext, R.string.pass_again_fail);
                    setStep(STEP_NEW);
                }
                break;
        }
    }


    /**
     * key_setting_pass_first picks the STEP_NEW wording, and STEP_CURRENT reads enter_passcode in
     * MODE_NEW and enter_current_pass otherwise; any other step value leaves the title as is.
     */
    private void updateTitle() {
        switch (step) {
            case STEP_CONFIRM:
                titleText.setText(R.string.enter_again_passcode);
                break;
            case STEP_NEW:
                if (prefs.getBoolean("key_setting_pass_first", false)) {
                    titleText.setText(R.string.enter_new_password);
                } else {
                    titleText.setText(R.string.create_new_password);
                }
                break;
            case STEP_CURRENT:
                if (mode == MODE_NEW) {
                    titleText.setText(R.string.enter_passcode);
                } else {
                    titleText.setText(R.string.enter_current_pass);
                }
                break;
        }
    }


    /**
     * Called on every change to the entered text, and shorter input is ignored. With
     * passcodeLength 4, typing 1, 12 and 123 does nothing and 1234 is dispatched by mode.
     */
    private void onPasscodeChanged(String value) {
        if (value.length() == passcodeLength) {
            switch (mode) {
                case MODE_NEW:
                    verifyPasscode(value);
                    break;
                case MODE_VERIFY:
                    handleCreateInput(value);
                    break;
                case MODE_CHANGE:
                    handleStepInput(value);
                    break;
            }
        }
    }

    /**
     * Only acts when fromDirectClick is true and a context is attached; onDelayedConfirm always
     * passes true. It clears AppConstants2.wasStopped, replaces the screen with HomeFragment, sets
     * MainActivity's addFragmentMode, and then shows an interstitial when
     * RemoteConfig.isStartUpAds is true or the VIP ad otherwise.
     */
    private void applyNewPasscode(boolean fromDirectClick) {
        if (fromDirectClick && attachedContext != null) {
            if (AppConstants2.wasStopped){
               AppConstants2.wasStopped=false;
            }
            if (getActivity() != null) {
                FragmentNavigator.replaceFragment(getActivity().getSupportFragmentManager(), HomeFragment.newInstance(), 1, false);
                if(getActivity() instanceof MainActivity)
                {
                    ((MainActivity)getActivity()).addFragmentMode = true;
                }
                if (RemoteConfig.isStartUpAds()) {

                AdManager.showInterstitialAd(getActivity(), null, MyApplication.isAppLocked(), "unknown");
                } else {
                    VipUtils.showVipAd(getActivity());
                }

            }
            // These writes turn protection on, store password under key_pass_protection and set
            // key_setting_pass_first, which makes later openings without arguments use MODE_NEW.
            MainActivity.skipPassLock = true;
            prefs.edit().putBoolean("key_turn_on_pass", true).apply();
            prefs.edit().putBoolean("key_setting_pass_first", true).apply();
            prefs.edit().putString("key_pass_protection", password)
                    .apply();
            MessageUtils.show(attachedContext,
                    getString(R.string.setting_pass_successful));


        }
    }


    @Override
    protected void setStep(int step) {
        // passCodeView is dereferenced here, so setStep must not run before onViewCreated assigns
        // it; onViewCreated therefore sets step directly.
        this.step = step;
        passCodeView.reset();
        updateTitle();
        Log.e("check", "inonview");
    }

    @Override
    protected BaseLockController getController() {
        return new PassCodeController(getView());
    }


    /**
     * Without newPass no arguments are set, so onViewCreated takes the preference-driven branch.
     */
    public static BaseLockFragment newInstance(boolean newPass) {
        ChangePasscodeFragment fragment = new ChangePasscodeFragment();
        if (newPass) {
            Bundle args = new Bundle();
            args.putBoolean("key_new_pass", true);
            fragment.setArguments(args);
        }
        return fragment;
    }


    /**
     * Runs last in onViewCreated, so its title and chevron icon replace any toolbar title and icon
     * set earlier there; visibility is left as set there.
     */
    public void setupToolbar() {
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.change_pass));
            toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
            toolbar.setNavigationOnClickListener(this::onNavigateBack);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_passcode, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText = view.findViewById(R.id.title);
        toolbar = view.findViewById(R.id.toolbar);
        prefs = PreferenceUtils.getPrefs(attachedContext);
        boolean isFirst = prefs.getBoolean("key_setting_pass_first", false);
        // Arguments with key_change_pass equal to change_pass select MODE_CHANGE and show the
        // toolbar. newInstance never sets that key, so its arguments reach the key_new_pass
        // branch.
        if (getArguments() != null) {
            String changePass = getArguments().getString("key_change_pass", "");
            if (changePass != null && changePass.equals("change_pass")) {
                mode = MODE_CHANGE;
                titleText.setText(getString(R.string.enter_current_pass));
                toolbar.setVisibility(View.VISIBLE);
                toolbar.setTitle(getString(R.string.change_pass));
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            } else {
                boolean newPass=getArguments().getBoolean("key_new_pass",false);
                this.locked=newPass;
                // With newPass the current-passcode check is skipped: the flow starts at STEP_NEW
                // in MODE_CHANGE with the toolbar hidden.
                if (newPass){
                    step = STEP_NEW;
                    mode=MODE_CHANGE;
                    toolbar.setVisibility(View.INVISIBLE);
                    titleText.setText(getString(R.string.enter_new_password));
                }
            }
        } else {
            // Without arguments, key_setting_pass_first picks MODE_NEW when true and MODE_VERIFY
            // when false; the toolbar is hidden either way.
            if (isFirst) {
                toolbar.setVisibility(View.INVISIBLE);
                titleText.setText(getString(R.string.create_new_password));
                mode = MODE_NEW;
            } else if (!isFirst) {
                toolbar.setVisibility(View.INVISIBLE);
                titleText.setText(getString(R.string.setting_pass_protection));
                mode = MODE_VERIFY;
            }
        }


        passCodeView = view.findViewById(R.id.passcode_view);

        // The listener is attached only after the mode is known, since every text change
        // dispatches on mode.
        passCodeView.setOnTextChangeListener(this::onPasscodeChanged);
        // updateTitle then rewrites the title from step, replacing the texts set above whenever
        // step is one of the step constants.
        updateTitle();
        setupToolbar();
    }


    /**
     * Posted from handleCreateInput, so it runs after that method has finished.
     */
    private void onDelayedConfirm() {
        applyNewPasscode(true);
    }

    private void onNavigateBack(View v) {

        getActivity().getSupportFragmentManager().popBackStack();
    }
}
