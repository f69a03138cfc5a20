/*
 * Exposes remote-config values for ad timing, ad features, VIP behaviour and free-tier limits,
 * each read by key with a local default. Every property is a getter that calls RemoteConfigUtils
 * on each access, so callers get the current value rather than one captured earlier. The free-tier
 * limits fall back to AppConstants, while the other defaults are written inline.
 */
package com.lannelix.util

import android.text.TextUtils
import com.btbapps.core.utils.RemoteConfigUtils

object RemoteConfig {
    @JvmStatic
    fun getSaleInfo(): String {
        val value = RemoteConfigUtils.getString(KEY_SALE_INFO, "{\"has_sale\": false}")
        // An empty lookup result is replaced with the same no-sale JSON used as the default, so
        // callers always receive a non-empty JSON string.
        return if (!TextUtils.isEmpty(value)) value else "{\"has_sale\": false}"
    }

    /**
     * The three interval getters share the default 20000L but read separate keys, so each interval
     * can be tuned on its own.
     */
    @JvmStatic
    val extraAdInterval: Long
        get() = RemoteConfigUtils.getLong(
            KEY_EXTRA_AD_INTERVAL,
            20000L
        )
    @JvmStatic
    val forceAdInterval: Long
        get() = RemoteConfigUtils.getLong(
            KEY_FORCE_AD_INTERVAL,
            20000L
        )
    @JvmStatic
    val isForceBuyVip: Boolean
        get() = RemoteConfigUtils.getBoolean(
            KEY_FORCE_BUY_VIP,
            false
        )
    /**
     * Image and video limits use separate keys for count and size; their defaults come from
     * AppConstants, for example 10 images and 5 videos.
     */
    @JvmStatic
    val freeMaxImage: Int
        get() = RemoteConfigUtils.getInt(
            KEY_FREE_MAX_IMAGE,
            AppConstants.DEFAULT_MAX_FREE_IMAGES
        )
    @JvmStatic
    val freeMaxImageSize: Int
        get() = RemoteConfigUtils.getInt(
            KEY_FREE_MAX_IMAGE_SIZE,
            AppConstants.DEFAULT_MAX_FREE_IMAGE_SIZE
        )
    @JvmStatic
    val freeMaxVideo: Int
        get() = RemoteConfigUtils.getInt(
            KEY_FREE_MAX_VIDEO,
            AppConstants.DEFAULT_MAX_FREE_VIDEOS
        )
    @JvmStatic
    val freeMaxVideoSize: Int
        get() = RemoteConfigUtils.getInt(
            KEY_FREE_MAX_VIDEO_SIZE,
            AppConstants.DEFAULT_MAX_FREE_VIDEO_SIZE
        )
    @JvmStatic
    val adInterval: Long
        get() = RemoteConfigUtils.getLong(
            KEY_AD_INTERVAL,
            20000L
        )
    @JvmStatic
    val isStartUpAds: Boolean
        get() = RemoteConfigUtils.getBoolean(
            KEY_START_UP_ADS,
            false
        )
    @JvmStatic
    val isRequireVipFinger: Boolean
        get() = RemoteConfigUtils.getBoolean(
            KEY_REQUIRE_VIP_FINGER,
            false
        )
    /**
     * Only this flag defaults to true; every other boolean here defaults to false.
     */
    @JvmStatic
    val isUseCollapsibleBanner: Boolean
        get() = RemoteConfigUtils.getBoolean(
            KEY_USE_COLLAPSIBLE_BANNER, true
        )
    @JvmStatic
    val isUseInAppRating: Boolean
        get() = RemoteConfigUtils.getBoolean(
            KEY_USE_IN_APP_RATING, false
        )

    /**
     * These key strings must match the remote parameter names exactly for a remote value to be
     * used.
     */
    private const val KEY_USE_COLLAPSIBLE_BANNER = "use_collapsible_banner"
    private const val KEY_AD_INTERVAL = "ad_interval"
    private const val KEY_EXTRA_AD_INTERVAL = "extra_ad_interval"
    private const val KEY_FORCE_AD_INTERVAL = "force_ad_interval"
    private const val KEY_SALE_INFO = "sale_info"
    private const val KEY_FREE_MAX_IMAGE = "free_max_image"
    private const val KEY_FREE_MAX_IMAGE_SIZE = "free_max_image_size"
    private const val KEY_FREE_MAX_VIDEO = "free_max_video"
    private const val KEY_FREE_MAX_VIDEO_SIZE = "free_max_video_size"
    private const val KEY_REQUIRE_VIP_FINGER = "require_vip_finger"
    private const val KEY_USE_IN_APP_RATING = "use_in_app_rating"
    private const val KEY_START_UP_ADS = "start_up_ads"
    private const val KEY_FORCE_BUY_VIP = "force_buy_vip"
}
