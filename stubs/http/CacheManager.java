// Stand-in for RxHttp's cache settings (RxHttpPlugins.setCache / setExcludeCacheKeys; RxHttp is not served):
// keeps the cache folder, size, mode and the query key left out of cache keys.
package http;

import java.io.File;

import rxhttp.wrapper.cahce.CacheMode;

public final class CacheManager {
    public static File cacheDir;
    public static long maxSize;
    public static CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    public static String excludedKey;

    public static void init(File dir, long size, CacheMode mode) {
        cacheDir = dir;
        maxSize = size;
        cacheMode = mode;
    }

    public static void setCacheKey(String key) {
        excludedKey = key;
    }
}
