/*
 * Fetches location suggestions for a search keyword and reports them to a LocationServiceCallBack.
 * refreshLocation stores the keyword and starts an AsyncTask. Its background step downloads the
 * response text. Its main-thread step parses that text into a GetArrayLocation and calls
 * serviceSuscess, or calls serviceFailure on a network or JSON error.
 */
package com.weather.weatherforwidget.service;

import android.net.Uri;
import android.os.AsyncTask;

import com.weather.weatherforwidget.locationJSONdata.GetArrayLocation;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class WundergroundService {

    private static final String Wunderground_RESULTS = "RESULTS";

    private LocationServiceCallBack mCallback;

    /**
     * Set by the background step when the download throws, and read in onPostExecute to choose the
     * failure path.
     */
    private Exception error;

    private String location;

    public String getLocation() {
        return location;
    }

    public WundergroundService(LocationServiceCallBack callback) {
        mCallback = callback;
    }

    public void refreshLocation(String keyword) {
        this.location = keyword;
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... strings) {
                // The keyword is URL-encoded, so a query such as "New York" is sent as
                // query=New%20York.
                String endpoint = String.format("http://autocomplete.wunderground.com/aq?query=%s",
                        Uri.encode(strings[0]));
                try {
                    URL url = new URL(endpoint);
                    URLConnection connection = url.openConnection();
                    InputStream inputStream = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(inputStream));
                    StringBuilder result = new StringBuilder();
                    String line;
                    // readLine drops line breaks and the lines are joined with none, leaving one
                    // string for the JSON parser.
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    return result.toString();
                } catch (Exception e) {
                    error = e;
                }
                // A null result tells onPostExecute that the download failed.
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                // A null body with a recorded error goes straight to serviceFailure, without
                // parsing.
                if (s == null && error != null) {
                    mCallback.serviceFailure(error);
                    return;
                }
                try {
                    JSONObject data = new JSONObject(s);
                    GetArrayLocation getArrayLocation = new GetArrayLocation();
                    // Only the RESULTS array of the response object is passed on; optJSONArray
                    // gives null when that key is missing or is not an array.
                    getArrayLocation.populate(data.optJSONArray(Wunderground_RESULTS));
                    mCallback.serviceSuscess(getArrayLocation);
                } catch (JSONException e) {
                    // A body that is not a valid JSON object is reported through the same failure
                    // callback.
                    mCallback.serviceFailure(e);
                }
            }
        }.execute(location);

    }
}
