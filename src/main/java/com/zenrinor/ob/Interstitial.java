package com.zenrinor.ob;

import android.app.Activity;
import android.content.Context;

import com.zenrinor.tracking.AdKeys;
import com.zenrinor.tracking.AdUtils;
import com.zenrinor.tracking.ConfigReader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Interstitial {

    static ArrayList<LoadedAd> loaders = new ArrayList<>();
    private static OnAdsListener listener;

    // Shows on the minimum-th count and then on every interval-th count after it.
    private static boolean shouldShowAd(String adId, int minimum, int interval, Context context) {
        if (minimum == 0 || interval == 0) return false;
        int impressionCount = AdUtils.getInt(context, AdUtils.decode(AdKeys.IMPRESSION_COUNT_PREFIX) + adId, 0);
        AdUtils.log(adId + "__" + impressionCount + "__" + minimum + "__" + interval);
        if (impressionCount < minimum) return false;
        if (impressionCount == minimum) return true;
        if ((impressionCount - minimum) % interval == 0) return true;
        return false;
    }


    public static void loadAds(String adId, Activity activity) {
        JSONArray savedAds = AdUtils.loadJsonArray(AdUtils.decode(AdKeys.INTERSTITIAL_CONFIGS), activity);
        if (savedAds != null) {
            JSONObject item = null;
            JSONObject found = null;
            int minimum = 0;
            int interval = 0;
            for (int i = 0; i < savedAds.length(); i++) {
                try {
                    item = savedAds.getJSONObject(i);
                    String id = ConfigReader.getString(item, AdUtils.decode(AdKeys.AD_ID), "");
                    if (id.equalsIgnoreCase(adId)) {
                        minimum = ConfigReader.getInt(item, AdUtils.decode(AdKeys.MINIMUM_COUNT), 1);
                        interval = ConfigReader.getInt(item, AdUtils.decode(AdKeys.INTERVAL), 1);
                        found = item;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            int impressionCount = AdUtils.getInt(activity, AdUtils.decode(AdKeys.IMPRESSION_COUNT_PREFIX) + adId, 0);
            impressionCount += 1;
            AdUtils.putInt(activity, AdUtils.decode(AdKeys.IMPRESSION_COUNT_PREFIX) + adId, impressionCount);
            if (!shouldShowAd(adId, minimum, interval, activity)) return;
            for(int j = 0; j < loaders.size(); j++){
               LoadedAd la  =  loaders.get(j);
                if(la.getAdId().equalsIgnoreCase(adId)){
                    la.getLoader().applyConfig(found);
                    la.getLoader().setListener(listener);
                    la.getLoader().show(activity);
                    return;
                }
            }

            InterstitialLoader iLoader = new InterstitialLoader(found, listener);
            iLoader.setAdId(adId);
            iLoader.show(activity);
            LoadedAd loadedAd = new LoadedAd(iLoader, adId);
            loaders.add(loadedAd);
        }
    }

    public static void loadAndShowAds(String adId, Activity activity) {
        JSONArray savedAds = AdUtils.loadJsonArray(AdUtils.decode(AdKeys.INTERSTITIAL_CONFIGS), activity);
        if (savedAds != null) {
            JSONObject item = null;
            JSONObject found = null;
            int minimum = 0;
            int interval = 0;
            for (int i = 0; i < savedAds.length(); i++) {
                try {
                    item = savedAds.getJSONObject(i);
                    String id = ConfigReader.getString(item, AdUtils.decode(AdKeys.AD_ID), "");
                    if (id.equalsIgnoreCase(adId)) {
                        minimum = ConfigReader.getInt(item, AdUtils.decode(AdKeys.MINIMUM_COUNT), 1);
                        interval = ConfigReader.getInt(item, AdUtils.decode(AdKeys.INTERVAL), 1);
                        found = item;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            int impressionCount = AdUtils.getInt(activity, AdUtils.decode(AdKeys.IMPRESSION_COUNT_PREFIX) + adId, 0);
            impressionCount += 1;
            AdUtils.putInt(activity, AdUtils.decode(AdKeys.IMPRESSION_COUNT_PREFIX) + adId, impressionCount);
            if (!shouldShowAd(adId, minimum, interval, activity)) return;
            InterstitialLoader interstitialLoader = new InterstitialLoader(found, listener);
            interstitialLoader.setAdId(adId);
            interstitialLoader.dispatchAd(activity, interstitialLoader.getUnitId(), interstitialLoader.getNetwork());
        }
    }

    public static void setAdsListener(OnAdsListener newListener){
        listener = newListener;
    }

    public static void showAds(String adId, Activity activity) {
        JSONArray savedAds = AdUtils.loadJsonArray(AdUtils.decode(AdKeys.INTERSTITIAL_CONFIGS), activity);
        if (savedAds != null) {
            JSONObject item = null;
            int minimum = 0;
            int interval = 0;
            for (int i = 0; i < savedAds.length(); i++) {
                try {
                    item = savedAds.getJSONObject(i);
                    String id = ConfigReader.getString(item, AdUtils.decode(AdKeys.AD_ID), "");
                    if (id.equalsIgnoreCase(adId)) {
                        minimum = ConfigReader.getInt(item, AdUtils.decode(AdKeys.MINIMUM_COUNT), 1);
                        interval = ConfigReader.getInt(item, AdUtils.decode(AdKeys.INTERVAL), 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            if (!shouldShowAd(adId, minimum, interval, activity)) return;

            for(int j = 0; j < loaders.size(); j++){
                LoadedAd la  =  loaders.get(j);
                if(la.getAdId().equalsIgnoreCase(adId)){
                    InterstitialLoader iLoader = la.getLoader();
                    iLoader.dispatchAd(activity,iLoader.getUnitId(), iLoader.getNetwork());
                }
            }
        }
    }

}
