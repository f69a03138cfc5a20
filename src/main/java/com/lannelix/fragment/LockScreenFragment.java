/*
 * Unlock screen shown before the app's content. It reads the saved lock type and style, builds the
 * matching passcode or pattern controller, and stacks that input view with a fingerprint panel in
 * one container. Every success path (a correct code or pattern, a fingerprint, or the
 * forgot-password support code) ends in finishUnlock, which leaves the screen, stops the sensor
 * and shows an ad. A fingerprint lockout starts CountTimeService, and onSecondsLeft shows the
 * countdown and restarts listening at zero.
 */
package com.lannelix.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.btbapps.core.utils.EventLogger;
import com.chaos.view.PinView;
import com.lannelix.MyApplication;
import com.lannelix.MyApplicationKT;
import com.lannelix.R;
import com.lannelix.View.NoOpViewController;
import com.lannelix.View.SwirlView;
import com.lannelix.activity.MainActivity;
import com.lannelix.controller.BaseLockController;
import com.lannelix.controller.EmojiPasscodeController;
import com.lannelix.controller.EmojiPatternController;
import com.lannelix.controller.HeartPasscodeController;
import com.lannelix.controller.KeyPadController;
import com.lannelix.controller.PassCodeController;
import com.lannelix.controller.PatternController;
import com.lannelix.controller.PatternController2;
import com.lannelix.controller.PictureController;
import com.lannelix.controller.SvgPadController;
import com.lannelix.controller.WallpaperController;
import com.lannelix.fingerAuther.FingerprintAuther;
import com.lannelix.fingerAuther.FingerprintCallback;
import com.lannelix.fingerAuther.FingerprintCodes;
import com.lannelix.fingerAuther.FingerprintHelper;
import com.lannelix.service.CountTimeService;
import com.lannelix.service.ControllerHolder;
import com.lannelix.util.AppConstants2;
import com.lannelix.util.DeviceUtils;
import com.lannelix.util.MediaUtils;
import com.lannelix.util.PreferenceUtils;
import com.lannelix.util.RemoteConfig;
import com.lannelix.util.FragmentNavigator;
import com.lannelix.util.LockStyleRepository;
import com.lannelix.util.VipUtils;

import callback.CountdownCallback;
import locker.android.lockpattern.widget.LockPatternView;
import message.MessageUtils;

public class LockScreenFragment extends BaseActivityFragment implements FingerprintCallback, CountdownCallback {
    private static final String THE_DEVELOPER_EMAIL = "support@vault.example";

    private LayoutInflater inflater;
    private View keyInputView;
    private BaseLockController passcodeController;
    /**
     * Only one of passcodeController and patternController is set, depending on the saved lock
     * type.
     */
    private PatternController patternController;
    /**
     * The view of whichever controller was built; it is added to the screen and swapped with
     * fingerView.
     */
    private View inputView;
    /**
     * Style code read from preferences: 1 to 6 select a passcode layout and 7 to 10 a pattern
     * layout.
     */
    private int lockStyle;

    private View fingerView;
    private TextView statusText;
    private TextView countDownText;
    private SwirlView fingerIcon;
    private FingerprintAuther fingerprintAuther;

    /**
     * Set by initFingerprint. fingerprintEnabled can only become true when hasFingerprint is, and
     * fingerprintAuther exists exactly when hasFingerprint is true.
     */
    private boolean hasFingerprint;
    private boolean fingerprintEnabled;
    /**
     * True from a lockout error until the countdown reaches zero; while set, the delayed status
     * reset leaves the lockout message on screen.
     */
    private boolean lockedOut;

    private Toast toast;
    /**
     * When true, a normal unlock pops this fragment to reveal the screen below instead of opening
     * HomeFragment.
     */
    boolean pushedOnStack;
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is created. Whatever the result, it opens the support-code dialog.
     */
    private final ActivityResultLauncher<Intent> forgotLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onForgotPasswordResult);

    /**
     * Inflates the passcode layout for lockStyle, logs the style used, and hands the controller
     * the stored password. The controller compares input itself and reports through the callback.
     */
    private void setupPasscode() {
        switch (lockStyle) {
            case 1:
                keyInputView = inflater.inflate(R.layout.core_passcode_layout_classic, null);
                passcodeController = new PassCodeController(keyInputView, true);
                EventLogger.logEvent("passcode_def");
                break;
            case 2:
                keyInputView = inflater.inflate(R.layout.core_passcode_layout, null);
                passcodeController = new SvgPadController(keyInputView, true);
                EventLogger.logEvent("passcode_photo");
                break;
            case 3:
                // These cases inflate with attachToRoot true, but with a null root that flag has
                // no effect, so the layout root is still returned.
                keyInputView = inflater.inflate(R.layout.core_passcode_layout, null, true);
                passcodeController = new KeyPadController(keyInputView, true);
                EventLogger.logEvent("passcode_ios");
                break;
            case 4:
                keyInputView = inflater.inflate(R.layout.core_pass_layout, null, true);
                passcodeController = new EmojiPasscodeController(keyInputView, true);
                EventLogger.logEvent("passcode_emoji");
                break;
            case 5:
                keyInputView = inflater.inflate(R.layout.core_pass_layout, null, true);
                passcodeController = new PictureController(keyInputView, true);
                EventLogger.logEvent("passcode_water");
                break;
            case 6:
                keyInputView = inflater.inflate(R.layout.core_love_layout, null, true);
                passcodeController = new HeartPasscodeController(keyInputView, true);
                EventLogger.logEvent("passcode_heart");
                break;
        }
        String password = PreferenceUtils.getPassProtection(getContext());
        passcodeController.setPasscode(password);
        passcodeController.setCallback(new BaseLockController.LockCallback() {
            @Override
            public void onPasscodeEntered(String text) {

            }

            @Override
            public void onKeyPressed(int keyCode) {

            }

            @Override
            public void onSuccess(String pass) {
                finishUnlock(false);
            }

            // A failure vibrates, shows one toast and logs; the input stays on screen for another
            // try.
            @Override
            public void onFailure(String pass) {
                MediaUtils.vibrate(getContext());
                showMessage(R.string.incorrect_pass);
                EventLogger.logEvent("unlock_failed");
            }
        });

        inputView = keyInputView;
    }

    /**
     * Counterpart of setupPasscode for pattern styles: the controller checks the drawn pattern
     * against the stored pattern key and reports through PatternListener.
     */
    private void setupPattern() {
        switch (lockStyle) {
            case 7:
                keyInputView = inflater.inflate(R.layout.core_pattern_layout_classic, null);
                patternController = new WallpaperController(keyInputView, true);
                EventLogger.logEvent("pattern_def");
                break;
            case 8:
                keyInputView = inflater.inflate(R.layout.core_pattern_layout_modern, null);
                patternController = new PatternController2(keyInputView, true);
                EventLogger.logEvent("pattern_photo");
                break;
            case 9:
                keyInputView = inflater.inflate(R.layout.core_pattern_layout_emoji, null);
                patternController = new EmojiPatternController(keyInputView, true);
                EventLogger.logEvent("pattern_emoji");
                break;
            case 10:
                keyInputView = inflater.inflate(R.layout.core_photo_modern_layout, null);
                patternController = new NoOpViewController(keyInputView, true);
                EventLogger.logEvent("pattern_star");
                break;
        }
        String pattern = PreferenceUtils.getPatternKey(getContext());
        patternController.setPasscodePattern(pattern);
        patternController.setListener(new PatternController.PatternListener() {
            @Override
            public void onPatternWrong(LockPatternView view) {
                MediaUtils.vibrate(getContext());
                showMessage(R.string.incorrect_pass);
                EventLogger.logEvent("unlock_failed");
            }

            @Override
            public void onPatternCorrect(LockPatternView view) {
                finishUnlock(false);
            }
        });

        inputView = keyInputView;
    }

    /**
     * Builds the fingerprint panel, the toggle icon and the lock input for the saved type, then
     * picks which of the two stacked views is visible. It must run after initFingerprint.
     */
    private void setupLockView(View rootView) {
        FrameLayout passcodeContent = rootView.findViewById(R.id.viewContent);
        fingerView = inflater.inflate(R.layout.slide_to_unlock, null);
        statusText = fingerView.findViewById(R.id.text_unlock);
        countDownText = fingerView.findViewById(R.id.count_down_view);
        countDownText.setText(null);

        int type = PreferenceUtils.getType(getContext());
        fingerIcon = fingerView.findViewById(R.id.icon_finger);
        fingerIcon.setState(SwirlView.SwirlState.ON);

        final ImageView ivChangeStyle = rootView.findViewById(R.id.change_style_icon);
        // The toggle is offered only when fingers are enrolled and fingerprint unlock is switched
        // on. Its dialpad icon means a tap switches to the input.
        if (fingerprintEnabled && PreferenceUtils.isFingerprintEnabled(getContext())) {
            ivChangeStyle.setClickable(true);
            ivChangeStyle.setImageResource(R.drawable.ic_dialpad_white_24dp);
        } else {
            ivChangeStyle.setClickable(false);
            ivChangeStyle.setVisibility(View.GONE);
        }
        ivChangeStyle.setOnClickListener(v -> toggleUnlockMode(ivChangeStyle, v));

        switch (type) {
            case LockStyleRepository.TYPE_PATTERN:
                lockStyle = PreferenceUtils.getStylePattern(getContext());
                setupPattern();
                break;
            case LockStyleRepository.TYPE_PASSCODE:
                lockStyle = PreferenceUtils.getStylePasscode(getContext());
                setupPasscode();
                break;
        }

        // Both views go into the same FrameLayout, with fingerView added last so it draws on top;
        // only visibility decides which one the user sees.
        passcodeContent.addView(inputView);
        passcodeContent.addView(fingerView);

        // With fingerprint available and switched on, the panel is shown first and listening
        // starts; otherwise the input is shown. In the outer else branch, inputView keeps its
        // inflated visibility.
        if (hasFingerprint && fingerprintEnabled) {
            if (PreferenceUtils.isFingerprintEnabled(getContext())) {
                fingerView.setVisibility(View.VISIBLE);
                inputView.setVisibility(View.INVISIBLE);

                fingerprintAuther.startListening();
            } else {
                inputView.setVisibility(View.VISIBLE);
                fingerView.setVisibility(View.INVISIBLE);
            }
        } else {
            fingerView.setVisibility(View.INVISIBLE);
        }

        TextView forgotPassword = rootView.findViewById(R.id.tv_forgot_password);
        // ORs in the underline flag, keeping the view's other paint flags.
        forgotPassword.setPaintFlags(forgotPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        forgotPassword.setOnClickListener(this::openForgotPasswordEmail);
    }

    /**
     * Detects sensor support and enrollment through one of two APIs, chosen by
     * DeviceUtils.isFingerprintApiAvailable. The authenticator is created only on supported
     * devices, which is why the stop calls check hasFingerprint.
     */
    private void initFingerprint() {
        hasFingerprint = FingerprintHelper.isFingerprintSupported(getContext());
        if (!DeviceUtils.isFingerprintApiAvailable()) {
            if (hasFingerprint) {
                FingerprintManagerCompat manager = FingerprintManagerCompat.from(getContext());
                fingerprintEnabled = manager.hasEnrolledFingerprints();
            }
        } else {
            if (hasFingerprint) {
                fingerprintEnabled = FingerprintHelper.hasEnrolledFingerprints(getContext());
            }
        }
        if (hasFingerprint) {
            fingerprintAuther = FingerprintAuther.create(getContext(), this);
        }
    }

    /**
     * Flips between the fingerprint panel and the input. The icon shows the mode a tap switches
     * to: dialpad while the panel is visible, fingerprint while the input is. Listening starts
     * only if fingerprint unlock is enabled, and stops when leaving the panel.
     */
    private void toggleUnlockMode(ImageView ivChangeStyle, View v) {
        if (fingerView.getVisibility() != View.VISIBLE) {
            fingerView.setVisibility(View.VISIBLE);
            ivChangeStyle.setImageResource(R.drawable.ic_dialpad_white_24dp);
            inputView.setVisibility(View.INVISIBLE);
            if (fingerprintEnabled && PreferenceUtils.isFingerprintEnabled(getContext())) {
                fingerprintAuther.startListening();
            }
        } else {
            fingerView.setVisibility(View.INVISIBLE);
            inputView.setVisibility(View.VISIBLE);
            ivChangeStyle.setImageResource(R.drawable.ic_fingerprint_white_24dp);
            if (fingerprintEnabled) {
                fingerprintAuther.stopListening();
            }
        }
    }

    /**
     * Opens an email composer through forgotLauncher; if no app handles mailto, a toast says so.
     */
    private void openForgotPasswordEmail(View view) {
        try {
            String body = "Send me password";
            String mailUri = String.format("mailto:%s?subject=%s&body=%s",
                    THE_DEVELOPER_EMAIL,
                    "[HidePhoto302] Forgot password", body);
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(mailUri));
            forgotLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), R.string.no_app_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs 500 ms after an unrecognised finger, and is skipped during lockout so the lockout
     * message is not overwritten.
     */
    private void resetFingerprintStatus() {
        if (!lockedOut) {
            fingerIcon.transitionTo(SwirlView.SwirlState.ON, true);
            statusText.setText(R.string.use_finger);
        }
    }

    public static LockScreenFragment newInstance(boolean pushed) {
        LockScreenFragment fragment = new LockScreenFragment();
        fragment.pushedOnStack = pushed;
        return fragment;
    }

    /**
     * forgotPassword is true only from the support-code dialog, and then HomeFragment always
     * replaces the screen, even if it was pushed. Otherwise a pushed screen pops. If it was not
     * pushed, HomeFragment replaces it, passing 1 when AppConstants2.wasStopped was set (and
     * clearing that flag), and 0 otherwise.
     */
    private void finishUnlock(boolean forgotPassword) {
        MainActivity.skipPassLock = true;
        if (getActivity() != null) {
            if (!forgotPassword && pushedOnStack) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else if (AppConstants2.wasStopped) {
                AppConstants2.wasStopped = false;
                FragmentNavigator.replaceFragment(getActivity().getSupportFragmentManager(), HomeFragment.newInstance(forgotPassword), 1, false);
            } else {
                FragmentNavigator.replaceFragment(getActivity().getSupportFragmentManager(), HomeFragment.newInstance(forgotPassword), 0, false);
            }
        }
        // Stops the sensor so it does not keep listening after the unlock.
        stopFingerprint();

        // Remote config picks between an interstitial ad and the VIP offer.
        if (RemoteConfig.isStartUpAds()) {
            com.btbapps.core.AdManager.showInterstitialAd(getActivity(), null, MyApplication.isAppLocked(), "unknown");
        } else {
            VipUtils.showVipAd(getActivity());
        }
        EventLogger.logEvent("unlock_success");
    }

    private void onForgotPasswordResult(ActivityResult result) {
        showForgotPasswordDialog();
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its cancel button or a correct
     * code.
     */
    private void showForgotPasswordDialog() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_forgot_password, null);

        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(layout)
                .setCancelable(false)
                .create();
        layout.findViewById(R.id.btn_cancel).setOnClickListener((v) -> dismissDialog(dialog, v));

        final PinView pinView = layout.findViewById(R.id.pin_view);
        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Verification runs 200 ms after the fourth character. Clearing the field on a
                // mismatch drops the length to 0, so no new check is queued.
                if (s.length() == 4) {
                    new Handler().postDelayed(() -> verifyCode(s, dialog, pinView), 200);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog.show();
    }

    private void verifyCode(CharSequence s, AlertDialog dialog, PinView pinView) {
        // The input is compared against a string resource; a match unlocks with forgotPassword
        // true before the dialog is dismissed.
        if (s.toString().equals(pinView.getResources().getString(R.string.forgot_password_support_code))) {
            finishUnlock(true);
            dialog.dismiss();
        } else {
            pinView.setText("");
            Toast.makeText(getContext(), "Passcode is incorrect, please try again!", Toast.LENGTH_SHORT).show();
        }
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Cancels the previous toast so repeated failures replace the message instead of queuing it.
     * Does nothing once the fragment is detached.
     */
    private void showMessage(@StringRes int message) {
        if (getContext() == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    private void stopFingerprint() {
        if (hasFingerprint) {
            fingerprintAuther.stopListening();
        }
    }

    /**
     * The order matters: initFingerprint sets the flags and authenticator that setupLockView
     * reads. The fragment then registers itself in the ControllerHolder singleton.
     */
    @Override
    public void initViews(View rootView) {
        MyApplicationKT.setCurrentScreen(2);
        inflater = LayoutInflater.from(getContext());

        initFingerprint();
        setupLockView(rootView);

        ControllerHolder.getInstance().setController(this);
        EventLogger.logEvent("on_lock_screen");
    }

    @Override
    public void onStarted() {
        // not handle
    }

    @Override
    public void onAuthenticated(FingerprintManager.CryptoObject cryptoObject) {
        finishUnlock(false);
    }

    @Override
    public void onFailed() {
        MessageUtils.show(getContext(), "Your device not support FingerPrint !");
    }

    @Override
    public void onCancelled() {
        showMessage(R.string.not_registered);
    }

    @Override
    public void onError(int type, int code, String message) {
        // Callbacks can arrive after the fragment is detached. Views and getActivity() are needed
        // below, so such callbacks are dropped.
        if (!isAdded()) {
            return;
        }
        switch (code) {
            // An unrecognised finger shows an error state that resets after 500 ms.
            case FingerprintCodes.CANNOT_RECOGNIZE_ERROR:
                statusText.setText(R.string.fingerprint_not_recognized);
                fingerIcon.transitionTo(SwirlView.SwirlState.ERROR, true);
                new Handler().postDelayed(this::resetFingerprintStatus, 500);
                break;
            case FingerprintCodes.NON_RECOVERABLE_ERROR:
                // A lockout shows the too-many-attempts text, sets lockedOut and starts
                // CountTimeService. Other non-recoverable errors just restore the prompt.
                if (type == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                    statusText.setText(R.string.too_many_attemts);
                    lockedOut = true;
                    fingerIcon.transitionTo(SwirlView.SwirlState.ERROR, true);
                    Intent i = new Intent(getContext(), CountTimeService.class);
                    getActivity().startService(i);
                } else {
                    statusText.setText(R.string.use_finger);
                }
                break;
        }
    }

    @Override
    public void onSecondsLeft(int seconds) {
        // At zero the lockout ends: the prompt and icon are restored, the countdown is cleared,
        // and listening is stopped and then restarted 100 ms later as a fresh session.
        if (seconds <= 0) {
            statusText.setText(R.string.use_finger);
            fingerIcon.transitionTo(SwirlView.SwirlState.ON, true);
            lockedOut = false;

            countDownText.setText(null);
            fingerprintAuther.stopListening();

            new Handler().postDelayed(this::startFingerprint, 100);
        } else {
            // Minutes are always shown as 00; for seconds = 7 the text reads 00:07.
            String second = String.format("%02d", seconds);
            String minute = String.format("%02d", 0);
            countDownText.setText(minute + ":" + second);
        }
    }

    @Override
    public void onResume() {
        // Listening resumes with the fragment only when fingers are enrolled and fingerprint
        // unlock is switched on, while onStop stops it on every supported device.
        if (fingerprintEnabled && PreferenceUtils.isFingerprintEnabled(getContext())) {
            fingerprintAuther.startListening();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if (hasFingerprint) {
            fingerprintAuther.stopListening();
        }
        super.onStop();
    }

    private void startFingerprint() {
        fingerprintAuther.startListening();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MyApplicationKT.setCurrentScreen(2);
        return inflater.inflate(R.layout.fragment_start_app, container, false);
    }
}
