/*
 * Application entry point that sets up shared services before any activity runs. attachBaseContext
 * installs MultiDex first, then onCreate initialises billing, the image loader and the navigator's
 * screen width, restores stored digit indices from preferences, and marks the user as new while
 * the passcode is off. The static lock flag is an AtomicBoolean read and written through
 * isAppLocked and setAppLocked, so threads see a single shared value.
 */
package com.lannelix;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDex;

import com.lannelix.iap.BillingManager;
import com.lannelix.util.MediaUtils;
import com.lannelix.util.PreferenceUtils;
import com.lannelix.util.FragmentNavigator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

public class MyApplication extends MyApplicationKT {
    public static int launchCount;
    public static boolean cacheEnabled;
    public static AtomicBoolean appLocked = new AtomicBoolean(false);

    private void initImageLoader() {
        // UNIVERSAL IMAGELOADER SETUP
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
        // Six worker threads with LIFO order load the most recently requested image first;
        // 52428800 bytes is a 50 MiB disk cache with MD5-hashed file names, and the weak memory
        // cache keeps one size per image while letting the garbage collector reclaim entries.
        config.threadPriority(3).denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .threadPoolSize(6).diskCacheSize(52428800)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(MediaUtils.buildDisplayOptions()).writeDebugLogs();
        // The singleton must be initialised before any ImageLoader display call, which is why
        // onCreate runs this before other setup.
        ImageLoader.getInstance().init(config.build());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, because installing secondary dex files needs the
        // base context attached.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BillingManager.getInstance().initialize(this.getApplicationContext());
        initImageLoader();
        FragmentNavigator.updateScreenWidth(MyApplication.this);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // The stored value is a JSON array of integers, defaulting to "[]", which copies
            // nothing.
            JSONArray storedIndices = new JSONArray(defaultSharedPreferences.getString("index_test", "[]"));
            for (int i = 0; i < storedIndices.length(); i++) {
                // Entries are copied in order into the fixed array; a non-integer entry or one
                // past the array's length throws, is caught below, and leaves earlier entries
                // already copied.
                PreferenceUtils.DIGIT_INDICES[i] = storedIndices.getInt(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences prefs = PreferenceUtils.getPrefs(MyApplication.this);
        // Runs on every launch, so "new_user" is set to true again whenever "key_turn_on_pass" is
        // false.
        if (!prefs.getBoolean("key_turn_on_pass", false)) {
            prefs.edit().putBoolean("new_user", true).apply();
        }
    }

    public static boolean isAppLocked() {
        return appLocked.get();
    }

    public static void setAppLocked(boolean value) {
        appLocked.set(value);
    }
}
