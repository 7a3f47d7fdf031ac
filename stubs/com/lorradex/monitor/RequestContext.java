// Stand-in for the ad SDK's request monitor (not served): the requests under way.
package com.lorradex.monitor;

import java.util.List;

public interface RequestContext {
    List<RequestRecord> getRequests();
}
