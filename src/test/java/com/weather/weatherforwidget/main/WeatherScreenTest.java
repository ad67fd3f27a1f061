package com.weather.weatherforwidget.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.weather.weatherforwidget.R;
import com.weather.weatherforwidget.animation.WeatherCloudDayView;
import com.weather.weatherforwidget.animation.WeatherCloudNightView;
import com.weather.weatherforwidget.animation.WeatherFineDayView;
import com.weather.weatherforwidget.animation.WeatherFlakeView;
import com.weather.weatherforwidget.animation.WeatherFogView;
import com.weather.weatherforwidget.animation.WeatherRainView;
import com.weather.weatherforwidget.animation.WeatherStarView;
import com.weather.weatherforwidget.host.Device;
import com.weather.weatherforwidget.widgetprovider.WeatherWidgetProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.relex.circleindicator.CircleIndicator;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeatherScreenTest extends Screens {

    private static final String[] PLACES = {"London, United Kingdom", "Oslo, Norway", "Hanoi, Vietnam",
            "Sydney, Australia", "Paris, France", "Tokyo, Japan", "San Francisco, United States",
            "Chicago, United States", "Madrid, Spain"};
    // The animation that each place's condition opens: rain, snow, fine day, fine night, cloudy day,
    // cloudy night, fog, then none for windy and the rest
    private static final Class<?>[] ANIMATIONS = {WeatherRainView.class, WeatherFlakeView.class,
            WeatherFineDayView.class, WeatherStarView.class, WeatherCloudDayView.class,
            WeatherCloudNightView.class, WeatherFogView.class, null, null};

    @Test
    public void swipingShowsEachLocationWithItsAnimation() throws Exception {
        final WeatherLocationList screen = weather(PLACES);
        ViewGroup effect = (ViewGroup) screen.findViewById(R.id.effect);
        assertEquals(PLACES.length, ((CircleIndicator) screen.findViewById(R.id.indicator)).getChildCount());
        for (int i = 0; i < PLACES.length; i++) {
            final int position = i;
            screen.viewpager.setCurrentItem(position, false);
            Device.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return PLACES[position].equals(screen.locationText.getText().toString()) && page(screen) != null;
                }
            });
            if (ANIMATIONS[i] == null) {
                assertEquals(PLACES[i], 0, effect.getChildCount());
            } else {
                assertEquals(PLACES[i], 1, effect.getChildCount());
                assertEquals(PLACES[i], ANIMATIONS[i], effect.getChildAt(0).getClass());
                // laid out with room to draw in
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(PLACES[i], effect.getChildAt(0).getWidth() > 0 && effect.getChildAt(0).getHeight() > 0);
            }
            if (i > 0) {
                // the two backgrounds take turns fading in
                assertEquals(1f, endAlpha(screen.findViewById(i % 2 == 1 ? R.id.bg_viewpager2 : R.id.bg_viewpager)), 0f);
                assertEquals(0f, endAlpha(screen.findViewById(i % 2 == 1 ? R.id.bg_viewpager : R.id.bg_viewpager2)), 0f);
            }
        }
    }

    private static float endAlpha(View view) {
        Transformation transformation = new Transformation();
        long now = AnimationUtils.currentAnimationTimeMillis();
        view.getAnimation().getTransformation(now, transformation);
        view.getAnimation().getTransformation(now + 100000, transformation);
        return transformation.getAlpha();
    }

    @Test
    public void theUnitSwitchRefetchesEveryPageAndIsKept() throws Exception {
        final WeatherLocationList screen = weather("Hanoi, Vietnam", "London, United Kingdom");
        ImageButton c = (ImageButton) screen.findViewById(R.id.c_temp);
        ImageButton f = (ImageButton) screen.findViewById(R.id.f_temp);
        assertFalse(c.isEnabled());
        f.performClick();
        assertEquals("F", app.getSharedPreferences("Weather_widget", Context.MODE_PRIVATE).getString("Unit_temp", null));
        assertTrue(c.isEnabled());
        assertFalse(f.isEnabled());
        assertEquals(R.drawable.f, shadowOf(f.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.c_press, shadowOf(c.getDrawable()).getCreatedFromResId());
        Device.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page(screen) != null && text(page(screen), R.id.temperature_text).equals("81°F");
            }
        });
        assertEquals("7", text(page(screen), R.id.wind_speed));
        assertEquals("mph", text(page(screen), R.id.wind_unit));
        assertEquals("48°F", screen.channelList.get(1).getItem().getCondition().getTempereture() + "°"
                + screen.channelList.get(1).getUnits().getTemperature());

        WeatherLocationList again = open(WeatherLocationList.class);
        assertFalse(((ImageButton) again.findViewById(R.id.f_temp)).isEnabled());

        c.performClick();
        Device.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page(screen) != null && text(page(screen), R.id.temperature_text).equals("27°C");
            }
        });
        assertFalse(c.isEnabled());
        assertEquals(R.drawable.c, shadowOf(c.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theUnitSwitchWorksWithoutALocation() {
        WeatherLocationList screen = open(WeatherLocationList.class);
        screen.findViewById(R.id.f_temp).performClick();
        assertEquals("F", app.getSharedPreferences("Weather_widget", Context.MODE_PRIVATE).getString("Unit_temp", null));
        assertTrue(screen.findViewById(R.id.c_temp).isEnabled());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(WeatherWidgetProvider.ACTION_UPDATE_WEATHER, sent.get(sent.size() - 1).getAction());
    }

    // The snow's clock is the test's: a gust comes after 20 calm seconds, blows through its curve, and comes again
    @Test
    @Config(instrumentedPackages = "com.weather.weatherforwidget.animation")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void snowGetsAGustOfWindAfterTwentyCalmSeconds() throws Exception {
        WeatherLocationList screen = open(WeatherLocationList.class);
        WeatherFlakeView snow = WeatherFlakeView.fromXml(screen, (RelativeLayout) screen.findViewById(R.id.effect));
        Field wind = WeatherFlakeView.class.getDeclaredField("wind");
        wind.setAccessible(true);
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        List<Integer> gustsAt = new ArrayList<>();
        int last = 0;
        for (int frame = 0; frame < 60; frame++) {
            snow.draw(canvas);
            int now = wind.getInt(snow);
            if (last == 0 && now != 0) {
                gustsAt.add(frame);
            }
            last = now;
            ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        }
        assertEquals(2, gustsAt.size());
        assertEquals(14, (int) gustsAt.get(0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachAnimationDrawsFrameAfterFrame() throws Exception {
        WeatherLocationList screen = open(WeatherLocationList.class);
        RelativeLayout effect = (RelativeLayout) screen.findViewById(R.id.effect);
        RelativeLayout[] views = {WeatherRainView.fromXml(screen, effect), WeatherFlakeView.fromXml(screen, effect),
                WeatherFineDayView.fromXml(screen, effect), WeatherStarView.fromXml(screen, effect),
                WeatherCloudDayView.fromXml(screen, effect), WeatherCloudNightView.fromXml(screen, effect),
                WeatherFogView.fromXml(screen, effect)};
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (RelativeLayout view : views) {
            effect.removeAllViews();
            view.getClass().getMethod("openLayout").invoke(view);
            assertSame(view, effect.getChildAt(0));
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 800);
            for (int frame = 0; frame < 40; frame++) {
                view.draw(canvas);
            }
            if (view instanceof WeatherFineDayView) {
                assertNotNull(view.findViewById(R.id.sun_rotate).getAnimation());
            }
        }
    }
}
