package com.zenrinor.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public class AdUtils {
    // The one SharedPreferences file that holds the configs, counters and times.
    public static final String PREFS_NAME = "ad_prefs";

    private static final String TAG = "AdUtils";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Random random = new Random();

    public static String decode(String encoded) {
        return new String(Base64.decode(encoded, Base64.DEFAULT), UTF8);
    }

    // A random number from min to max, both included.
    public static int randomInt(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    public static int currentSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    // The JSON array saved as text under key, or null when absent or unreadable.
    public static JSONArray loadJsonArray(String key, Context context) {
        try {
            String text = prefs(context).getString(key, null);
            if (text == null) return null;
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        } catch (ClassCastException e) {
            return null;
        }
    }

    // HTTP GET; returns the body as text, throws on any failure.
    public static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), UTF8);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    // The int saved under frequencyKey is the least number of seconds between two interstitials.
    public static boolean isBlocked(Context context, String frequencyKey) {
        if (TextUtils.isEmpty(frequencyKey)) return false;
        int minimumGap = getInt(context, frequencyKey, 0);
        int lastTime = getInt(context, decode(AdKeys.LAST_INTERSTITIAL_TIME), 0);
        return currentSeconds() - lastTime < minimumGap;
    }
}
