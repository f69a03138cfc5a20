// Stand-in for the Google Mobile Ads InitializationStatus: handed to the init callback; it carries
// nothing, as no ad network starts here.
package com.google.android.gms.ads.initialization;

/**
 * A class without getAdapterStatusMap, unlike the library's interface.
 */
public final class InitializationStatus {
}
