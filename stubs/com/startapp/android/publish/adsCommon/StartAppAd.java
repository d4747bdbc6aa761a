// Stand-in for the StartApp ad SDK's StartAppAd. It shows no ad and makes no network call; it keeps
// what the app hands it in plain fields.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.os.Bundle;

import com.startapp.android.publish.ads.splash.SplashConfig;

public class StartAppAd {
    public static boolean splashEnabled = true;
    public static SplashConfig splashConfig;
    public static AutoInterstitialPreferences autoInterstitialPreferences;
    public static boolean autoInterstitialEnabled = true;

    public static void onBackPressed(Activity activity) {
    }

    public static void disableSplash() {
        splashEnabled = false;
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        splashConfig = config;
    }

    public static void setAutoInterstitialPreferences(AutoInterstitialPreferences preferences) {
        autoInterstitialPreferences = preferences;
    }

    public static void disableAutoInterstitial() {
        autoInterstitialEnabled = false;
    }

    public static void enableAutoInterstitial() {
        autoInterstitialEnabled = true;
    }
}
