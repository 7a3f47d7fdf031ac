// Stand-in for the ad SDK's app log sink (not served): takes log records.
package com.lorradex.applog;

import org.json.JSONObject;

public interface AppLogSink {
    boolean isEnabled();

    int getSeqNumber();

    void log(JSONObject record);
}
