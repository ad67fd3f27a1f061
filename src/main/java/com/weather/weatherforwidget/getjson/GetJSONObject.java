/*
 * Callback contract for code that fills itself from a parsed JSON object.
 */
package com.weather.weatherforwidget.getjson;

import org.json.JSONObject;

public interface GetJSONObject {
    void populate(JSONObject data);
}
