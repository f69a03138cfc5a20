/*
 * LinearLayout that hands back-key events to a single optional listener instead of normal
 * dispatch. The listener is attached or removed through setBackButtonListener.
 */
package com.lannelix.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class BackButtonAwareLayout extends LinearLayout {

    public interface OnBackButtonListener {
        void onBackButtonPressed();
    }

    /**
     * Null means back-key events go through normal LinearLayout dispatch.
     */
    @Nullable
    private OnBackButtonListener backButtonListener;

    public BackButtonAwareLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the press and the release of the back key are consumed, and the listener runs once,
        // on the release. Without a listener, normal dispatch handles them.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Read once into a local, so the null check and the call use the same reference.
            OnBackButtonListener listener = backButtonListener;
            if (listener != null) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    listener.onBackButtonPressed();
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public BackButtonAwareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackButtonAwareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing null restores normal back-key handling; a later call replaces the earlier listener.
     */
    public void setBackButtonListener(@Nullable OnBackButtonListener backButtonListener) {
        this.backButtonListener = backButtonListener;
    }
}
