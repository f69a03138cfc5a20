/*
 * Shows the premium offer, with a passcode lock added on top when the activity restarts. onCreate
 * adds PremiumFragment, back is routed to whichever fragment is showing, and the language is set
 * up in attachBaseContext as in the other activities.
 */
package com.lannelix.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lannelix.R
import com.lannelix.fragment.LockScreenFragment
import com.lannelix.fragment.PremiumFragment
import com.lannelix.fragment.TrialOfferFragment
import com.lannelix.util.PreferenceUtils
import java.util.Locale

class PremiumActivity : AppCompatActivity() {

    /**
     * Needs both prefs true, and skips when LockScreenFragment is already on top, so only one lock
     * is shown at a time.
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
                .commitAllowingStateLoss()
        }
    }

    /**
     * Stored language code, lower-cased, or the default language when none is saved; for example
     * "DE" gives "de".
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
     * super is never called, so the default back action never runs. The lock finishes the affine
     * activities, and the two offer fragments handle closing themselves. Any other fragment leaves
     * back doing nothing.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.main_container)
        if (currentFragment is LockScreenFragment) {
            finishAffinity()
        } else {
            if (currentFragment is PremiumFragment) {
                currentFragment.openHomeOrExit()
            } else if (currentFragment is TrialOfferFragment) {
                currentFragment.closeScreen()
            }
        }
    }

    /**
     * Coming back to the foreground asks for the passcode again. Commits are refused until
     * onStart, so the lock goes in as a pending transaction that onStart runs.
     */
    override fun onRestart() {
        super.onRestart()
        showPasscodeIfNeeded()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)
        supportFragmentManager.beginTransaction()
            .add(R.id.main_container, PremiumFragment())
            .commit()
    }
}
