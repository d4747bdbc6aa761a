// Stand-in for the StartApp ad SDK's StartAppSDK. It shows no ad and makes no network call; it keeps
// what the app hands it in plain fields.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;

public class StartAppSDK {
    public static String appId;
    public static long consentTimestamp;
    public static Boolean consent;

    /**
     * returnAdsEnabled is ignored here; the StartApp SDK uses it to turn return ads on.
     */
    public static void init(Activity activity, String appId, boolean returnAdsEnabled) {
        StartAppSDK.appId = appId;
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        StartAppSDK.consentTimestamp = timestamp;
        StartAppSDK.consent = enabled;
    }
}
