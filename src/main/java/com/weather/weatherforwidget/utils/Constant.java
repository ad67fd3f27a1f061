/*
 * Preference key strings, each equal to its own constant name. SharedPreferencesUtil stores the
 * KEY_INCOMMING, KEY_OUTGOING and STATE_ keys in its call file. It also uses the wallpaper,
 * snowfall speed, volume and density keys to pick integer defaults.
 */
package com.weather.weatherforwidget.utils;

public class Constant {

    public static final String KEY_INCOMMING = "KEY_INCOMMING";
    public static final String KEY_OUTGOING = "KEY_OUTGOING";

    public static final String KEY_POS_WALLPAPER = "KEY_POS_WALLPAPER";
    public static final String KEY_SPEED_SNOW_FALL = "KEY_SPEED_SNOW_FALL";
    public static final String KEY_VOLUMNE = "KEY_VOLUMNE";
    public static final String KEY_DENSITY = "KEY_DENSITY";
    public static final String KEY_OPEN_SONG = "KEY_OPEN_SONG";

    public static final String STATE_INCOMMING = "STATE_INCOMMING";
    public static final String STATE_OUTGOING = "STATE_OUTGOING";
}
