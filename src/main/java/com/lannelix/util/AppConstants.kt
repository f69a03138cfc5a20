/*
 * Holds fixed app values; the DEFAULT_ limits are the defaults RemoteConfig passes for its
 * free-tier count and size limits.
 */
package com.lannelix.util

class AppConstants {

    companion object {
        const val DEFAULT_MAX_FREE_IMAGES = 10
        const val DEFAULT_MAX_FREE_VIDEOS = 5

        const val DEFAULT_MAX_FREE_IMAGE_SIZE = 1

        const val DEFAULT_MAX_FREE_VIDEO_SIZE = 50

        const val ACCOUNT_CODE = "YOUR_ACCOUNT_CODE"

        const val PROMO_CODE = "YOUR_PROMO_CODE"

        const val PRIVACY_POLICY_URL = "https://policy.example/privacy/"
    }
}
