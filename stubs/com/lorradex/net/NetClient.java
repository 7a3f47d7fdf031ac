// Stand-in for the ad SDK's network client (not served): makes CallBuilders.
package com.lorradex.net;

import com.lorradex.call.CallBuilder;

public interface NetClient {
    CallBuilder newBuilder(int mode);

    CallBuilder newBuilderForUrl(String url);
}
