/*
 * Entry screen that sets up ads and starts the remote config fetch, then routes the user. With a
 * passcode already set up, it goes straight to MainActivity and finishes. Otherwise it shows
 * WelcomeFragment.
 */
package com.lannelix.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.btbapps.core.CoreManager
import com.lannelix.MyApplicationKT
import com.lannelix.R
import com.lannelix.fragment.WelcomeFragment
import com.lannelix.util.PreferenceUtils
import java.util.Locale

class StartActivity : AppCompatActivity() {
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        // The launch count goes back to 0 each time this activity is created. Ads and config start
        // on both routes.
        MyApplicationKT.setLaunchCount(0)
        initAds()
        loadRemoteConfig()
        val passcodeSetUp = PreferenceUtils.getPrefs(this).getBoolean("key_setting_pass_first", false)
        if (passcodeSetUp) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            // Finishing removes this screen, so back from MainActivity does not return here.
            finish()
        } else {
            supportFragmentManager.beginTransaction()
                .add(R.id.main_container, WelcomeFragment())
                .commit()
        }
    }

    private fun initAds() {
        CoreManager.apply {
            getAdsConfig().setCollapsibleBannerId(R.string.admob_collapsible_banner_id)
            getAdsConfig().setInterstitialId(R.string.admob_full_id)
            getAdsConfig().setNativeId(R.string.admob_native_id)
            getAdsConfig().setAppOpenId(R.string.ad_app_open_id)
            getAdsConfig().setRewardedId(R.string.admob_rewarded_id)
            // Ad unit ids are set before this call, so they are in place when initialization runs.
            // InitStatusCallback ignores the result.
            initialize(
                this@StartActivity, false, "YOUR_APP_ID",
                false,
                InitStatusCallback,
                "YOUR_SDK_KEY"
            )
        }
    }

    /**
     * Defaults come from remote_config_defaults. AdConfigCallback then copies the intervals and
     * banner flag into the ads config.
     */
    private fun loadRemoteConfig() {
        CoreManager.fetchRemoteConfig(this, R.xml.remote_config_defaults,
            AdConfigCallback
        )
    }
}
