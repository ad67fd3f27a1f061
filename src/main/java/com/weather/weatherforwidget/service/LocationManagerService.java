package com.weather.weatherforwidget.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class LocationManagerService implements LocationListener {

    private static final long MIN_TIME = 60000;
    private static final float MIN_DISTANCE = 1000;

    private LocationManager mLocationManager;

    public LocationManagerService(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    // Last known location of an enabled provider, null when the provider is off
    public Location getLocation(String provider) {
        if (mLocationManager.isProviderEnabled(provider)) {
            mLocationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, this);
            return mLocationManager.getLastKnownLocation(provider);
        }
        return null;
    }

    public void stopLocation() {
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
