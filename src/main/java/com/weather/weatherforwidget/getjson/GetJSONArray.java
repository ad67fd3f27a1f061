/*
 * Callback contract for code that fills itself from a parsed JSON array.
 */
package com.weather.weatherforwidget.getjson;

import org.json.JSONArray;

public interface GetJSONArray {
    void populate(JSONArray data);
}
