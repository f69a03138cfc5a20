package com.lannelix.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.btbapps.core.bads.AdReport
import com.btbapps.core.bads.SplashAd
import com.btbapps.core.CoreStats
import com.lannelix.MyApplication
import com.lannelix.MyApplicationKT
import com.lannelix.R
import java.util.concurrent.atomic.AtomicInteger

class WelcomeFragment : Fragment(), SplashAd.Listener {
    private val handler = Handler(Looper.getMainLooper())
    private val delayMillis = 5000L
    private val timeoutTask = Runnable {
        navigateToMain()
    }
    /**
     * Set once by the first caller of navigateToMain(), so the timeout and the ad callbacks cannot
     * replace the fragment twice.
     */
    private val navigated = AtomicInteger(0)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MyApplication.launchCount = 0
        MyApplicationKT.setAppState(1)

        SplashAd.load(context, this, MyApplication.isAppLocked())

        // Nếu không nhận được response trong 5s -> về màn hình chính
        handler.postDelayed(timeoutTask, delayMillis)
    }

    /**
     * The timeout stays posted here; when it fires later, navigateToMain() does nothing because
     * the flag is already set.
     */
    override fun onAdFailed(ad: SplashAd?, adReport: AdReport) {
        CoreStats.recordAdFailure()
        navigateToMain()
    }

    override fun onAdLoaded(ad: SplashAd?) {
        handler.removeCallbacks(timeoutTask) // Hủy timeout
        // An ad that arrives after the timeout has already moved on is not shown.
        if (navigated.get() != 0) return
        // When the app is locked, no ad object arrives or the screen is gone, the ad is skipped
        // and the app goes straight to the main screen.
        val activity = activity
        if (!MyApplication.isAppLocked() && ad != null && activity != null) {
            ad.show(activity)
        } else {
            navigateToMain()
        }
    }

    override fun onAdClosed(ad: SplashAd?) {
        handler.removeCallbacks(timeoutTask) // Hủy timeout
        navigateToMain()
    }

    // Runs at most once, whichever of timeout or ad callback comes first
    private fun navigateToMain() {
        // The flag is set before the activity check, so navigation dropped for a detached fragment
        // is never retried.
        if (navigated.compareAndSet(0, 1)) {
            val activity = activity ?: return
            activity.supportFragmentManager.beginTransaction()
                ?.replace(R.id.main_container, SelectLanguageFragment.newInstance(true))
                ?.commitAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }
}
