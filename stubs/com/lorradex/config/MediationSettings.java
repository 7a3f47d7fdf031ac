// Stand-in for the ad SDK's mediation settings (not served): on or off.
package com.lorradex.config;

public interface MediationSettings {
    boolean isDisabled();
}
