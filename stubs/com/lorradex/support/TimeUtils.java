// Stand-in for the ad SDK's clock (not served): seconds since the epoch.
package com.lorradex.support;

public final class TimeUtils {
    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
