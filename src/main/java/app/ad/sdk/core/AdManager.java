/*
 * Initializes and starts the TTAdSdk once per process, using two static flags, and passes the
 * start result on to a caller's callback. The init path reads the stored personalized-ads choice
 * from the "ADNotice" preferences and encodes it as a one-item JSON array in the config.
 * setPersonalAdsEnabled writes the same preference key and pushes an updated config to the running
 * SDK. init and initSdk call TTAdSdk.init before starting; calling startSdk directly skips
 * initialization.
 */
package app.ad.sdk.core;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

import tai.mengzhu.circle.App;

public class AdManager {
    /**
     * Set once TTAdSdk.init has been called and never reset, so later initSdk calls go straight to
     * startSdk.
     */
    public static boolean initialized = false;
    /**
     * Set when a start is requested, not when it succeeds, and cleared only by the fail path.
     */
    public static boolean started = false;
    
    public static void init(TTAdSdk.Callback callback) {
        initSdk(callback);
    }
    
    public static void initSdk(TTAdSdk.Callback callback) {
        if (!initialized) {
            TTAdSdk.init(App.getContext(), createAdConfig());
            initialized = true;
        }
        startSdk(callback);
    }
    
    public static void startSdk(TTAdSdk.Callback callback) {
        if (!started) {
            // Marking started before the asynchronous result prevents a second TTAdSdk.start while
            // one is still pending.
            started = true;
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void fail(int code, String message) {
                    // Clearing the flag lets a later startSdk call retry the start.
                    setStarted(false);
                    if (callback != null) {
                        callback.fail(code, message);
                    }
                }
                
                @Override
                public void success() {
                    if (callback != null) {
                        callback.success();
                    }
                }
            });
        } else {
            // When a start has already succeeded or is still in flight, the caller gets success at
            // once without waiting for the SDK's outcome.
            if (callback != null) {
                callback.success();
            }
        }
    }
    
    /**
     * The personal-ads value comes from the stored preference, which defaults to enabled when
     * nothing has been saved.
     */
    public static TTAdConfig createAdConfig() {
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAppId())
                .directDownloadNetworkType()
                .data(buildPersonalAdsData(isPersonalAdsEnabled()))
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(false)
                .build();
    }
    
    public static void setPersonalAdsEnabled(boolean enabled) {
        App.getContext()
           .getSharedPreferences("ADNotice", 0)
           .edit()
           .putBoolean("isOpen", enabled)
           .apply();
        
        // A config carrying only the data field is sent to the running SDK, so the change applies
        // without initializing again.
        TTAdConfig config = new TTAdConfig.Builder()
                .data(buildPersonalAdsData(enabled))
                .build();
        TTAdSdk.updateAdConfig(config);
    }
    
    /**
     * true gives [{"name":"personal_ads_type","value":"1"}] and false gives the same with "0"; on
     * a JSON exception it returns an empty string.
     */
    public static String buildPersonalAdsData(boolean enabled) {
        try {
            JSONArray dataArray = new JSONArray();
            JSONObject dataItem = new JSONObject();
            dataItem.put("name", "personal_ads_type");
            dataItem.put("value", enabled ? "1" : "0");
            dataArray.put(dataItem);
            return dataArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    /**
     * Reads the same "ADNotice"/"isOpen" key that setPersonalAdsEnabled writes, returning true
     * when unset.
     */
    public static boolean isPersonalAdsEnabled() {
        return App.getContext()
                  .getSharedPreferences("ADNotice", 0)
                  .getBoolean("isOpen", true);
    }
    
    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Returns the value just stored.
     */
    public static boolean setStarted(boolean s) {
        started = s;
        return started;
    }
}
