/*
 * Keeps a premium flag and other strings in one private SharedPreferences file. It also shows an
 * interstitial ad whose listener may follow it with a VIP offer dialog. hasPremium reads the flag
 * that putBoolean writes, while getString and putString work with keys chosen by the caller in the
 * same file. A null context makes reads return false or null and makes writes do nothing.
 */
package com.lannelix.util

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.btbapps.core.AdManager
import com.lannelix.MyApplication
import com.lannelix.dialog.PriceOfferDialog
import com.google.android.gms.ads.AdListener

class VipUtils {
    companion object {
        private const val PREFS_NAME = "GALLERY_VAULT"
        private const val PREMIUM_KEY = "KEY_HAS_PREMIUM"

        @JvmStatic
        fun hasPremium(context: Context?): Boolean {
            return context?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)?.getBoolean(PREMIUM_KEY, false) ?: false
        }

        fun getString(context: Context?, key: String): String? {
            val sharedPrefs: SharedPreferences? =
                context?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            return sharedPrefs?.getString(key, null)
        }

        fun putString(context: Context?, key: String, value: String) {
            // apply() writes to disk asynchronously, but a later read through the same preferences
            // still sees the new value.
            context?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)?.edit()?.putString(key, value)?.apply()
        }

        fun putBoolean(context: Context?, value: Boolean) {
            context?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)?.edit()?.putBoolean(PREMIUM_KEY, value)?.apply()
        }

        @JvmStatic
        fun showVipAd(activity: FragmentActivity?) {
            // A new listener is created for each call, so its loaded flag starts out false for
            // every ad.
            AdManager.showInterstitialAd(activity, VipAdListener(activity), MyApplication.isAppLocked(), "unknown")
        }

        // After a loaded ad is closed, sometimes offers the VIP dialog (at most three times)
        class VipAdListener(private val activity: FragmentActivity?) : AdListener() {
            /**
             * Set only by onAdLoaded; if the ad never loaded, closing it shows no offer.
             */
            var adLoaded = false

            override fun onAdClosed() {
                // The time check passes only on even millisecond timestamps, giving about a
                // one-in-two chance; for example, 1000 passes and 1001 does not. The counter lives
                // in MyApplication and only grows when an activity is present.
                if (adLoaded && MyApplication.launchCount < 3 && System.currentTimeMillis() % 2 == 0L) {
                    activity?.let {
                        PriceOfferDialog().show(it.supportFragmentManager, "BecomeVipDialog")
                        MyApplication.launchCount++
                    }
                }
            }

            override fun onAdLoaded() {
                adLoaded = true
            }
        }
    }
}
