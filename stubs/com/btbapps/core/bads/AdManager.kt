// Stand-in for the maker's ads SDK native-ad cache: native ad requests deliver nothing.
package com.btbapps.core.bads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdManager {
    companion object {
        @JvmStatic
        fun getNativeAd(context: Context?): NativeAd? = null
    }
}
