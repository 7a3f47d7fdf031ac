// Stand-in for the ad SDK's settings (not served): failure limits and lists.
package com.lorradex.config;

import org.json.JSONArray;

public interface SettingsConfig {
    int getFailureLimit();

    JSONArray getJsonArray(String key);

    boolean isExtendedAttempts();

    long getFailureWindow();
}
