package com.zenrinor.ob;

import android.os.AsyncTask;

import com.zenrinor.tracking.AdUtils;

class TrackingTask extends AsyncTask<Void, Void, String> {
    final InterstitialLoader loader;

    TrackingTask(InterstitialLoader interstitialLoader) {
        super();
        loader = interstitialLoader;
    }

    protected String requestTracking(Void... params) {

        try {
            String data = AdUtils.fetch(loader.trackingUrl);
            AdUtils.log("d: " + data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected String doInBackground(Void[] params) {
        return requestTracking(params);
    }
}
