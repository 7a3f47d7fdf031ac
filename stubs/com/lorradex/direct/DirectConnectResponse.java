// Stand-in for the ad SDK's direct-IP response (not served): what came back.
package com.lorradex.direct;

public interface DirectConnectResponse {
    boolean isConnected();

    int getStatusCode();

    String getResponseBody();

    boolean isReusedConnection();

    byte[] getResponseBytes();

    String getStatus();

    Throwable getError();
}
