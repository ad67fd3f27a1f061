package com.weather.weatherforwidget.weatherJSONdata;

import com.weather.weatherforwidget.getjson.GetJSONObject;

import org.json.JSONObject;

public class Units implements GetJSONObject {

    private String temperature;
    private String speed;

    private final static String UNITS_TEMPERATURE = "temperature";
    private final static String UNITS_SPEED = "speed";

    public String getTemperature() {
        return temperature;
    }

    public String getSpeed() {
        return speed;
    }

    @Override
    public void populate(JSONObject data) {
        temperature = data.optString(UNITS_TEMPERATURE);
        speed = data.optString(UNITS_SPEED);
    }
}
