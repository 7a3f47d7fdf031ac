// Stand-in for the ad SDK's service locator (not served): the SDK's services are not here, so none is found.
package com.lorradex.locator;

import com.lorradex.config.AppConfig;

public final class ServiceLocator {

    public static Object get(String name) {
        return null;
    }

    public static Object get(String name, AppConfig config) {
        return get(name);
    }
}
