// Stand-in for the ad SDK's app log reporter (not served): opaque.
package com.lorradex.applog;

public interface AppLogReporter {
}
