// Stand-in for the ad SDK's log event (not served): its parameters.
package com.lorradex.applog;

import org.json.JSONObject;

public interface LogEvent {
    JSONObject getParams();
}
