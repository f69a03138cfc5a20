// Stand-in for the Google Mobile Ads MediaView (the view that shows a native ad's image or video):
// a plain FrameLayout, so layouts can hold it.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows nothing, having no setMediaContent or setImageScaleType.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
