// Stand-in for the maker's remote config: there is no server, so it serves the values of the
// XML defaults resource (<defaultsMap><entry><key/><value/></entry>...) given to
// CoreManager.fetchRemoteConfig; a key missing there gets the caller's default.
package com.btbapps.core.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class RemoteConfigUtils {
    private static final Map<String, String> values = new HashMap<>();

    private RemoteConfigUtils() {
    }

    public static synchronized void setDefaults(Context context, int defaultsXmlRes) {
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(defaultsXmlRes)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText().trim();
                    else if ("value".equals(tag)) value = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        read.put(key, value != null ? value : "");
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("RemoteConfigUtils", "cannot read the config defaults", e);
        }
        values.clear();
        values.putAll(read);
    }

    public static synchronized String getString(String key, String defaultValue) {
        String value = values.get(key);
        return value != null ? value : defaultValue;
    }

    public static synchronized boolean getBoolean(String key, boolean defaultValue) {
        String value = values.get(key);
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    public static synchronized int getInt(String key, int defaultValue) {
        return (int) getLong(key, defaultValue);
    }

    public static synchronized long getLong(String key, long defaultValue) {
        String value = values.get(key);
        if (value == null) return defaultValue;
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
