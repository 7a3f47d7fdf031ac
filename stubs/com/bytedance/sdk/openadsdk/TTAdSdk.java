// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): keeps the config it is given and shows no ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdConfig config;

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Succeeds once init has been called, as the real SDK does; fails otherwise. */
    public static void start(Callback callback) {
        if (config == null) {
            callback.fail(4000, "TTAdSdk is not initialized");
        } else {
            callback.success();
        }
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        if (config != null) {
            config.setData(adConfig.getData());
        }
    }

    public static TTAdConfig getConfig() {
        return config;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager() {
        };
    }
}
