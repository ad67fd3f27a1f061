/*
 * Callback set for weather requests. It covers one channel drawn into widget views, a list of
 * channels, a single channel, and a failure that names the location.
 */
package com.weather.weatherforwidget.service;

import android.content.Context;
import android.widget.RemoteViews;

import com.weather.weatherforwidget.weatherJSONdata.Channel;

import java.util.ArrayList;

public interface WeatherServiceCallback {

    void serviceSuscess(Channel channel, RemoteViews remoteViews, Context context);

    void serviceSuscess(ArrayList<Channel> channelList);

    void StringserviceSuscess(Channel channel);

    void serviceFailure(String location);
}
