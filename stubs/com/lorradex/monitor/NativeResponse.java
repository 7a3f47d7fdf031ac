// Stand-in for the ad SDK's native ad response (not served): no ads here.
package com.lorradex.monitor;

public interface NativeResponse {
}
