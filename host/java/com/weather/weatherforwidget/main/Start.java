// The start: launches Splash as the launcher does, on Robolectric as the host, and prints the weather screen.
// Run with: mvn -q test -Dtest=Start
package com.weather.weatherforwidget.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weather.weatherforwidget.R;
import com.weather.weatherforwidget.host.Device;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Device.DeviceGeocoder.class, Device.HomeScreen.class})
public class Start {

    @Test
    public void start() throws Exception {
        Application app = Device.start();
        Device.locate(System.getProperty("adminArea", "Hanoi"), System.getProperty("country", "Vietnam"));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        final WeatherLocationList screen = Robolectric.buildActivity(WeatherLocationList.class, next).setup().get();
        Device.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.viewpager.getChildCount() > 0;
            }
        });
        View page = screen.viewpager.getChildAt(0);
        System.out.println("Splash finished: " + splash.isFinishing() + ", opened " + next.getComponent().getShortClassName());
        System.out.println("Location:    " + screen.locationText.getText());
        System.out.println("Temperature: " + text(page, R.id.temperature_text));
        System.out.println("Condition:   " + text(page, R.id.condition));
        System.out.println("Humidity:    " + text(page, R.id.humidity) + " %");
        System.out.println("Sunrise:     " + text(page, R.id.dawn_time) + ", sunset: " + text(page, R.id.sunset_time));
        System.out.println("Wind:        " + text(page, R.id.wind_speed) + " " + text(page, R.id.wind_unit)
                + ", from " + screen.channelList.get(0).getWind().getDirection() + "°");
        System.out.println("Low/high:    " + text(page, R.id.low_temp) + " / " + text(page, R.id.high_temp));
        int[] rows = {R.id.forecast_today, R.id.forecast_nextday, R.id.forecast_next2day, R.id.forecast_next3day, R.id.forecast_next4day};
        for (int row : rows) {
            View day = page.findViewById(row);
            System.out.println("  " + text(day, R.id.today_name) + "  " + text(day, R.id.today_low) + " .. " + text(day, R.id.today_high));
        }
        ViewGroup effect = (ViewGroup) screen.findViewById(R.id.effect);
        System.out.println("Animation:   " + (effect.getChildCount() == 0 ? "none" : effect.getChildAt(0).getClass().getSimpleName()));
    }

    private static CharSequence text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText();
    }
}
