package com.weather.weatherforwidget.weatherJSONdata;

import com.weather.weatherforwidget.getjson.GetJSONObject;

import org.json.JSONObject;

public class Location implements GetJSONObject {

    private String city;
    private String country;

    private final static String LOCATION_CITY = "city";
    private final static String LOCATION_COUNTRY = "country";

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    @Override
    public void populate(JSONObject data) {
        city = data.optString(LOCATION_CITY);
        country = data.optString(LOCATION_COUNTRY);
    }
}
