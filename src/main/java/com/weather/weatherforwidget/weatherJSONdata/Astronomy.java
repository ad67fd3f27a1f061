package com.weather.weatherforwidget.weatherJSONdata;

import com.weather.weatherforwidget.getjson.GetJSONObject;

import org.json.JSONObject;

public class Astronomy implements GetJSONObject {

    private String sunrise;
    private String sunset;

    private final static String ASTRONOMY_SUNRISE = "sunrise";
    private final static String ASTRONOMY_SUNSET = "sunset";

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    @Override
    public void populate(JSONObject data) {
        sunrise = data.optString(ASTRONOMY_SUNRISE);
        sunset = data.optString(ASTRONOMY_SUNSET);
    }
}
