// Stand-in for the ad SDK's app log (not served): gives the log sink.
package com.lorradex.applog;

public interface AppLogger {
    AppLogSink getSink();
}
