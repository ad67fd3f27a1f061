// Stand-in for com.startapp.android.publish.StartAppSDK, written for this project.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    static String appId;

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }
}
