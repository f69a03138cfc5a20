/*
 * Shared state for screens that set or change the lock password: a step among current, new and
 * confirm, a passcode length, a lock flag that blocks Back, and a listener told about password
 * changes. On view creation it starts at the new step when no password is stored, otherwise at the
 * current one.
 */
package com.lannelix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.lannelix.util.PreferenceUtils;

public abstract class BaseLockFragment extends BaseGalleryFragment {
    protected static final int STEP_CURRENT = 1;
    protected static final int STEP_NEW = 2;
    protected static final int STEP_CONFIRM = 3;

    protected Context attachedContext = null;

    protected String password;
    protected int step;
    protected int passcodeLength;
    protected boolean locked = false;

    protected PasswordListener passwordListener;

    protected abstract void setStep(int step);

    /**
     * Does nothing while locked, so the screen cannot be left mid-flow.
     */
    public void goBack() {
        if (locked) {
            return;
        }
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public Context getContext() {
        // Prefers the context stored in onAttach and falls back to the framework's.
        return attachedContext == null ? super.getContext() : attachedContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedContext = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("onDestroy");
        // The listener receives null on destroy, so it must accept a null password.
        if (passwordListener != null) {
            passwordListener.onPasswordChanged(null);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (PreferenceUtils.getPassProtection(getActivity()) == null) {
            step = STEP_NEW;
        } else step = STEP_CURRENT;

        // Reset to four on every view creation.
        passcodeLength = 4;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setPasswordListener(PasswordListener listener) {
        passwordListener = listener;
    }

    public interface PasswordListener {
        void onPasswordChanged(String password);
    }
}
