/*
 * Holds screen, welcome-flow and ad counters as static state in the companion object, so every
 * caller in the process shares one copy. Each setter is @JvmStatic, so Java code calls it as
 * MyApplicationKT.setAppState(1) without going through Companion. setLaunchCount alone stores
 * nothing here and writes MyApplication.launchCount instead.
 */
package com.lannelix

import android.app.Application

/**
 * Base of MyApplication: an Application holding the process-wide counters that the screens set
 * from Java and Kotlin. MultiDex is installed by MyApplication.attachBaseContext.
 */
open class MyApplicationKT : Application() {
    companion object {
        /** The screen last shown (2 lock screen, 3 home). */
        private var currentScreen = 0

        /** 1 once the welcome flow has started. */
        private var appState = 0

        /** Ads shown since MainActivity was created. */
        private var adShowCount = 0

        @JvmStatic
        fun setCurrentScreen(screen: Int) {
            currentScreen = screen
        }

        @JvmStatic
        fun setAppState(state: Int) {
            appState = state
        }

        @JvmStatic
        fun setAdShowCount(count: Int) {
            adShowCount = count
        }

        /** The launch count lives in MyApplication.launchCount, which VipUtils reads. */
        @JvmStatic
        fun setLaunchCount(count: Int) {
            MyApplication.launchCount = count
        }
    }
}
