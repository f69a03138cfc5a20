package com.lannelix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.lannelix.util.PreferenceUtils;

public abstract class BaseLockFragment extends BaseGalleryFragment {
    protected static final int MODE_PIN = 1;
    protected static final int MODE_PATTERN = 2;
    protected static final int MODE_FINGERPRINT = 3;

    protected Context attachedContext = null;

    protected String password;
    protected int lockMode;
    protected int defaultStyle;
    protected boolean locked = false;

    protected PasswordListener passwordListener;

    protected abstract void setupLockStyle(int style);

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
        if (passwordListener != null) {
            passwordListener.onPasswordChanged(null);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (PreferenceUtils.getPassProtection(getActivity()) == null) {
            lockMode = MODE_PATTERN;
        } else lockMode = MODE_PIN;

        defaultStyle = 4;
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
