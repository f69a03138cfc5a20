// Stand-in for the maker's ads SDK rewarded ads: no ad ever loads, so the viewer is not rewarded
// and the ad fails to show.
package com.btbapps.core

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.btbapps.core.bads.RewardResult
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

object AdsHelper {
    @JvmStatic
    fun showRewardedAd(
        activity: Activity?,
        callback: FullScreenContentCallback,
        onRewardResult: (RewardResult) -> Unit
    ) {
        Handler(Looper.getMainLooper()).post {
            onRewardResult(RewardResult(false))
            callback.onAdFailedToShowFullScreenContent(AdError(3, "No fill"))
        }
    }
}
