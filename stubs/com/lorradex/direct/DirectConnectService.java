// Stand-in for the ad SDK's direct-IP connect (not served): sends to an IP.
package com.lorradex.direct;

import java.util.Map;

public interface DirectConnectService {
    DirectConnectResponse send(String url, byte[] body, Map<String, String> headers, String contentType, String host,
            int timeoutMs);
}
