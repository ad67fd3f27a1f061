/*
 * Drives the home-screen weather widget: on a system update or a refresh-icon tap it reads the
 * saved location from private preferences, builds a RemoteViews layout with two click handlers,
 * and asks YahooWeatherService to fetch weather for it. The service answers through the callback
 * methods; serviceSuscess fills the given RemoteViews with condition, forecast, location, units
 * and icon, then pushes it to every widget of this provider. Nothing but the stored preferences
 * persists between broadcasts.
 */
package com.weather.weatherforwidget.widgetprovider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import com.weather.weatherforwidget.R;
import com.weather.weatherforwidget.main.Splash;
import com.weather.weatherforwidget.service.WeatherServiceCallback;
import com.weather.weatherforwidget.service.YahooWeatherService;
import com.weather.weatherforwidget.weatherJSONdata.Channel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class WeatherWidgetProvider extends AppWidgetProvider implements WeatherServiceCallback{

    /**
     * Name of the private preferences file and the key in it that holds the location string passed
     * to the weather service.
     */
    public static final String WEATHER_WIDGET = "Weather_widget";
    public static final String LOCATION = "Saved_Location";
    /**
     * Custom broadcast action sent by tapping the widget icon; onReceive reacts to it.
     */
    public final static String ACTION_UPDATE_WEATHER = "UPDATE_WEATHER";
    YahooWeatherService mService;


    @Override
    public void onReceive(Context context, Intent intent) {

        SharedPreferences preferences = context.getSharedPreferences(WEATHER_WIDGET, Context.MODE_PRIVATE);
        String Location = preferences.getString(LOCATION, null);
        // A fresh layout is built on each refresh, so both click handlers must be set again before
        // the views are handed to the service.
        RemoteViews rv= new RemoteViews(context.getPackageName(),
                R.layout.widget_layout);
        if (ACTION_UPDATE_WEATHER.equals(intent.getAction())) {
            Intent GoApp = new Intent(context, Splash.class);
            // Request code 0 with FLAG_UPDATE_CURRENT makes each call reuse one matching
            // PendingIntent per target instead of creating new ones.
            rv.setOnClickPendingIntent(R.id.widget_info, PendingIntent.getActivity(context, 0, GoApp, PendingIntent.FLAG_UPDATE_CURRENT));
            Intent Refresh = new Intent(context, WeatherWidgetProvider.class);
            Refresh.setAction(ACTION_UPDATE_WEATHER);
            rv.setOnClickPendingIntent(R.id.widget_icon, PendingIntent.getBroadcast(context, 0, Refresh, PendingIntent.FLAG_UPDATE_CURRENT));
            mService = new YahooWeatherService(this);
            // Unlike onUpdate, the location is passed here even when none has been saved.
            mService.refreshWeatherWidget(Location, rv, context);
        }
        // Lets the base class dispatch the standard widget broadcasts, such as the periodic update
        // that reaches onUpdate.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        SharedPreferences preferences = context.getSharedPreferences(WEATHER_WIDGET, Context.MODE_PRIVATE);
        String Location = preferences.getString(LOCATION, null);

        for (int appWidgetId : appWidgetIds) {
            RemoteViews rv= new RemoteViews(context.getPackageName(),
                    R.layout.widget_layout);

            mService = new YahooWeatherService(this);

            // Without a saved location no fetch starts, but the widget below still gets its click
            // handlers.
            if (Location != null) {
                mService.refreshWeatherWidget(Location, rv, context);
            }

            Intent GoApp = new Intent(context, Splash.class);
            PendingIntent goAppPendingIntent = PendingIntent.getActivity(context, 0, GoApp, PendingIntent.FLAG_UPDATE_CURRENT);

            rv.setOnClickPendingIntent(R.id.widget_info, goAppPendingIntent);


            Intent Refresh = new Intent(context, WeatherWidgetProvider.class);
            Refresh.setAction(ACTION_UPDATE_WEATHER);
            PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 0, Refresh, PendingIntent.FLAG_UPDATE_CURRENT);

            rv.setOnClickPendingIntent(R.id.widget_icon, refreshPendingIntent);

            // The views are pushed now, before any weather arrives; a service result later updates
            // the widget through updateContent.
            appWidgetManager.updateAppWidget(appWidgetId, rv);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void StringserviceSuscess(Channel channel) {

    }

    @Override
    public void serviceSuscess(Channel channel, RemoteViews rv, Context context) {

        rv.setTextViewText(R.id.widget_temperature, channel.getItem().getCondition().getTempereture()  + "°");
        rv.setTextViewText(R.id.widget_description,  channel.getItem().getCondition().getDescription());
        rv.setTextViewText(R.id.widget_location, channel.getLocation().getCity() + ", " + channel.getLocation().getCountry());
        // Low and high come from the first forecast day; an empty forecast list makes get(0) throw
        // IndexOutOfBoundsException.
        rv.setTextViewText(R.id.widget_low, channel.getItem().getForecast().getForecast().get(0).getLow() + "°");
        rv.setTextViewText(R.id.widget_high,  channel.getItem().getForecast().getForecast().get(0).getHigh() + "°");
        rv.setTextViewText(R.id.widget_unit,  channel.getUnits().getTemperature());

        try {
            // The icon asset is chosen by condition code, e.g. code 32 opens icon/icon_32.png; if
            // the file is missing, the IOException is logged and the icon view is left unset.
            InputStream ip = context.getAssets().open("icon/" + "icon_" + channel.getItem().getCondition().getCode() + ".png");
            Bitmap bitmap = BitmapFactory.decodeStream(ip);
            rv.setImageViewBitmap(R.id.widget_icon, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }

        updateContent(context, rv);
    }

    @Override
    public void serviceSuscess(ArrayList<Channel> channel) {

    }

    @Override
    public void serviceFailure(String location) {

    }


    /**
     * Targets the ComponentName of this provider, so every placed instance of the widget receives
     * the same views.
     */
    private void updateContent(Context context, RemoteViews rv) {

        ComponentName componentName = new ComponentName(context, WeatherWidgetProvider.class);
        AppWidgetManager.getInstance(context).updateAppWidget(componentName, rv);
    }

}
