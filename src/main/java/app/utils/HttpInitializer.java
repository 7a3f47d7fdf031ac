/*
 * Builds one OkHttp client and registers it with the RxHttp configuration, with persistent
 * cookies, ten-second connect, read and write timeouts, and the socket factory from HttpSetup.
 * Init then enables debug logging and a cache stored under the external cache directory.
 */
package app.utils;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.wrapper.cahce.CacheMode;

import http.CacheManager;
import http.support.config.RxHttpConfig;
import http.support.cookie.PersistentCookieJar;
import http.support.ssl.HttpSetup;

public class HttpInitializer {

    public static void init(Application context) {
        File cookieCache = new File(context.getExternalCacheDir(), "RxHttpCookie");
        HttpSetup.SslConfig sslConfig = HttpSetup.getSslConfig();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new PersistentCookieJar(cookieCache))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager)
                .build();
        RxHttpConfig.setOkHttpClient(okHttpClient);
        //调试模式
        RxHttpConfig.setDebugMode(true, true);
        //设置缓存
        CacheManager.init(new File(context.getExternalCacheDir(), "RxHttpCache"), 100000L,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CacheManager.setCacheKey("time");
    }

}
