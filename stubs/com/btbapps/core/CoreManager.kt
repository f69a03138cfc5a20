// Stand-in for the maker's ads SDK entry point: no ad network starts; the remote config serves the
// values of the XML defaults resource it is given.
package com.btbapps.core

import android.content.Context
import com.btbapps.core.utils.RemoteConfigUtils
import com.google.android.gms.ads.initialization.InitializationStatus

object CoreManager {
    private val adsConfig = AdsConfig()

    @JvmStatic
    fun getAdsConfig(): AdsConfig = adsConfig

    /** Nothing to start: the callback is told at once. */
    @JvmStatic
    fun initialize(
        context: Context,
        debug: Boolean,
        appId: String,
        testAds: Boolean,
        onInitialized: (InitializationStatus) -> Unit,
        sdkKey: String
    ) {
        onInitialized(InitializationStatus())
    }

    /** There is no server: the values are read from the defaults resource, then the callback runs. */
    @JvmStatic
    fun fetchRemoteConfig(context: Context, defaultsXmlRes: Int, onFetched: () -> Unit) {
        RemoteConfigUtils.setDefaults(context, defaultsXmlRes)
        onFetched()
    }
}
