/*
 * Turns the forecast JSON array into a list of WeatherDay objects, one per object element, copying
 * code, date, day name, high, low and text.
 */
package com.weather.weatherforwidget.weatherJSONdata;

import com.weather.weatherforwidget.getjson.GetJSONArray;
import com.weather.weatherforwidget.model.WeatherDay;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Forecast implements GetJSONArray {

    /**
     * Never cleared, so a second populate appends to the days already held.
     */
    private ArrayList<WeatherDay> forecast = new ArrayList<>();

    private final static String FORECAST_CODE = "code";
    private final static String FORECAST_DATE = "date";
    private final static String FORECAST_DAY = "day";
    private final static String FORECAST_HIGHT = "high";
    private final static String FORECAST_LOW = "low";
    private final static String FORECAST_DESCRIPTION = "text";


    public ArrayList<WeatherDay> getForecast() {
        return forecast;
    }


    @Override
    public void populate(JSONArray data) {

        for (int i = 0; i < data.length(); i++) {
            try {
                // A non-object element makes getJSONObject throw; the catch logs it and the loop
                // goes on, so [obj, 5, obj] yields two days.
                JSONObject item = data.getJSONObject(i);
                WeatherDay day = new WeatherDay();

                // Missing keys give 0 for the numbers and an empty string for the text fields.
                day.setCode(item.optInt(FORECAST_CODE));
                day.setDate(item.optString(FORECAST_DATE));
                day.setDay(item.optString(FORECAST_DAY));
                day.setHigh(item.optInt(FORECAST_HIGHT));
                day.setLow(item.optInt(FORECAST_LOW));
                day.setDescription(item.optString(FORECAST_DESCRIPTION));

                forecast.add(day);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
