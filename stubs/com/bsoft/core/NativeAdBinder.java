// Stand-in for the maker's SDK helpers: binding a native ad (never reached, as no native ad is ever
// delivered), and the platform jobs it does for the app: permission check and settings dialog,
// share, feedback mail and the store's rate page.
package com.bsoft.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBinder {
    private NativeAdBinder() {
    }

    /** Never reached: no NativeAd is ever made, so there is nothing to put in the view. */
    public static void showNativeAd(NativeAd nativeAd, NativeAdView adView, boolean large) {
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tells that a permission is needed. "Settings" opens the app's settings page (its result comes
     * back with requestCode); either button then calls the listener.
     */
    public static void showPermissionSettingsDialog(Activity activity, int requestCode,
                                                    DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Permission required")
                .setMessage("This app needs the storage permission. You can grant it in the app settings.")
                .setCancelable(false)
                .setPositiveButton("Settings", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, requestCode);
                    listener.onClick(dialog, which);
                })
                .setNegativeButton(android.R.string.cancel, listener)
                .show();
    }

    public static void shareApp(Context context, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, appName + ": " + storeWebUri(context));
        context.startActivity(Intent.createChooser(intent, appName));
    }

    public static void sendFeedback(Context context, String appName, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, appName + " feedback");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No mail app: nothing to send with.
        }
    }

    /** The store app's page for this app, or the store's web page when no store app is there. */
    public static void openRatePage(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeWebUri(context))));
        }
    }

    private static String storeWebUri(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
