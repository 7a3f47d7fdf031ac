// Stand-in for RxHttp's setup (RxHttpPlugins.init / setDebug; RxHttp is not served): keeps the client and debug flags.
package http.support.config;

import okhttp3.OkHttpClient;

public final class RxHttpConfig {
    public static OkHttpClient okHttpClient;
    public static boolean debug;
    public static boolean segmentPrint;

    public static void setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
    }

    public static void setDebugMode(boolean debugMode, boolean segment) {
        debug = debugMode;
        segmentPrint = segment;
    }
}
