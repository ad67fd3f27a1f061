package com.weather.weatherforwidget.main;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.weather.weatherforwidget.adapter.DatabaseAdapter;
import com.weather.weatherforwidget.host.Device;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

// Opens the app's screens with the device's part played by Device, and closes them after each test
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Device.DeviceGeocoder.class, Device.HomeScreen.class})
public abstract class Screens {

    Application app;
    private final ArrayList<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startDevice() {
        app = Device.start();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    <T extends Activity> T open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        opened.add(controller);
        return controller.get();
    }

    // The weather screen over these saved locations, once their weather has come
    WeatherLocationList weather(String... saved) throws Exception {
        DatabaseAdapter database = new DatabaseAdapter(app).open();
        for (String location : saved) {
            database.createNewLocation(location);
        }
        database.close();
        final WeatherLocationList screen = open(WeatherLocationList.class);
        Device.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.mPageAdapter != null && screen.viewpager.getChildCount() > 0;
            }
        });
        return screen;
    }

    // The page that the pager shows now
    static View page(WeatherLocationList screen) {
        for (int i = 0; i < screen.viewpager.getChildCount(); i++) {
            View child = screen.viewpager.getChildAt(i);
            if (child.getLeft() == screen.viewpager.getScrollX()) {
                return child;
            }
        }
        return null;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    ArrayList<String> saved() {
        DatabaseAdapter database = new DatabaseAdapter(app).open();
        ArrayList<String> locations = database.getAllLocations();
        database.close();
        return locations;
    }
}
