// Stand-in for com.startapp.android.publish.StartAppAd, written for this project.
// No network: a load answers later on the main looper, received when StartAppSDK.init
// had a non-empty app id, else failed. A show reports displayed, then hidden later.
package com.startapp.android.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StartAppAd extends Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public void loadAd(final AdEventListener listener) {
        handler.post(new Runnable() {
            public void run() {
                ready = StartAppSDK.appId != null && StartAppSDK.appId.length() > 0;
                if (ready) {
                    listener.onReceiveAd(StartAppAd.this);
                } else {
                    listener.onFailedToReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(final AdDisplayListener listener) {
        if (!ready) {
            listener.adNotDisplayed(this);
            return;
        }
        ready = false;
        listener.adDisplayed(this);
        handler.post(new Runnable() {
            public void run() {
                listener.adHidden(StartAppAd.this);
            }
        });
    }
}
