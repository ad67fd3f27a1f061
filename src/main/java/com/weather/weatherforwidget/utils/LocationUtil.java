/*
 * Picks a device location, preferring the GPS provider over the network provider, and shows a
 * toast naming which one was used. When neither provider gives a location, it asks the user to
 * enable location, stops the LocationManagerService and returns null, so callers must handle a
 * null result.
 */
package com.weather.weatherforwidget.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Toast;

import com.weather.weatherforwidget.service.LocationManagerService;

public class LocationUtil {

    public static Location getCurrentLocation(Context context) {
        Location location = null;

        LocationManagerService mAppLocation = new LocationManagerService(context);
        // Both providers are queried up front, even though the network result is used only when
        // GPS returns null.
        Location gps_location = mAppLocation.getLocation(LocationManager.GPS_PROVIDER);
        Location network_location = mAppLocation.getLocation(LocationManager.NETWORK_PROVIDER);

        if (gps_location != null) {
            location = gps_location;
            Toast.makeText(context, "GPS Location", Toast.LENGTH_SHORT).show();

        } else if (network_location != null) {
            location = network_location;
            Toast.makeText(context, "Network Location", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(context, "Please enable your Location", Toast.LENGTH_SHORT).show();
            location = null;
            mAppLocation.stopLocation();
        }
        return location;
    }

}
