// Stand-in for the maker's ads SDK store of preloaded ads: the interstitial it holds never loads.
package com.btbapps.core.bads;

import com.btbapps.core.InterstitialAds;

public final class AdStore {
    private static final InterstitialAds INTERSTITIAL = new InterstitialAds();

    private AdStore() {
    }

    public static InterstitialAds getInterstitial() {
        return INTERSTITIAL;
    }
}
