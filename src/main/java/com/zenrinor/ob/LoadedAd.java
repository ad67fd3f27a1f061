package com.zenrinor.ob;

public class LoadedAd {
    private InterstitialLoader loader;
    private String adId;

    public LoadedAd(InterstitialLoader loader, String adId){
        this.loader = loader;
        this.adId = adId;
    }

    public InterstitialLoader getLoader() {
        return loader;
    }

    public String getAdId() {
        return adId;
    }
}
