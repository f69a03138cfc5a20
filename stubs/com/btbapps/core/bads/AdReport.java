// Stand-in for the maker's ads SDK failure report: why an ad did not load.
package com.btbapps.core.bads;

public final class AdReport {
    private final String reason;

    public AdReport(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "AdReport(" + reason + ")";
    }
}
