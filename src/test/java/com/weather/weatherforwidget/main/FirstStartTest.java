package com.weather.weatherforwidget.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.weather.weatherforwidget.R;
import com.weather.weatherforwidget.animation.WeatherFineDayView;
import com.weather.weatherforwidget.host.Device;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirstStartTest extends Screens {

    @Test
    public void firstStartShowsTheWeatherOfTheCurrentLocation() throws Exception {
        Device.locate("Hanoi", "Vietnam");
        Activity splash = open(Splash.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WeatherLocationList.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        final WeatherLocationList screen = open(WeatherLocationList.class);
        Device.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.viewpager.getChildCount() > 0;
            }
        });
        assertEquals(Collections.singletonList("Hanoi, Vietnam"), saved());
        assertEquals("Hanoi, Vietnam", app.getSharedPreferences("Weather_widget", Context.MODE_PRIVATE)
                .getString("Saved_Location", null));
        assertEquals("Hanoi, Vietnam", screen.locationText.getText().toString());
        View page = page(screen);
        assertEquals("27°C", text(page, R.id.temperature_text));
        assertEquals("Sunny", text(page, R.id.condition));
        assertEquals("65", text(page, R.id.humidity));
        assertEquals("6:28 am", text(page, R.id.dawn_time));
        assertEquals("5:18 pm", text(page, R.id.sunset_time));
        assertEquals("11", text(page, R.id.wind_speed));
        assertEquals("km/h", text(page, R.id.wind_unit));
        assertEquals("21°C", text(page, R.id.low_temp));
        assertEquals("29°C", text(page, R.id.high_temp));
        View lastDay = page.findViewById(R.id.forecast_next4day);
        assertEquals("19°", text(lastDay, R.id.today_low));
        assertEquals("26°", text(lastDay, R.id.today_high));
        ViewGroup effect = (ViewGroup) screen.findViewById(R.id.effect);
        assertTrue(effect.getChildAt(0) instanceof WeatherFineDayView);
    }

    @Test
    public void secondStartShowsAPageForEachSavedLocation() throws Exception {
        WeatherLocationList screen = weather("London, United Kingdom", "Oslo, Norway");
        assertEquals(Arrays.asList("London, United Kingdom", "Oslo, Norway"), screen.locationList);
        assertEquals(2, screen.mPageAdapter.getCount());
        assertEquals("9°C", text(page(screen), R.id.temperature_text));
    }

    @Test
    public void aSavedLocationTheServiceDoesNotKnowIsDropped() throws Exception {
        WeatherLocationList screen = weather("Atlantis, Nowhere", "Paris, France");
        assertEquals(1, screen.mPageAdapter.getCount());
        assertEquals("Mostly Cloudy", text(page(screen), R.id.condition));
        assertEquals("No Infomation for Atlantis, Nowhere", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("Paris, France"), saved());
    }

    @Test
    public void offlineAsksForTheNetworkSettings() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Device.locate("Hanoi", "Vietnam");
        WeatherLocationList screen = open(WeatherLocationList.class);
        click(dialog(R.string.network_not_connect_title), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noLocationAsksForTheLocationSettings() {
        WeatherLocationList screen = open(WeatherLocationList.class);
        click(dialog(R.string.gps_not_found_title), DialogInterface.BUTTON_POSITIVE);
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(screen.isFinishing());
        assertTrue(saved().isEmpty());
    }

    private AlertDialog dialog(int title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && app.getString(title).equals(shadowOf((AlertDialog) dialog).getTitle().toString())) {
                return (AlertDialog) dialog;
            }
        }
        throw new AssertionError("no dialog " + app.getString(title));
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
