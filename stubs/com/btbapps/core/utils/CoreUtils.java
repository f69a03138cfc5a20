// Stand-in for the maker's SDK clean-up on exit: it holds nothing to release.
package com.btbapps.core.utils;

public final class CoreUtils {
    private CoreUtils() {
    }

    public static void release() {
    }
}
