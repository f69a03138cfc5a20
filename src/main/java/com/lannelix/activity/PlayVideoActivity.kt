/*
 * Hosts a full-screen video player with a banner ad, and asks for the passcode again when the
 * stopped activity restarts. onCreate loads the banner and adds VideoPlayerFragment once. onResume
 * hides the system bars each time, and onConfigurationChanged hides the banner in landscape. On
 * the lock screen, back finishes activities instead of popping the lock. The language is applied
 * in attachBaseContext, before any resources load.
 */
package com.lannelix.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.btbapps.core.BannerAdLoader
import com.lannelix.MyApplication
import com.lannelix.R
import com.lannelix.fragment.LockScreenFragment
import com.lannelix.fragment.VideoPlayerFragment
import com.lannelix.util.PreferenceUtils
import com.lannelix.util.VipUtils
import java.util.Locale

class PlayVideoActivity : AppCompatActivity() {
    /**
     * Lets content draw behind the bars and hides them; a swipe shows them briefly. The !! throws
     * if the layout has no main_container.
     */
    private fun hideSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val container = findViewById<View>(R.id.main_container)!!
        val windowInsetsController = WindowCompat.getInsetsController(window, container) ?: return
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * Adds the lock only when a passcode is both set up and turned on, and never over an existing
     * one, so repeated restarts don't stack locks.
     */
    fun showPasscodeIfNeeded() {
        val prefs = PreferenceUtils.getPrefs(this)
        val isSetting = prefs.getBoolean("key_setting_pass_first", false)
        val isTurnOn = prefs.getBoolean("key_turn_on_pass", false)
        if (isSetting && isTurnOn) {
            val currentFragment = supportFragmentManager.findFragmentById(R.id.main_container)
            if (currentFragment is LockScreenFragment) return
            supportFragmentManager.beginTransaction()
                .add(R.id.main_container, LockScreenFragment.newInstance(true))
                .addToBackStack(null)
                // Called from onRestart, before onStart lets the fragment manager accept commit().
                .commitAllowingStateLoss()
        }
    }

    /**
     * Uses the saved language, lower-cased: a stored "FR" gives locale "fr", and a missing or
     * empty value falls back to the current default. Locale.setDefault also changes the
     * process-wide default.
     */
    override fun attachBaseContext(base: Context?) {
        val localizedContext = base?.let {
            val languageCode = (PreferenceUtils.getLanguage(it) ?: "").ifEmpty { Locale.getDefault().language }.lowercase().ifEmpty { Locale.getDefault().language }
            val locale = Locale(languageCode)
            Locale.setDefault(locale)
            val configuration = it.resources.configuration
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)
            it.createConfigurationContext(configuration)
        }
        super.attachBaseContext(localizedContext)
    }

    /**
     * With the lock on top, back finishes this activity and those below it with the same affinity,
     * so the video is never revealed. Otherwise default handling runs first, then
     * VipUtils.showVipAd.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.main_container)
        if (currentFragment is LockScreenFragment) {
            finishAffinity()
        } else {
            super.onBackPressed()
            VipUtils.showVipAd(this)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<View>(R.id.fl_banner_ad)?.visibility = View.GONE
        } else {
            findViewById<View>(R.id.fl_banner_ad)?.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_video)
        // Either extra may be null and is passed on as is to the player fragment.
        val videoName = intent.getStringExtra("video_name")
        val videoPath = intent.getStringExtra("video_path")
        BannerAdLoader.loadBanner(
            this,
            findViewById<FrameLayout>(R.id.fl_banner_ad),
            MyApplication.isAppLocked(),
            false
        )

        // The banner is hidden in landscape from the start, as on a later rotation.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<View>(R.id.fl_banner_ad)?.visibility = View.GONE
        }

        // No back stack entry, so back from the player closes the activity. A recreated activity
        // gets its player back from the saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.main_container,
                    VideoPlayerFragment.newInstance(videoName, videoPath)
                )
                .commit()
        }
    }

    /**
     * Runs only after the activity was stopped, not on first launch.
     */
    override fun onRestart() {
        super.onRestart()
        showPasscodeIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        hideSystemBars()
    }
}
