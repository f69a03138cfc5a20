/*
 * Wraps a PassCodeView and watches each text change. Once the text reaches maxLength, the code is
 * reported through onPasscodeEntered and then checked. A wrong code calls reset, which clears the
 * view.
 */
package com.lannelix.controller;

import android.view.View;

import com.lannelix.R;

import in.arjsna.passcodeview.PassCodeView;

public class PassCodeController extends BaseLockController {
	private PassCodeView passCodeView;

	public PassCodeController(View rootView) {
		super(rootView);
	}

	public PassCodeController(View rootView, boolean autoSetup) {
		super(rootView, autoSetup);
	}

	@Override
	protected void initWallpaper() {

	}

	@Override
	protected void initViews() {

	}

	@Override
	public void reset() {
		if (passCodeView != null) {
			passCodeView.reset();
		}
	}

	@Override
	protected void initKeypad() {
		passCodeView = rootView.findViewById(R.id.passcode_view);
		passCodeView.setOnTextChangeListener(this::onPasscodeChanged);
	}

	private void onPasscodeChanged(String passcode) {
		// Text of any other length is ignored, so only an entry of exactly maxLength is checked.
		if (passcode.length() == maxLength) {
			if (callback != null) {
				callback.onPasscodeEntered(passcode);
			}
			checkPasscode(passcode);
		}

	}

}
