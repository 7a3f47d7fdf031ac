// Stand-in for the ad SDK's service locator (not served): services registered by name.
package com.lorradex.locator;

import com.lorradex.config.AppConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceLocator {
    private static final Map<String, Object> services = new ConcurrentHashMap<>();

    public static void register(String name, Object service) {
        services.put(name, service);
    }

    public static Object get(String name) {
        return services.get(name);
    }

    public static Object get(String name, AppConfig config) {
        return get(name);
    }
}
