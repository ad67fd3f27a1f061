package com.zenrinor.ob;

public interface OnAdsListener {
    void onError(String adId);
    void onLoaded(String adId);
    void onDismissed(String adId);
}
