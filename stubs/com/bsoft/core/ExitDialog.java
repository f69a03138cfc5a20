// Stand-in for the maker's SDK exit dialog: a plain dialog whose "Quit" runs the given action (no
// native ad is shown in it).
package com.bsoft.core;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public class ExitDialog extends AlertDialog {
    private ExitDialog(Builder builder) {
        super(builder.activity);
        setMessage("Quit the app?");
        setCancelable(builder.cancelable);
        setButton(BUTTON_POSITIVE, "Quit", (dialog, which) -> builder.quitAction.run());
        setButton(BUTTON_NEGATIVE, builder.activity.getString(android.R.string.cancel),
                (dialog, which) -> dialog.dismiss());
        if (builder.showRating) {
            setButton(BUTTON_NEUTRAL, "Rate", (dialog, which) -> NativeAdBinder.openRatePage(builder.activity));
        }
    }

    public static class Builder {
        private final Activity activity;
        private final Runnable quitAction;
        private boolean cancelable;
        private boolean showRating;

        /** nativeAdId names the ad the real dialog shows; no ad is shown here. */
        public Builder(Activity activity, String nativeAdId, Runnable quitAction) {
            this.activity = activity;
            this.quitAction = quitAction;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setShowRating(boolean showRating) {
            this.showRating = showRating;
            return this;
        }

        public ExitDialog build() {
            return new ExitDialog(this);
        }
    }
}
