package com.weather.weatherforwidget.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    // {width, height} of the display in pixels
    public static int[] getCameraSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
