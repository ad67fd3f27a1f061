package com.zenrinor.ob;

import android.app.Activity;

import com.zenrinor.tracking.AdKeys;
import com.zenrinor.tracking.AdUtils;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;

class StartAppLoadListener implements AdEventListener {
    final InterstitialLoader loader;
    private final Activity activity;

    StartAppLoadListener(InterstitialLoader interstitialLoader, Activity activity) {
        loader = interstitialLoader;
        this.activity = activity;
    }

    public void onFailedToReceiveAd(Ad ad) {
        if (loader.listener != null) {
            loader.listener.onError(loader.adId);
        }
    }

    public void onReceiveAd(Ad ad) {
        if (loader.listener != null) {
            loader.listener.onLoaded(loader.adId);
        }
        AdUtils.putInt(activity, AdUtils.decode(AdKeys.LAST_INTERSTITIAL_TIME), AdUtils.currentSeconds());
    }
}
