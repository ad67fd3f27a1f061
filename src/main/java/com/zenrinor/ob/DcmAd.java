package com.zenrinor.ob;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zenrinor.tracking.AdKeys;
import com.zenrinor.tracking.AdUtils;
import com.zenrinor.tracking.ConfigReader;

import org.json.JSONObject;

public class DcmAd {
    private String url = "";
    private int delaySeconds = 0;

    public DcmAd(JSONObject entry) {
        if (entry != null) {
            url = ConfigReader.getString(entry, AdUtils.decode(AdKeys.DCM_URL), "");
            delaySeconds = ConfigReader.getInt(entry, AdUtils.decode(AdKeys.DCM_DELAY), 0);
        }
    }

    public int getDelaySeconds() {
        return delaySeconds;
    }

    public void show(Context context) {
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
