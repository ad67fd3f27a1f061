package com.zenrinor.ob;

import android.app.Activity;

import com.zenrinor.tracking.AdKeys;
import com.zenrinor.tracking.AdUtils;

class NetworkLoadRunnable implements Runnable {
    final InterstitialLoader loader;
    private final Activity activity;

    NetworkLoadRunnable(InterstitialLoader interstitialLoader, Activity activity) {
        loader = interstitialLoader;
        this.activity = activity;
    }

    public void run() {
        if (loader.network.equalsIgnoreCase(AdUtils.decode(AdKeys.NETWORK_GOOGLE))) {
            loader.loadGoogle(activity);
        } else if (loader.network.equalsIgnoreCase(AdUtils.decode(AdKeys.NETWORK_STARTAPP))) {
            loader.loadStartApp(activity);
        }
    }
}
