// Stand-in for the maker's ads SDK settings: holds the ad unit ids (string resource ids) and the ad
// intervals the app sets; no ad is ever requested with them.
package com.btbapps.core;

public final class AdsConfig {
    private int collapsibleBannerId;
    private int interstitialId;
    private int nativeId;
    private int appOpenId;
    private int rewardedId;
    private long adInterval;
    private long forceAdInterval;
    private long extraAdInterval;
    private boolean useCollapsibleBanner;

    public void setCollapsibleBannerId(int collapsibleBannerId) {
        this.collapsibleBannerId = collapsibleBannerId;
    }

    public void setInterstitialId(int interstitialId) {
        this.interstitialId = interstitialId;
    }

    public void setNativeId(int nativeId) {
        this.nativeId = nativeId;
    }

    public void setAppOpenId(int appOpenId) {
        this.appOpenId = appOpenId;
    }

    public void setRewardedId(int rewardedId) {
        this.rewardedId = rewardedId;
    }

    public void setAdInterval(long adInterval) {
        this.adInterval = adInterval;
    }

    public void setForceAdInterval(long forceAdInterval) {
        this.forceAdInterval = forceAdInterval;
    }

    public void setExtraAdInterval(long extraAdInterval) {
        this.extraAdInterval = extraAdInterval;
    }

    public void setUseCollapsibleBanner(boolean useCollapsibleBanner) {
        this.useCollapsibleBanner = useCollapsibleBanner;
    }
}
