package com.lannelix.View;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.lannelix.R;

/**
 * View that represents a fingerprint scanning progress to the user. This is basically a thin
 * wrapper around {@link ImageView} that will perform animations when {@link SwirlState} changes.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class SwirlView extends ImageView {
    /**
     * Starts OFF, so an OFF state from attributes changes nothing.
     */
    private SwirlState state = SwirlState.OFF;

    public SwirlView(Context context) {
        this(context, null);
    }

    /**
     * Resolves a ({@code from}, {@code to}, {@code animate}) tuple to a drawable resource.
     *
     * @param from    The previous state
     * @param to      The next state
     * @param animate How to perform the transition
     * @return The resource id of the resolved drawable
     */
    @DrawableRes
    private static int resolveDrawableRes(SwirlState from, SwirlState to, boolean animate) {
        // Animated resources are used only when animate is true and the states differ. Otherwise
        // the static drawable is used, or 0 for OFF.
        switch (to) {
            case ON:
                if (animate) {
                    if (from == SwirlState.OFF) {
                        return R.drawable.swirl_fingerprint_draw_on_animation;
                    } else if (from == SwirlState.ERROR) {
                        return R.drawable.swirl_fingerprint_error_state_to_fp_animation;
                    }
                }
                return R.drawable.swirl_fingerprint;

            case OFF:
                if (animate) {
                    if (from == SwirlState.ON) {
                        return R.drawable.swirl_fingerprint_draw_off_animation;
                    } else if (from == SwirlState.ERROR) {
                        return R.drawable.swirl_error_draw_off_animation;
                    }
                }
                // 0 tells transitionTo to clear the image.
                return 0;

            case ERROR:
                if (animate) {
                    if (from == SwirlState.ON) {
                        return R.drawable.swirl_fingerprint_fp_to_error_state_animation;
                    } else if (from == SwirlState.OFF) {
                        return R.drawable.swirl_error_draw_on_animation;
                    }
                }
                return R.drawable.swirl_error;
        }

        // Reached only for a constant with no case above. A null state throws NullPointerException
        // at the switch.
        throw new IllegalArgumentException("Unknown state: " + to);
    }

    public SwirlView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.SwirlView);
        // -1 means unset and leaves the view OFF. Any other value must be a SwirlState ordinal, 0
        // to 2.
        int stateInteger = a.getInteger(R.styleable.SwirlView_swirl_state, -1);

        if (stateInteger != -1) {
            SwirlState state = SwirlState.values()[stateInteger];
            transitionTo(state, false /* animate */);
        }
        a.recycle();
    }

    /**
     * Transition to {@code newState}.
     *
     * @param newState The new state
     * @param animate  Whether to animate this transition
     */
    public void transitionTo(SwirlState newState, boolean animate) {
        // Repeating the current state does nothing, so a running animation is not restarted.
        if (newState == state) {
            return;
        }

        final int nextRes = resolveDrawableRes(state, newState, animate);

        if (nextRes == 0) {
            setImageDrawable(null);
        } else {
            Drawable next = null;
            if (animate) {
                next = AnimatedVectorDrawableCompat.create(getContext(), nextRes);
            }

            // Falls back to a static vector of the same resource when animation is off or creation
            // failed.
            if (next == null) {
                next = VectorDrawableCompat.create(getResources(),
                        nextRes, getContext().getTheme());
            }

            setImageDrawable(next);
            if (next instanceof Animatable) {
                ((Animatable) next).start();
            }
        }
        // Updated last because resolveDrawableRes needs the previous state.
        state = newState;
    }

    public void setState(SwirlState state) {
        // Always animates.
        transitionTo(state, true);
    }

    /**
     * State of the {@link SwirlView}.
     */
    public enum SwirlState {
        OFF,
        ON,
        ERROR,
    }
}
