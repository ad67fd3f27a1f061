package com.weather.weatherforwidget.main;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.weather.weatherforwidget.R;
import com.weather.weatherforwidget.host.Device;
import com.weather.weatherforwidget.widgetprovider.WeatherWidgetProvider;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WidgetTest extends Screens {

    // A widget placed on the home screen, as the AppWidgetManager places it (onUpdate)
    private View place() {
        ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));
        return home.getViewFor(home.createWidget(WeatherWidgetProvider.class, R.layout.widget_layout));
    }

    private void save(String key, String value) {
        app.getSharedPreferences("Weather_widget", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    private static void waitForText(final View widget, final int id, final String expected) throws Exception {
        Device.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(widget, id).equals(expected);
            }
        });
    }

    @Test
    public void settingTheWidgetLocationUpdatesTheWidget() throws Exception {
        View widget = place();
        WeatherLocationList screen = weather("Hanoi, Vietnam", "Oslo, Norway");
        screen.viewpager.setCurrentItem(1, false);
        screen.findViewById(R.id.refresh_btn).performClick();
        assertEquals("Oslo, Norway", app.getSharedPreferences("Weather_widget", Context.MODE_PRIVATE)
                .getString("Saved_Location", null));
        assertEquals("Set location for widget successful", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        waitForText(widget, R.id.widget_location, "Oslo, Norway");
        assertEquals("-4°", text(widget, R.id.widget_temperature));
    }

    @Test
    public void withoutALocationTheWidgetIsNotSet() {
        WeatherLocationList screen = open(WeatherLocationList.class);
        screen.findViewById(R.id.refresh_btn).performClick();
        assertEquals("No Location for set widget", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void updateWeatherShowsTheSavedLocationInTheChosenUnit() throws Exception {
        View widget = place();
        save("Saved_Location", "Hanoi, Vietnam");
        app.sendBroadcast(new Intent(app, WeatherWidgetProvider.class).setAction(WeatherWidgetProvider.ACTION_UPDATE_WEATHER));
        waitForText(widget, R.id.widget_location, "Hanoi, Vietnam");
        assertEquals("27°", text(widget, R.id.widget_temperature));
        assertEquals("Sunny", text(widget, R.id.widget_description));
        assertEquals("21°", text(widget, R.id.widget_low));
        assertEquals("29°", text(widget, R.id.widget_high));
        assertEquals("C", text(widget, R.id.widget_unit));
        assertNotNull(((ImageView) widget.findViewById(R.id.widget_icon)).getDrawable());

        save("Unit_temp", "F");
        app.sendBroadcast(new Intent(app, WeatherWidgetProvider.class).setAction(WeatherWidgetProvider.ACTION_UPDATE_WEATHER));
        waitForText(widget, R.id.widget_unit, "F");
        assertEquals("81°", text(widget, R.id.widget_temperature));
    }

    @Test
    public void aPlacedWidgetShowsTheWeatherAndOpensTheApp() throws Exception {
        save("Saved_Location", "Tokyo, Japan");
        final View widget = place();
        waitForText(widget, R.id.widget_location, "Tokyo, Japan");
        assertEquals("Mostly Cloudy", text(widget, R.id.widget_description));

        widget.findViewById(R.id.widget_info).performClick();
        assertEquals(Splash.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        final ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));
        final int id = AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, WeatherWidgetProvider.class))[0];
        // as a restarted home screen does, the widget is built anew from its latest views
        home.setAlwaysRecreateViewsDuringUpdate(true);
        try {
            widget.findViewById(R.id.widget_icon).performClick();
            Intent refresh = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
            assertEquals(WeatherWidgetProvider.ACTION_UPDATE_WEATHER, refresh.getAction());
            Device.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return home.getViewFor(id) != widget;
                }
            });
            View refreshed = home.getViewFor(id);
            assertEquals("Tokyo, Japan", text(refreshed, R.id.widget_location));
            refreshed.findViewById(R.id.widget_info).performClick();
            assertEquals(Splash.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            int broadcasts = shadowOf(app).getBroadcastIntents().size();
            refreshed.findViewById(R.id.widget_icon).performClick();
            assertEquals(broadcasts + 1, shadowOf(app).getBroadcastIntents().size());
        } finally {
            home.setAlwaysRecreateViewsDuringUpdate(false);
        }
    }

    @Test
    public void aPlacedWidgetWithoutALocationFetchesNothing() {
        final ArrayList<Runnable> fetches = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            public void execute(Runnable fetch) {
                fetches.add(fetch);
            }
        });
        place();
        assertTrue(fetches.isEmpty());
        save("Saved_Location", "Tokyo, Japan");
        place();
        assertEquals(1, fetches.size());
    }
}
