package com.weather.weatherforwidget.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.weather.weatherforwidget.R;
import com.weather.weatherforwidget.adapter.MyLocationAdapter;
import com.weather.weatherforwidget.adapter.RecentLocationAdapter;
import com.weather.weatherforwidget.host.Device;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchLocationTest extends Screens {

    private Intent searchIntent;

    // Opens the search screen from the add button, as the weather screen does
    private SearchLocation search(WeatherLocationList screen) {
        screen.findViewById(R.id.add_location_btn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(WeatherLocationList.REQUEST_CODE, started.requestCode);
        searchIntent = started.intent;
        return Robolectric.buildActivity(SearchLocation.class, searchIntent).setup().get();
    }

    // Hands the search screen's result back to the weather screen, as Android does
    private void handBack(WeatherLocationList screen, Activity search) {
        assertTrue(search.isFinishing());
        shadowOf(screen).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    private static void type(SearchLocation search, String text) throws Exception {
        final ListView list = search.listCity;
        final Object before = list.getAdapter();
        ((EditText) search.findViewById(R.id.location_edit)).setText(text);
        Device.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != before || list.getVisibility() == View.GONE;
            }
        });
    }

    private static void waitForPages(final WeatherLocationList screen, final int count) throws Exception {
        Device.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.mPageAdapter != null && screen.mPageAdapter.getCount() == count && page(screen) != null;
            }
        });
    }

    @Test
    public void typingListsTheMatchingPlaces() throws Exception {
        SearchLocation search = search(weather("Oslo, Norway"));
        type(search, "san");
        assertTrue(search.listCity.getAdapter() instanceof RecentLocationAdapter);
        assertEquals("San Francisco, United States", search.listCity.getAdapter().getItem(0));
        assertEquals(1, search.listCity.getAdapter().getCount());

        type(search, "Zzz");
        assertEquals(View.GONE, search.listCity.getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.location_noresult).getVisibility());

        ((EditText) search.findViewById(R.id.location_edit)).setText("");
        assertTrue(search.listCity.getAdapter() instanceof MyLocationAdapter);
        assertEquals(View.VISIBLE, search.listCity.getVisibility());
        assertEquals("Oslo, Norway", search.listCity.getAdapter().getItem(0));
    }

    @Test
    public void pickingAFoundPlaceAddsItsPageOrJumpsToIt() throws Exception {
        WeatherLocationList screen = weather("Hanoi, Vietnam");
        SearchLocation search = search(screen);
        type(search, "par");
        search.listCity.performItemClick(null, 0, 0);
        handBack(screen, search);
        waitForPages(screen, 2);
        assertEquals(1, screen.viewpager.getCurrentItem());
        assertEquals(Arrays.asList("Hanoi, Vietnam", "Paris, France"), saved());

        search = search(screen);
        type(search, "hanoi");
        search.listCity.performItemClick(null, 0, 0);
        handBack(screen, search);
        assertEquals(0, screen.viewpager.getCurrentItem());
        assertEquals(2, saved().size());
    }

    @Test
    public void withoutACurrentLocationAFoundPlaceGetsItsPage() throws Exception {
        WeatherLocationList screen = open(WeatherLocationList.class);
        ShadowDialog.getLatestDialog().cancel();
        SearchLocation search = search(screen);
        type(search, "par");
        search.listCity.performItemClick(null, 0, 0);
        handBack(screen, search);
        waitForPages(screen, 1);
        assertEquals(Collections.singletonList("Paris, France"), saved());
        assertEquals("Paris, France", screen.locationText.getText().toString());
    }

    @Test
    public void tappingASavedLocationJumpsToItsPage() throws Exception {
        WeatherLocationList screen = weather("Hanoi, Vietnam", "Tokyo, Japan");
        SearchLocation search = search(screen);
        search.listCity.performItemClick(null, 1, 1);
        handBack(screen, search);
        assertEquals(1, screen.viewpager.getCurrentItem());

        screen.viewpager.setCurrentItem(0);
        search = search(screen);
        search.findViewById(R.id.location_back_btn).performClick();
        handBack(screen, search);
        assertEquals(0, screen.viewpager.getCurrentItem());
        assertEquals(2, screen.mPageAdapter.getCount());
    }

    @Test
    public void removingASavedLocationAsksThenDropsItsPage() throws Exception {
        WeatherLocationList screen = weather("Hanoi, Vietnam", "Tokyo, Japan");
        SearchLocation search = search(screen);
        View item = search.listCity.getAdapter().getView(1, null, search.listCity);
        item.findViewById(R.id.mylocation_delete_item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Remove this location ?", Screens.text(dialog.getWindow().getDecorView(), R.id.question_dialog));
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, saved().size());

        item.findViewById(R.id.mylocation_delete_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals(Collections.singletonList("Hanoi, Vietnam"), saved());
        assertEquals(1, search.listCity.getAdapter().getCount());
        assertEquals(1, screen.mPageAdapter.getCount());
        assertEquals(Collections.singletonList("Hanoi, Vietnam"), screen.locationList);
    }

    @Test
    public void aPlaceWithoutWeatherIsNotKept() throws Exception {
        WeatherLocationList screen = weather("Hanoi, Vietnam");
        Bundle result = new Bundle();
        result.putString(SearchLocation.NEW_LOCATION, "Atlantis, Nowhere");
        search(screen);
        shadowOf(screen).receiveResult(searchIntent, Activity.RESULT_OK,
                new Intent().putExtra(SearchLocation.LOCATION_RESULT, result));
        Device.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "No Infomation for Atlantis, Nowhere".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(1, screen.mPageAdapter.getCount());
        assertEquals(Collections.singletonList("Hanoi, Vietnam"), saved());
    }

    @Test
    public void aFailingAutocompleteOnlyToasts() throws Exception {
        SearchLocation search = search(weather("Hanoi, Vietnam"));
        String port = System.getProperty("http.proxyPort");
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        try {
            ((EditText) search.findViewById(R.id.location_edit)).setText("par");
            Device.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return ShadowToast.getTextOfLatestToast() != null;
                }
            });
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertTrue(search.listCity.getAdapter() instanceof MyLocationAdapter);
        assertEquals(View.VISIBLE, search.listCity.getVisibility());
    }
}
