/*
 * Holds the humidity, pressure, rising and visibility readings taken from one atmosphere JSON
 * object, exposed through read-only getters.
 */
package com.weather.weatherforwidget.weatherJSONdata;

import com.weather.weatherforwidget.getjson.GetJSONObject;

import org.json.JSONObject;

public class Atmosphere implements GetJSONObject {

    private int humidity;
    private int pressure;
    private int rising;
    private int visibility;

    private final static String ATMOSPHERE_HUMIDITY = "humidity";
    private final static String ATMOSPHERE_PRESSURE = "pressure";
    private final static String ATMOSPHERE_RISING = "rising";
    private final static String ATMOSPHERE_VISIBILITY = "visibility";

    public int getHumidity() {
        return humidity;
    }

    public int getPressure() {
        return pressure;
    }

    public int getRising() {
        return rising;
    }

    public int getVisibility() {
        return visibility;
    }

    @Override
    public void populate(JSONObject data) {
        // optInt yields 0 for a missing or non-numeric key, so an absent reading reads as 0; data
        // itself must not be null, or a NullPointerException is thrown.
        humidity = data.optInt(ATMOSPHERE_HUMIDITY);
        pressure = data.optInt(ATMOSPHERE_PRESSURE);
        rising = data.optInt(ATMOSPHERE_RISING);
        visibility = data.optInt(ATMOSPHERE_VISIBILITY);
    }
}
