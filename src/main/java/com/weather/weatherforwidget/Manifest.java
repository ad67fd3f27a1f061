/*
 * Exposes the package's C2D_MESSAGE permission name as a single string constant.
 */
package com.weather.weatherforwidget;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.weather.weatherforwidget.permission.C2D_MESSAGE";
    }
}
