// Stand-in for the StartApp ad SDK's SplashConfig: keeps the theme it is given.
package com.startapp.android.publish.ads.splash;

public class SplashConfig {
    public Theme theme;

    public SplashConfig setTheme(Theme theme) {
        this.theme = theme;
        return this;
    }

    /**
     * Only SKY here; the StartApp SDK's Theme has more values.
     */
    public enum Theme {
        SKY
    }
}
