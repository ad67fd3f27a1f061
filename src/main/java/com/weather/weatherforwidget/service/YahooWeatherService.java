package com.weather.weatherforwidget.service;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import com.weather.weatherforwidget.weatherJSONdata.Channel;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONObject;

public class YahooWeatherService {

    private static final String WEATHER_WIDGET = "Weather_widget";
    private static final String UNIT_TEMP = "Unit_temp";

    private WeatherServiceCallback mCallback;

    public YahooWeatherService(WeatherServiceCallback callback) {
        mCallback = callback;
    }

    public void refreshWeather(final ArrayList<String> locations, Context context) {
        final String unit = getUnit(context);
        final ArrayList<String> requested = new ArrayList<>(locations);
        final ArrayList<String> failed = new ArrayList<>();
        new AsyncTask<Void, Void, ArrayList<Channel>>() {
            @Override
            protected ArrayList<Channel> doInBackground(Void... params) {
                ArrayList<Channel> channels = new ArrayList<>();
                for (String location : requested) {
                    Channel channel = getChannel(location, unit);
                    if (channel == null) {
                        failed.add(location);
                    } else {
                        channels.add(channel);
                    }
                }
                return channels;
            }

            @Override
            protected void onPostExecute(ArrayList<Channel> channels) {
                for (String location : failed) {
                    mCallback.serviceFailure(location);
                }
                mCallback.serviceSuscess(channels);
            }
        }.execute();
    }

    public void refreshWeather(String location, Context context) {
        refreshWeatherWidget(location, null, context);
    }

    // With remoteViews the channel goes to the widget's callback, without to the app's
    public void refreshWeatherWidget(final String location, final RemoteViews remoteViews, final Context context) {
        final String unit = getUnit(context);
        new AsyncTask<Void, Void, Channel>() {
            @Override
            protected Channel doInBackground(Void... params) {
                return getChannel(location, unit);
            }

            @Override
            protected void onPostExecute(Channel channel) {
                if (channel == null) {
                    mCallback.serviceFailure(location);
                } else if (remoteViews == null) {
                    mCallback.StringserviceSuscess(channel);
                } else {
                    mCallback.serviceSuscess(channel, remoteViews, context);
                }
            }
        }.execute();
    }

    private static String getUnit(Context context) {
        return context.getSharedPreferences(WEATHER_WIDGET, Context.MODE_PRIVATE)
                .getString(UNIT_TEMP, "C").toLowerCase();
    }

    // The channel of one location, null when the service has none or can't be reached
    private static Channel getChannel(String location, String unit) {
        String YQL = String.format("select * from weather.forecast where woeid in (select woeid from geo.places(1) where text=\"%s\") and u='%s'",
                location, unit);
        String endpoint = String.format("http://query.yahooapis.com/v1/public/yql?q=%s&format=json",
                Uri.encode(YQL));
        try {
            URL url = new URL(endpoint);
            URLConnection connection = url.openConnection();
            InputStream inputStream = connection.getInputStream();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(inputStream));
            StringBuilder result = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            JSONObject query = new JSONObject(result.toString()).optJSONObject("query");
            JSONObject results = query == null || query.optInt("count") == 0 ? null : query.optJSONObject("results");
            JSONObject data = results == null ? null : results.optJSONObject("channel");
            if (data == null) {
                return null;
            }
            Channel channel = new Channel();
            channel.populate(data);
            return channel;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
