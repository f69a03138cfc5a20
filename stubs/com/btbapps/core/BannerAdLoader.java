// Stand-in for the maker's ads SDK banners: no banner ever loads, so the container stays empty and
// hidden.
package com.btbapps.core;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public final class BannerAdLoader {
    private BannerAdLoader() {
    }

    public static void loadBanner(Activity activity, FrameLayout container, boolean appLocked,
                                  boolean collapsible) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }
}
