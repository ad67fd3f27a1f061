/*
 * Callback base class that is handed the address list a geocoder lookup produced.
 */
package com.weather.weatherforwidget.service;

import android.location.Address;

import java.util.List;

public abstract class OnGeocoderFinishedListener {
    public abstract void onFinished(List<Address> results);
}
