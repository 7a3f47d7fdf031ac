// Stand-in for the ad SDK's request record (not served): one request and its tag.
package com.lorradex.monitor;

public interface RequestRecord {
    Request getRequest();

    interface Request {
        Object getTag();
    }
}
