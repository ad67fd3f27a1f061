package com.zenrinor.ob;

import android.app.Activity;

import com.zenrinor.tracking.AdKeys;
import com.zenrinor.tracking.AdUtils;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;

class StartAppDisplayListener implements AdDisplayListener {
    final InterstitialLoader loader;
    private final Activity activity;

    StartAppDisplayListener(InterstitialLoader interstitialLoader, Activity activity) {
        loader = interstitialLoader;
        this.activity = activity;
    }

    public void adClicked(Ad ad) {
    }

    public void adDisplayed(Ad ad) {
        loader.sendTracking(activity);
        AdUtils.putInt(activity, AdUtils.decode(AdKeys.LAST_INTERSTITIAL_TIME), AdUtils.currentSeconds());
    }

    public void adHidden(Ad ad) {
        if (loader.listener != null) {
            loader.listener.onDismissed(loader.adId);
        }
    }

    public void adNotDisplayed(Ad ad) {
    }
}
