// Stand-in for the app's ad account settings: no real ad account is configured here.
package app.ad.sdk.core;

public class AdConfig {
    public static String getAppId() {
        return "";
    }
}
