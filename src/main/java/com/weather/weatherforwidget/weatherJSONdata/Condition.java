package com.weather.weatherforwidget.weatherJSONdata;

import com.weather.weatherforwidget.getjson.GetJSONObject;

import org.json.JSONObject;

public class Condition implements GetJSONObject {

    private int code;
    private int temperature;
    private String description;

    private final static String CONDITION_CODE = "code";
    private final static String CONDITION_TEMP = "temp";
    private final static String CONDITION_TEXT = "text";

    public int getCode() {
        return code;
    }

    public int getTempereture() {
        return temperature;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public void populate(JSONObject data) {
        code = data.optInt(CONDITION_CODE);
        temperature = data.optInt(CONDITION_TEMP);
        description = data.optString(CONDITION_TEXT);
    }
}
