/*
 * Copies the remote-config ad intervals and the collapsible-banner flag into the core ads config;
 * StartActivity passes it to fetchRemoteConfig as its callback.
 */
package com.lannelix.activity

import com.btbapps.core.CoreManager
import com.lannelix.util.RemoteConfig

val AdConfigCallback: () -> Unit = {
    CoreManager.getAdsConfig().setAdInterval(RemoteConfig.adInterval)
    CoreManager.getAdsConfig().setForceAdInterval(RemoteConfig.forceAdInterval)
    CoreManager.getAdsConfig().setExtraAdInterval(RemoteConfig.extraAdInterval)
    CoreManager.getAdsConfig().setUseCollapsibleBanner(RemoteConfig.isUseCollapsibleBanner)
}
