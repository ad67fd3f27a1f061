package com.zenrinor.ob;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenrinor.me.MeActivity;
import com.zenrinor.tracking.AdKeys;
import com.zenrinor.tracking.AdUtils;
import com.zenrinor.tracking.ConfigReader;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialLoader {

    int retryCount;
    OnAdsListener listener;
    String trackingUrl = "";
    String adId = "";

    String network = "";
    private String unitId = "";
    private String frequencyKey = "";
    String fallbackNetwork = "";
    String fallbackUnitId = "";
    private boolean enabled = true;

    public InterstitialLoader() {
        retryCount = 0;
    }

    public InterstitialLoader(JSONObject config) {
        retryCount = 0;
        applyConfig(config);
    }

    public InterstitialLoader(JSONObject config, OnAdsListener listener) {
        this.listener = listener;
        retryCount = 0;
        applyConfig(config);
    }

    void sendTracking(Context context) {
        if (TextUtils.isEmpty(trackingUrl)) return;
        new TrackingTask(this).execute();
    }


    final void showGoogle(String unitId, Activity activity) {
        if (googleAd == null) {
            googleAd = new InterstitialAd(activity);
        }
        if (googleAd.isLoaded()) {
            sendTracking(activity);
            googleAd.show();
        } else {
            googleAd = new InterstitialAd(activity);
            googleAd.setAdUnitId(unitId);
            AdRequest adRequest = new AdRequest.Builder().build();
            googleAd.loadAd(adRequest);
            googleAd.setAdListener(new GoogleShowListener(this, activity));
        }

    }

    void loadGoogle(Activity activity) {
        googleAd = new InterstitialAd(activity);
        googleAd.setAdUnitId(unitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        googleAd.loadAd(adRequest);
        googleAd.setAdListener(new GoogleLoadListener(this, activity));
    }

    final void showStartApp(String unitId, Activity activity) {
        StartAppSDK.init(activity, unitId, false);
        if (startAppAd == null) {
            startAppAd = new StartAppAd(activity);
        }
        final StartAppDisplayListener displayListener = new StartAppDisplayListener(this, activity);
        if (startAppAd.isReady()) {
            startAppAd.showAd(displayListener);
        } else {
            startAppAd.loadAd(new StartAppShowListener(this, activity, displayListener));
        }

        if (activity.getClass().getName().equalsIgnoreCase(MeActivity.class.getName())) {
            activity.finish();
        }
    }

    private boolean canShow(Context context) {
        if (!enabled) return false;
        if (TextUtils.isEmpty(network)) return false;
        if (TextUtils.isEmpty(unitId)) return false;
        if (AdUtils.isBlocked(context, frequencyKey)) return false;
        return true;
    }

    StartAppAd startAppAd;

    final void loadStartApp(Activity activity) {
        StartAppSDK.init(activity, unitId, false);
        startAppAd = new StartAppAd(activity);
        startAppAd.loadAd(new StartAppLoadListener(this, activity));
    }

    InterstitialAd googleAd;

    public String getNetwork() {
        return network;
    }

    public void show(Activity activity) {

        if (canShow(activity)) {
            try {
                activity.runOnUiThread(new NetworkLoadRunnable(this, activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dispatchAd(Activity activity, String unitId, String network) {
        if (canShow(activity)) {
            try {
                activity.runOnUiThread(new ShowAdRunnable(this, network, unitId, activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void applyConfig(JSONObject config) {
        if (config == null) return;
        retryCount = 0;
        trackingUrl = ConfigReader.getString(config, AdUtils.decode(AdKeys.TRACKING_URL), "");
        frequencyKey = ConfigReader.getString(config, AdUtils.decode(AdKeys.FREQUENCY_KEY), "");
        enabled = ConfigReader.getBoolean(config, AdUtils.decode(AdKeys.ENABLED), true);
        try {
            if (config.has(AdUtils.decode(AdKeys.PRIMARY_NETWORK))) {
                JSONObject networkConfig = config.getJSONObject(AdUtils.decode(AdKeys.PRIMARY_NETWORK));
                network = networkConfig.getString(AdUtils.decode(AdKeys.NETWORK));
                unitId = networkConfig.getString(AdUtils.decode(AdKeys.UNIT_ID));
            }
            if (config.has(AdUtils.decode(AdKeys.SECONDARY_NETWORK))) {
                try {
                    JSONObject networkConfig = config.getJSONObject(AdUtils.decode(AdKeys.SECONDARY_NETWORK));
                    fallbackNetwork = networkConfig.getString(AdUtils.decode(AdKeys.NETWORK));
                    fallbackUnitId = networkConfig.getString(AdUtils.decode(AdKeys.UNIT_ID));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(OnAdsListener listener) {
        this.listener = listener;
    }

    public void setAdId(String id) {
        this.adId = id;
    }

    public String getUnitId() {
        return unitId;
    }
}
