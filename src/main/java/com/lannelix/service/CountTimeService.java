/*
 * Runs a 30-second countdown on a Handler bound to the thread that creates the service, which is
 * the main thread for services. It reads the callback from ControllerHolder on every tick rather
 * than keeping its own reference.
 */
package com.lannelix.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

/**
 * Counts down once per second and reports the remaining seconds to the registered callback.
 */
public class CountTimeService extends Service {
    /**
     * onStartCommand does not reset this value, so a repeated start while the service is running
     * resumes from the current value rather than from 30.
     */
    private int remainingSeconds = 30;
    Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Reports before decrementing, so the values 30 down to 0 are sent, 31 calls in all,
            // with the last one about 31 seconds after start. After 0 the value becomes -1 and the
            // service stops itself.
            ControllerHolder.getInstance().getController().onSecondsLeft(CountTimeService.this.remainingSeconds);
            CountTimeService.this.remainingSeconds--;
            if (CountTimeService.this.remainingSeconds < 0) {
                CountTimeService.this.handler.removeCallbacks(this);
                CountTimeService.this.stopSelf();
            } else {
                CountTimeService.this.handler.postDelayed(this, 1000L);
            }
        }
    };
    final Handler handler = new Handler();
    private static final String TAG = CountTimeService.class.getSimpleName();

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first keeps a single pending tick, so repeated starts do not run two chains
        // that would speed up the count.
        this.handler.removeCallbacks(this.tickRunnable);
        this.handler.postDelayed(this.tickRunnable, 1000L);
        return START_STICKY;
    }
}
