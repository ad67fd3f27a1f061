package com.zenrinor.ob;

import android.app.Activity;

import com.zenrinor.tracking.AdKeys;
import com.zenrinor.tracking.AdUtils;

class ShowAdRunnable implements Runnable {
    final InterstitialLoader loader;
    private final String network;
    private final String unitId;
    private final Activity activity;

    ShowAdRunnable(InterstitialLoader interstitialLoader, String network, String unitId, Activity activity) {
        loader = interstitialLoader;
        this.network = network;
        this.unitId = unitId;
        this.activity = activity;
    }

    public void run(){
        if (this.network.equalsIgnoreCase(AdUtils.decode(AdKeys.NETWORK_GOOGLE))) {
            loader.showGoogle(this.unitId, activity);
        } else if (this.network.equalsIgnoreCase(AdUtils.decode(AdKeys.NETWORK_STARTAPP))) {
            loader.showStartApp(this.unitId, activity);
        }
    }
}
