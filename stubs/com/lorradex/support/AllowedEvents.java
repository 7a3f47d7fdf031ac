// Stand-in for the ad SDK's reportable events (not served): none are reported here (no ads).
package com.lorradex.support;

import java.util.Collection;
import java.util.HashSet;

public final class AllowedEvents {
    public static final Collection<String> events = new HashSet<>();
}
