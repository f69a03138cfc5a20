/*
 * Base class for pattern lock screens built on LockPatternView. setup finds the pattern view,
 * applies the display-pattern preference and the feedback flags, and registers this object as the
 * view's listener. A finished pattern of two or more cells disables input and is compared, as a
 * string, with passcodePattern. After 500 ms the PatternListener is told whether the pattern was
 * correct or wrong, and the view is then cleared and re-enabled. When no pattern is stored, every
 * pattern counts as correct.
 */
package com.lannelix.controller;

import android.content.BroadcastReceiver;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lannelix.R;
import com.lannelix.util.PreferenceUtils;

import java.util.List;

import locker.android.lockpattern.widget.LockPatternView;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public abstract class PatternController implements LockPatternView.OnPatternListener {
	private static final long DELAY_MILLIS = 500;
	protected View rootView;
	protected PatternListener listener;
	protected LockPatternView patternView;
	protected ImageView wallpaperView;
	protected String passcodePattern = null;
	protected boolean patternLocked = false;
	protected Bitmap wallpaperBitmap = null;
	BroadcastReceiver screenReceiver;
	private boolean soundFeedback;
	private boolean tactileFeedback;
	private ImageView appLockIcon;
	private boolean displayPattern;

	public PatternController(View rootView) {
		this(rootView, true);
	}

	public PatternController(View rootView, boolean autoSetup) {
		this.rootView = rootView;
		// wallpaperView is looked up before setup, so subclass hooks can use it, and so can code
		// that runs right after construction.
		wallpaperView = rootView.findViewById(R.id.wallpaper);
		if (autoSetup) {
			setup();
		}
	}

	// Subclass views are set up first, then the display-pattern preference is read because
	// initPatternView needs it, and the subclass keypad comes last.
	private void initControls() {
		initViews();
		displayPattern = PreferenceUtils.getDisplayPattern(rootView.getContext());
		appLockIcon = rootView.findViewById(R.id.ivAppLock);
		initPatternView();
		initKeypad();
	}

	private void initPatternView() {
		patternView = rootView.findViewById(R.id.pattern_view);
		patternView.setOnPatternListener(this);
		patternView.setTactileFeedbackEnabled(tactileFeedback);
		patternView.setSoundFeedbackEnabled(soundFeedback);
		patternView.setEnabledDisplayPattern(displayPattern);
	}



	public void setPasscodePattern(String pattern) {
		this.passcodePattern = pattern;
	}

	private void showWrongPattern() {
		// The wrong pattern stays on screen for DELAY_MILLIS before the listener runs and input is
		// enabled again. Input was disabled in onPatternDetected, so no new pattern can start in
		// the meantime.
		patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
		patternView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onPatternWrong(patternView);
				patternView.clearPattern();
				patternView.enableInput();
			}
		}, DELAY_MILLIS);
	}

	private void showCorrectPattern() {
		patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
		patternView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The listener runs before clearPattern, so it sees the finished pattern still
				// drawn.
				if (listener != null) listener.onPatternCorrect(patternView);
				patternView.clearPattern();
				patternView.enableInput();
			}
		}, DELAY_MILLIS);
	}

	private void unregisterScreenReceiver() {
		if (screenReceiver != null) {
			rootView.getContext().unregisterReceiver(screenReceiver);
		}
	}

	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		// A one-cell pattern is ignored, and input stays enabled.
		if (pattern.size() > 1) {
			patternView.disableInput();
			// Patterns are compared in the string form produced by
			// LockPatternUtils.patternToString, so passcodePattern must be stored in that same
			// form.
			String sPattern = locker.android.lockpattern.widget.LockPatternUtils.patternToString(pattern);
			if (passcodePattern == null) {
				showCorrectPattern();
				return;
			}
			if (sPattern.equals(passcodePattern)) {
				showCorrectPattern();
			} else {
				showWrongPattern();
			}
		}
	}

	@Override
	public void onPatternStart() {
	}

	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
	}

	@Override
	public void onPatternCleared() {
	}

	public void resetWallpaper() {
		// Unregisters screenReceiver if one is set, then clears the wallpaper image.
		unregisterScreenReceiver();
		if (wallpaperView != null) {
			wallpaperView.setImageBitmap(null);
		}
	}

	public void setup() {
		initControls();
	}

	protected abstract void initViews();

	protected abstract void initKeypad();

	public boolean isTactileFeedback() {
		return tactileFeedback;
	}



	public boolean isSoundFeedback() {
		return soundFeedback;
	}



	public ImageView getAppLockIcon() {
		return appLockIcon;
	}

	public void setWallpaperView(ImageView wallpaperView) {
		this.wallpaperView = wallpaperView;
	}

	public void setAppLockIcon(ImageView appLockIcon) {
		this.appLockIcon = appLockIcon;
	}

	public LockPatternView getPatternView() {
		return patternView;
	}

	public void setListener(PatternListener listener) {
		this.listener = listener;
	}

	public void setPatternLocked(boolean patternLocked) {
		this.patternLocked = patternLocked;
	}

	// Each callback runs on the view's thread, after the 500 ms delay, once for each finished
	// pattern of two or more cells.
	public interface PatternListener {
		void onPatternCorrect(LockPatternView pattern);
		void onPatternWrong(LockPatternView pattern);
	}
}
