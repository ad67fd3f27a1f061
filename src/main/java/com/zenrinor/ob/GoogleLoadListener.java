package com.zenrinor.ob;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.zenrinor.me.MeActivity;
import com.zenrinor.tracking.AdKeys;
import com.zenrinor.tracking.AdUtils;

class GoogleLoadListener extends AdListener {
    final InterstitialLoader loader;
    private final Activity activity;

    GoogleLoadListener(InterstitialLoader interstitialLoader, Activity activity) {
        super();
        loader = interstitialLoader;
        this.activity = activity;
    }

    public void onAdClosed() {
        if (activity.getClass().getName().equalsIgnoreCase(MeActivity.class.getName())) {
            activity.finish();
        }
        if (loader.listener != null) {
            loader.listener.onDismissed(loader.adId);
        }

    }

    public void onAdFailedToLoad(int errorCode) {
        if (loader.retryCount < 1) {
            loader.retryCount++;
            loader.dispatchAd(activity, loader.fallbackUnitId, loader.fallbackNetwork);
        }
        if (loader.listener != null) {
            loader.listener.onError(loader.adId);
        }
    }

    public void onAdLeftApplication() {
        if (activity.getClass().getName().equalsIgnoreCase(MeActivity.class.getName())) {
            activity.finish();
        }
        if (loader.listener != null) {
            loader.listener.onDismissed(loader.adId);
        }
    }

    public void onAdLoaded() {

        if (loader.listener != null) {
            loader.listener.onLoaded(loader.adId);
        }

    }

    public void onAdOpened() {
        if (activity.getClass().getName().equalsIgnoreCase(MeActivity.class.getName())) {
            activity.finish();
        }
        AdUtils.putInt(activity, AdUtils.decode(AdKeys.LAST_INTERSTITIAL_TIME), AdUtils.currentSeconds());
    }
}
