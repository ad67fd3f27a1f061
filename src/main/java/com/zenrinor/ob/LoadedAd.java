package com.zenrinor.ob;

public class LoadedAd {
    private InterstitialLoader loader;
    private String adUnitId;

    public LoadedAd(InterstitialLoader loader, String adUnitId){
        this.loader = loader;
        this.adUnitId = adUnitId;
    }

    public InterstitialLoader getLoader() {
        return loader;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
