// Stand-in for the ad SDK's call builder (not served): builds a Call.
package com.lorradex.call;

public interface CallBuilder {
    Call build();

    CallBuilder prepare();

    CallBuilder setMode(int mode);

    CallBuilder setParams(String gRk, String gRs);
}
