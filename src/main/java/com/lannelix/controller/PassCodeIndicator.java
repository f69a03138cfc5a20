/*
 * Fills a container with one dot per passcode digit and marks entered digits by changing each
 * dot's image. currentIndex points to the last filled dot, and -1 means none is filled. The state
 * methods do nothing while the container is GONE.
 */
package com.lannelix.controller;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.lannelix.R;

public class PassCodeIndicator {
	private static final String TAG = "f";
	final int maxLength;
	private ViewGroup indicatorContainer;
	int currentIndex;

	public PassCodeIndicator(View indicator) {
		indicatorContainer = (ViewGroup) indicator;
		maxLength = indicator.getContext().getResources().getInteger(R.integer.max_passcode_length);
		// A container that is GONE at construction gets no dots.
		if (!isVisible()) return;
		currentIndex = -1;
		for (int i = 1; i <= maxLength; i++) {
			ImageView anIndicator = (ImageView) LayoutInflater.from(indicator.getContext()).inflate(R.layout.item_indicator, indicatorContainer, false);
			indicatorContainer.addView(anIndicator);
		}
	}

	public void decreaseState() {
		if (!isVisible()) return;
		if (currentIndex < 0) return;
		((ImageView) indicatorContainer.getChildAt(currentIndex)).setImageResource(R.drawable.circle_shape);
		Log.d(TAG, "decrease state = " + currentIndex);
		currentIndex--;
	}

	public void increaseState() {
		if (!isVisible()) return;
		// Stops at the last dot: with a maximum length of 4, successive calls move currentIndex
		// from -1 to 0, 1, 2 and 3, and a fifth call changes nothing.
		if (currentIndex >= maxLength - 1) return;
		currentIndex++;
		((ImageView) indicatorContainer.getChildAt(currentIndex)).setImageResource(R.drawable.bb);
		Log.d(TAG, "increase state = " + currentIndex);
	}

	public void resetIndicators() {
		if (!isVisible()) return;
		// Resets every child of the container, not just the dots added in the constructor.
		for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
			((ImageView) indicatorContainer.getChildAt(i)).setImageResource(R.drawable.circle_shape);
		}
		currentIndex = -1;
	}

	public void animateView(View view) {
		Animation animation = new ScaleAnimation(1f, 1.15f, 1f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// Scales the view to 115% about its centre over 150 ms, and fillAfter keeps it at that
		// size after the animation ends.
		animation.setFillAfter(true);
		animation.setDuration(150);
		view.startAnimation(animation);
	}

	private boolean isVisible() {
		return indicatorContainer.getVisibility() != View.GONE;
	}
}
