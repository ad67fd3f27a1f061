/*
 * Static helpers that read and write settings in two SharedPreferences files. The "callpref" file
 * holds the incoming and outgoing call flags. The file named by NAME holds generic string, int and
 * boolean values under keys chosen by the caller. Defaults differ by getter: enable flags and
 * booleans default to true, call state flags to false, strings to "0", and ints to a per-key
 * value.
 */
package com.weather.weatherforwidget.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private static final String NAME = "pref_insta";

	/**
	 * Writes with commit, so the value is saved before the call returns, and a call on the main
	 * thread waits for that write.
	 */
	public static void setStateIncomingCall(Context context, boolean state) {
		SharedPreferences.Editor editor = context.getSharedPreferences("callpref", Context.MODE_PRIVATE).edit();
		editor.putBoolean(Constant.STATE_INCOMMING, state);
		editor.commit();
	}

	/**
	 * Returns false until setStateIncomingCall has stored a value.
	 */
	public static boolean isStateIncommingCall(Context context) {
		return context.getSharedPreferences("callpref", Context.MODE_PRIVATE).getBoolean(Constant.STATE_INCOMMING, false);
	}

	public static void setStateOutgoingCall(Context context, boolean state) {
		SharedPreferences.Editor editor = context.getSharedPreferences("callpref", Context.MODE_PRIVATE).edit();
		editor.putBoolean(Constant.STATE_OUTGOING, state);
		editor.commit();
	}

	public static boolean isStateOutgoingCall(Context context) {
		return context.getSharedPreferences("callpref", Context.MODE_PRIVATE).getBoolean(Constant.STATE_OUTGOING, false);
	}

	public static void setPreferencesString(Context context,String key, String text){
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, text);
        editor.commit();

    }

    public static void setPreferencesInt(Context context,String key, int value){
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();

    }

    /**
     * Uses the same callpref file as the state flags but the KEY_ constants, so the two kinds are
     * separate entries. The Boolean argument is unboxed, so it must not be null.
     */
    public static void setEnableIncomming(Context context, Boolean enableIncomming) {
        SharedPreferences.Editor editor = context.getSharedPreferences("callpref", Context.MODE_PRIVATE).edit();
        editor.putBoolean(Constant.KEY_INCOMMING, enableIncomming);
        editor.commit();
    }

    /**
     * Defaults to true, so incoming handling counts as enabled until it is turned off.
     */
    public static boolean isEnableIncomming(Context context) {
        return context.getSharedPreferences("callpref", Context.MODE_PRIVATE).getBoolean(Constant.KEY_INCOMMING, true);
    }

    public static void setEnableOutgoing(Context context, Boolean enableOutgoing) {
        SharedPreferences.Editor editor = context.getSharedPreferences("callpref", Context.MODE_PRIVATE).edit();
        editor.putBoolean(Constant.KEY_OUTGOING, enableOutgoing);
        editor.commit();
    }

    public static boolean isEnableOutgoing(Context context) {
        return context.getSharedPreferences("callpref", Context.MODE_PRIVATE).getBoolean(Constant.KEY_OUTGOING, true);
    }

    public static void setPreferencesBoolean(Context context,String key, boolean value){
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();

    }

    /**
     * A key that was never saved returns the string "0", not null or empty.
     */
    public static String getPreferencesString(Context context,String key) {
        SharedPreferences sharedPreferences =  context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "0");
    }

    /**
     * The default depends on the key. A never-saved KEY_SPEED_SNOW_FALL returns 10, KEY_VOLUMNE
     * returns 80 and KEY_DENSITY returns 100, while KEY_POS_WALLPAPER or any other key returns 0.
     * key must not be null, since equals is called on it.
     */
    public static int getPreferencesInt(Context context,String key) {
        int defValue = 0;
        if (key.equals(Constant.KEY_POS_WALLPAPER)){
            defValue = 0;
        }else if (key.equals(Constant.KEY_SPEED_SNOW_FALL)){
            defValue = 10;
        }else if (key.equals(Constant.KEY_VOLUMNE)){
            defValue = 80;
        }else if (key.equals(Constant.KEY_DENSITY)){
            defValue = 100;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defValue);
    }

    /**
     * A key that was never saved returns true, so every boolean option reads as on until it is
     * stored.
     */
    public static boolean getPreferencesBoolean(Context context,String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, true);
    }
}
