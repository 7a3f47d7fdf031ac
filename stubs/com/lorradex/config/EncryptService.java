// Stand-in for the ad SDK's encrypt service (not served): encrypts payloads.
package com.lorradex.config;

public interface EncryptService {
    boolean isReady();

    String encrypt(String text);
}
