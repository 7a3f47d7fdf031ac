// Stand-in for the ad SDK's logger (not served): writes to logcat.
package com.lorradex.common;

import android.util.Log;

public final class Logger {
    public static void log(String message) {
        Log.d("lorradex", String.valueOf(message));
    }
}
