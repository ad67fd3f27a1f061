/*
 * Receives the outcome of a location search: the parsed results on success, or the exception that
 * stopped it.
 */
package com.weather.weatherforwidget.service;

import com.weather.weatherforwidget.locationJSONdata.GetArrayLocation;

public interface LocationServiceCallBack {
    void serviceSuscess(GetArrayLocation location);
    void serviceFailure(Exception exception);
}
