/*
 * Turns an array of search-result objects into a list of LocationResult entries, keeping only each
 * object's name field. The caller passes the array to populate and then reads the list through
 * getLocationResults, which returns the field itself.
 */
package com.weather.weatherforwidget.locationJSONdata;

import com.weather.weatherforwidget.getjson.GetJSONArray;
import com.weather.weatherforwidget.model.LocationResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetArrayLocation implements GetJSONArray {

    private static final String LOCATION_NAME = "name";

    private ArrayList<LocationResult> mLocationResults = new ArrayList<>();

    public ArrayList<LocationResult> getLocationResults() {
        return mLocationResults;
    }


    @Override
    public void populate(JSONArray data) {

        // Clearing first means a reused instance holds only the latest array's results. An element
        // that is not an object is logged and skipped, and an object without a name gives an empty
        // string through optString.
        mLocationResults.clear();
        for (int i = 0; i < data.length(); i++) {

            try {
                JSONObject jsonObject = data.getJSONObject(i);
                LocationResult day = new LocationResult(

                        jsonObject.optString(LOCATION_NAME));

                mLocationResults.add(day);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
