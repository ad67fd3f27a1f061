/*
 * Holds the current condition and the multi-day forecast parsed from one item JSON object.
 */
package com.weather.weatherforwidget.weatherJSONdata;

import com.weather.weatherforwidget.getjson.GetJSONObject;

import org.json.JSONObject;

public class Item implements GetJSONObject {

    private Condition mCondition;
    private Forecast mForecast;

    private final static String ITEM_CONDITION = "condition";
    private final static String ITEM_FORECAST = "forecast";

    public Condition getCondition() {
        return mCondition;
    }

    public Forecast getForecast() {
        return mForecast;
    }

    @Override
    public void populate(JSONObject data) {

        mCondition = new Condition();
        mForecast = new Forecast();

        mCondition.populate(data.optJSONObject(ITEM_CONDITION));
        // The forecast is read as an array rather than an object; if the key is absent,
        // optJSONArray passes null to Forecast.populate.
        mForecast.populate(data.optJSONArray(ITEM_FORECAST));
    }
}
