// Stand-in for the ad SDK's app config (not served): opaque.
package com.lorradex.config;

public interface AppConfig {
}
