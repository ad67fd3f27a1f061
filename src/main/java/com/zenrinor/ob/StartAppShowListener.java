package com.zenrinor.ob;

import android.app.Activity;

import com.zenrinor.tracking.AdKeys;
import com.zenrinor.tracking.AdUtils;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;

class StartAppShowListener implements AdEventListener {
    final InterstitialLoader loader;
    private final Activity activity;
    private final AdDisplayListener displayListener;

    StartAppShowListener(InterstitialLoader interstitialLoader, Activity activity, AdDisplayListener displayListener) {
        loader = interstitialLoader;
        this.activity = activity;
        this.displayListener = displayListener;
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
        loader.startAppAd.showAd(displayListener);
        AdUtils.putInt(activity, AdUtils.decode(AdKeys.LAST_INTERSTITIAL_TIME), AdUtils.currentSeconds());
    }
}
