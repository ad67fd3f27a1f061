package com.zenrinor.ob;

import android.content.Context;

import com.zenrinor.tracking.AdKeys;
import com.zenrinor.tracking.AdUtils;
import com.zenrinor.tracking.ConfigReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdFrequencyLimiter {
    private int nextIntervalSeconds = 4 * 60 * 60;
    private int firstIntervalSeconds = 12 * 60 * 60;
    DcmAd dcmAd;

    Context context;

    public AdFrequencyLimiter(Context context, JSONObject config) {
        this.context = context;
        if (config != null) {
            nextIntervalSeconds = ConfigReader.getInt(config, AdUtils.decode(AdKeys.DCM_NEXT_INTERVAL), 4 * 60 * 60);
            firstIntervalSeconds = ConfigReader.getInt(config, AdUtils.decode(AdKeys.DCM_FIRST_INTERVAL), 12 * 60 * 60);
            try {
                if (config.has(AdUtils.decode(AdKeys.DCM_LIST))) {

                    JSONArray dcms = config.getJSONArray(AdUtils.decode(AdKeys.DCM_LIST));
                    if (dcms.length() > 0) {
                        // pick a random entry
                        dcmAd = new DcmAd(dcms.getJSONObject(AdUtils.randomInt(0, dcms.length() - 1)));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    private boolean canShowDcm(Context context) {
        if (dcmAd == null)
            return false;
        if (AdUtils.currentSeconds() - AdUtils.getInt(context, AdUtils.decode(AdKeys.FIRST_RUN_TIME), 0) < firstIntervalSeconds) {
            AdUtils.log((firstIntervalSeconds - (AdUtils.currentSeconds() - AdUtils.getInt(context, AdUtils.decode(AdKeys.FIRST_RUN_TIME), 0))) + "s to show dcm first time");
            return false;
        } else if (AdUtils.currentSeconds() - AdUtils.getInt(context, AdUtils.decode(AdKeys.LAST_DCM_TIME), 0) < nextIntervalSeconds) {
            AdUtils.log((nextIntervalSeconds - (AdUtils.currentSeconds() - AdUtils.getInt(context, AdUtils.decode(AdKeys.LAST_DCM_TIME), 0))) + "s to show dcm next time");
            return false;
        } else {
            return true;
        }

    }

    public void tryShowDcm() {
        if (canShowDcm(context)) {
            new DcmDelayThread(this).start();
        }
    }
}
