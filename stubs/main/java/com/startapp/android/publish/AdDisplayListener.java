// Stand-in for com.startapp.android.publish.AdDisplayListener, written for this project.
package com.startapp.android.publish;

public interface AdDisplayListener {
    void adClicked(Ad ad);

    void adDisplayed(Ad ad);

    void adHidden(Ad ad);

    void adNotDisplayed(Ad ad);
}
