// Stand-in for the StartApp ad SDK's AutoInterstitialPreferences: keeps the value it is given.
package com.startapp.android.publish.adsCommon;

public class AutoInterstitialPreferences {
    public int secondsBetweenAds;

    public AutoInterstitialPreferences setSecondsBetweenAds(int seconds) {
        secondsBetweenAds = seconds;
        return this;
    }
}
