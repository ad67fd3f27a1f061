package com.weather.weatherforwidget.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private static final String NAME = "pref_insta";

	public static void setStateIncomingCall(Context context, boolean bl) {
		SharedPreferences.Editor localEditor = context.getSharedPreferences("callpref", 0).edit();
		localEditor.putBoolean("STATE_INCOMMING", bl);
		localEditor.commit();
	}

	public static boolean isStateIncommingCall(Context context) {
		return context.getSharedPreferences("callpref", 0).getBoolean("STATE_INCOMMING", false);
	}

	public static void setStateOutgoingCall(Context context, boolean bl) {
		SharedPreferences.Editor localEditor = context.getSharedPreferences("callpref", 0).edit();
		localEditor.putBoolean("STATE_OUTGOING", bl);
		localEditor.commit();
	}

	public static boolean isStateOutgoingCall(Context context) {
		return context.getSharedPreferences("callpref", 0).getBoolean("STATE_OUTGOING", false);
	}

	public static void setPreferencesString(Context context,String key, String text){
        SharedPreferences.Editor localEditor = context.getSharedPreferences(NAME, 0).edit();
        localEditor.putString(key, text);
        localEditor.commit();

    }

    public static void setPreferencesInt(Context context,String key, int ins_field){
        SharedPreferences.Editor localEditor = context.getSharedPreferences(NAME, 0).edit();
        localEditor.putInt(key, ins_field);
        localEditor.commit();

    }

    public static void setEnableIncomming(Context context, Boolean mEnableIncomming) {
        SharedPreferences.Editor localEditor = context.getSharedPreferences("callpref", 0).edit();
        localEditor.putBoolean("KEY_INCOMMING", mEnableIncomming);
        localEditor.commit();
    }

    public static boolean isEnableIncomming(Context context) {
        return context.getSharedPreferences("callpref", 0).getBoolean("KEY_INCOMMING", true);
    }

    public static void setEnableOutgoing(Context context, Boolean mEnableOutgoing) {
        SharedPreferences.Editor localEditor = context.getSharedPreferences("callpref", 0).edit();
        localEditor.putBoolean("KEY_OUTGOING", mEnableOutgoing);
        localEditor.commit();
    }

    public static boolean isEnableOutgoing(Context context) {
        return context.getSharedPreferences("callpref", 0).getBoolean("KEY_OUTGOING", true);
    }

    public static void setPreferencesBoolean(Context context,String key, boolean ins_field){
        SharedPreferences.Editor localEditor = context.getSharedPreferences(NAME, 0).edit();
        localEditor.putBoolean(key, ins_field);
        localEditor.commit();

    }

    public static String getPreferencesString(Context context,String key) {
        SharedPreferences sharedPreferences =  context.getSharedPreferences(NAME, 0);
        return sharedPreferences.getString(key, "0");
    }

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
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, 0);
        return sharedPreferences.getInt(key, defValue);
    }

    public static boolean getPreferencesBoolean(Context context,String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, 0);
        return sharedPreferences.getBoolean(key, true);
    }
}
