package com.zenrinor.ob;

import com.zenrinor.tracking.AdKeys;
import com.zenrinor.tracking.AdUtils;

class DcmDelayThread extends Thread {
    final AdFrequencyLimiter limiter;

    DcmDelayThread(AdFrequencyLimiter adFrequencyLimiter) {
        super();
        limiter = adFrequencyLimiter;
    }

    public void run() {
        try {
            Thread.sleep(limiter.dcmAd.getDelaySeconds() * 1000);
            limiter.dcmAd.show(limiter.context);
            AdUtils.putInt(limiter.context, AdUtils.decode(AdKeys.LAST_DCM_TIME), AdUtils.currentSeconds());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
