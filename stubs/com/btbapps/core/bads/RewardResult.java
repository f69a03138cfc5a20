// Stand-in for the maker's ads SDK reward outcome of a rewarded ad.
package com.btbapps.core.bads;

public final class RewardResult {
    private final boolean rewarded;

    public RewardResult(boolean rewarded) {
        this.rewarded = rewarded;
    }

    public boolean isRewarded() {
        return rewarded;
    }
}
