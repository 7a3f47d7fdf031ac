// Stand-in for the ad SDK's device info (not served): user agent, IPv4.
package com.lorradex.config;

public interface DeviceInfo {
    String getUserAgent(Boolean refresh);

    boolean isIpv4Allowed();
}
