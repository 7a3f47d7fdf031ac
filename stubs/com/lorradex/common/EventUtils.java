// Stand-in for the ad SDK's event helpers (not served): event upload is off in this build.
package com.lorradex.common;

import com.lorradex.applog.LogEvent;

import org.json.JSONObject;

public final class EventUtils {
    public static boolean isEnabled() {
        return false;
    }

    public static String eventName(LogEvent event) {
        JSONObject params = event.getParams();
        return params == null ? null : params.optString("event", null);
    }

    public static JSONObject getRequestIds(JSONObject params) {
        return params;
    }

    public static JSONObject getSessionInfo(LogEvent event) {
        return event.getParams();
    }
}
