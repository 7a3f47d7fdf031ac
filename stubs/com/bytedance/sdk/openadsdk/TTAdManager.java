// Stand-in for the Pangle ad SDK's ad manager: no ads are loaded.
package com.bytedance.sdk.openadsdk;

public interface TTAdManager {
}
