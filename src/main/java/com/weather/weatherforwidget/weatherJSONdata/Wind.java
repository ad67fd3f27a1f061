package com.weather.weatherforwidget.weatherJSONdata;

import com.weather.weatherforwidget.getjson.GetJSONObject;

import org.json.JSONObject;

public class Wind implements GetJSONObject {

    private int speed;
    private int direction;

    private final static String WIND_SPEED = "speed";
    private final static String WIND_DIRECTION = "direction";

    public int getSpeed() {
        return speed;
    }

    public int getDirection() {
        return direction;
    }

    @Override
    public void populate(JSONObject data) {
        speed = data.optInt(WIND_SPEED);
        direction = data.optInt(WIND_DIRECTION);
    }
}
