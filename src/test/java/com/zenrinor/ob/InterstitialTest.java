package com.zenrinor.ob;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zenrinor.me.MeActivity;
import com.zenrinor.tracking.AdKeys;
import com.zenrinor.tracking.AdUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    /**
     * Matches the ca-app-pub-<digits>/<digits> form the InterstitialAd stub accepts, so loads with
     * it succeed, while ids like "bad-unit" fail.
     */
    static final String GOOD = "ca-app-pub-1/2";
    final List<String> events = new ArrayList<String>();
    Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MeActivity.class).setup().get();
        // The listener is static, so it is set again for each test to send callbacks into this
        // instance's events list.
        Interstitial.setAdsListener(new OnAdsListener() {
            public void onError(String adId) { events.add("error"); }
            public void onLoaded(String adId) { events.add("loaded"); }
            public void onDismissed(String adId) { events.add("dismissed"); }
        });
    }

    static String net(String network, String unitId) {
        return "{\"network\":\"" + network + "\",\"unit_id\":\"" + unitId + "\"}";
    }

    // One config entry; extra is more JSON members, "" or starting with a comma.
    static String entry(String id, int minimum, int interval, String primary, String extra) {
        return "{\"ad_id\":\"" + id + "\",\"minimum\":" + minimum + ",\"interval\":" + interval
                + ",\"primary\":" + primary + extra + "}";
    }

    /**
     * Arrays.toString joins the entries as "[a, b]", which reads as a JSON array.
     */
    void save(String... entries) {
        activity.getSharedPreferences(AdUtils.PREFS_NAME, 0).edit()
                .putString(AdUtils.decode(AdKeys.INTERSTITIAL_CONFIGS), Arrays.toString(entries)).commit();
    }

    int lastShown() {
        return AdUtils.getInt(activity, AdUtils.decode(AdKeys.LAST_INTERSTITIAL_TIME), 0);
    }

    /**
     * The ad stubs post their load and close callbacks to the main looper; events is complete only
     * after this runs them.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadAndShowShowsThroughEachNetworkAndTracks() throws Exception {
        final Semaphore fetched = new Semaphore(0);
        // Port 0 picks a free port; each tracking request releases one permit.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                fetched.release();
            }
        });
        server.start();
        try {
            String track = ",\"tracking_url\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/t\"";
            save(entry("g1", 1, 1, net("google", GOOD), track), entry("s1", 1, 1, net("startapp", "app1"), track));
            for (String id : new String[]{"g1", "s1"}) {
                events.clear();
                Interstitial.loadAndShowAds(id, activity);
                idle();
                assertEquals(id, Arrays.asList("loaded", "dismissed"), events);
                // Waits for the tracking hit, then checks that no second hit follows within 2
                // seconds.
                assertTrue(id + " tracked", fetched.tryAcquire(10, TimeUnit.SECONDS));
                assertFalse(id + " tracked once", fetched.tryAcquire(2, TimeUnit.SECONDS));
            }
            // Times are in seconds; a show stores the current time.
            assertTrue(lastShown() > AdUtils.currentSeconds() - 60);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void countRuleEnabledAndBlock() {
        // With minimum 3 and interval 2, c1 shows on call 3 and then every second call: 3, 5, 7.
        save(entry("c1", 3, 2, net("google", GOOD), ""),
                entry("off", 1, 1, net("google", GOOD), ",\"enabled\":false"),
                entry("fk", 1, 1, net("google", GOOD), ",\"frequency_key\":\"gap\""));
        List<Integer> shownOn = new ArrayList<Integer>();
        for (int call = 1; call <= 7; call++) {
            events.clear();
            Interstitial.loadAndShowAds("c1", activity);
            idle();
            if (events.contains("dismissed")) shownOn.add(call);
        }
        assertEquals(Arrays.asList(3, 5, 7), shownOn);

        // An unknown id, a disabled entry, and fk shown 60 seconds ago under a 3600-second "gap"
        // must all give no events.
        events.clear();
        Interstitial.loadAndShowAds("unknown", activity);
        Interstitial.loadAndShowAds("off", activity);
        AdUtils.putInt(activity, "gap", 3600);
        AdUtils.putInt(activity, AdUtils.decode(AdKeys.LAST_INTERSTITIAL_TIME), AdUtils.currentSeconds() - 60);
        Interstitial.loadAndShowAds("fk", activity);
        idle();
        assertEquals(new ArrayList<String>(), events);

        // 3601 seconds ago passes the 3600-second gap, so fk shows.
        AdUtils.putInt(activity, AdUtils.decode(AdKeys.LAST_INTERSTITIAL_TIME), AdUtils.currentSeconds() - 3601);
        Interstitial.loadAndShowAds("fk", activity);
        idle();
        assertEquals(Arrays.asList("loaded", "dismissed"), events);
    }

    @Test
    public void failedGoogleLoadRetriesOnceWithSecondary() {
        save(entry("r1", 1, 1, net("google", "bad-unit"), ",\"secondary\":" + net("startapp", "app1")),
                entry("r2", 1, 1, net("google", "bad-unit"), ",\"secondary\":" + net("google", "bad-too")));
        Interstitial.loadAndShowAds("r1", activity);
        idle();
        assertEquals(Arrays.asList("error", "loaded", "dismissed"), events);

        events.clear();
        // Both networks fail, so two errors and no further retry.
        Interstitial.loadAndShowAds("r2", activity);
        idle();
        assertEquals(Arrays.asList("error", "error"), events);
    }

    @Test
    public void loadAdsPreloadsAndShowAdsShowsIt() {
        save(entry("p1", 1, 1, net("google", GOOD), ""));
        // loadAds only preloads: onLoaded fires but the last-shown time stays 0 until showAds.
        Interstitial.loadAds("p1", activity);
        idle();
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals(0, lastShown());

        Interstitial.showAds("p1", activity);
        idle();
        assertEquals(Arrays.asList("loaded", "dismissed"), events);
        assertTrue(lastShown() > 0);
    }
}
