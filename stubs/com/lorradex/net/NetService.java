// Stand-in for the ad SDK's "net" service (not served): gives the network client.
package com.lorradex.net;

public interface NetService {
    NetClient getClient();
}
