package com.weather.weatherforwidget.service;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class CurrentLocationService {

    public void getCityName(final Context context, final Location location,
                            final OnGeocoderFinishedListener listener) {
        new AsyncTask<Void, Void, List<Address>>() {
            @Override
            protected List<Address> doInBackground(Void... params) {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                try {
                    return geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(List<Address> addresses) {
                if (addresses != null && !addresses.isEmpty()) {
                    listener.onFinished(addresses);
                }
            }
        }.execute();
    }
}
