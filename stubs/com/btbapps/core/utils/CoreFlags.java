// Stand-in for the maker's SDK feature switch: the core features (the rate prompt among them) are on.
package com.btbapps.core.utils;

public final class CoreFlags {
    private CoreFlags() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
