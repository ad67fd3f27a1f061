package com.zenrinor.ob;

import android.content.Context;
import android.content.Intent;

import com.zenrinor.tracking.AdKeys;
import com.zenrinor.tracking.AdUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdFrequencyLimiterTest {
    static final String URL = "http://example.com/dcm";
    final Context context = RuntimeEnvironment.getApplication();

    int secondsAgo(String key, int seconds) {
        int time = AdUtils.currentSeconds() - seconds;
        AdUtils.putInt(context, AdUtils.decode(key), time);
        return time;
    }

    // The LAST_DCM_TIME once it differs from old, or old after waitMillis.
    int lastDcmChangedFrom(int old, long waitMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + waitMillis;
        int last = old;
        while (last == old && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            last = AdUtils.getInt(context, AdUtils.decode(AdKeys.LAST_DCM_TIME), 0);
        }
        return last;
    }

    @Test
    public void tryShowDcmWaitsForBothIntervalsThenOpensUrl() throws Exception {
        JSONObject config = new JSONObject("{\"dcm_first_interval\":100,\"dcm_next_interval\":50,"
                + "\"dcm_list\":[{\"url\":\"" + URL + "\",\"delay\":0}]}");

        secondsAgo(AdKeys.FIRST_RUN_TIME, 10);
        new AdFrequencyLimiter(context, config).tryShowDcm();
        assertEquals(0, lastDcmChangedFrom(0, 300));

        secondsAgo(AdKeys.FIRST_RUN_TIME, 200);
        int last = secondsAgo(AdKeys.LAST_DCM_TIME, 10);
        new AdFrequencyLimiter(context, config).tryShowDcm();
        assertEquals(last, lastDcmChangedFrom(last, 300));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        last = secondsAgo(AdKeys.LAST_DCM_TIME, 60);
        new AdFrequencyLimiter(context, config).tryShowDcm();
        assertTrue(lastDcmChangedFrom(last, 10000) >= AdUtils.currentSeconds() - 5);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(URL, intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
