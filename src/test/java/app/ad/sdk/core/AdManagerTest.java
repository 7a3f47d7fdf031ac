/*
 * Robolectric tests of AdManager's personal-ads flag and its start retry, and of the HTTP client
 * set up by HttpInitializer keeping cookies across a rebuild. Each test starts from reset static
 * flags and a freshly initialised SDK, and callback outcomes are collected in order.
 */
package app.ad.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import app.utils.HttpInitializer;
import http.support.config.RxHttpConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import tai.mengzhu.circle.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final List<String> results = new ArrayList<>();
    /**
     * Records only which callback ran, so the tests compare the sequence of outcomes.
     */
    private final TTAdSdk.Callback callback = new TTAdSdk.Callback() {
        @Override
        public void success() {
            results.add("success");
        }

        @Override
        public void fail(int code, String message) {
            results.add("fail");
        }
    };

    @Before
    public void freshSdk() {
        // AdManager's flags are static, so they are cleared before every test to keep the tests
        // independent.
        AdManager.initialized = false;
        AdManager.started = false;
        TTAdSdk.init(App.getContext(), null);
    }

    @Test
    public void personalAdsFlagIsStoredAndSentToTheSdk() {
        // The assertions pin the default to on, the JSON sent at init, the stored preference, and
        // both the SDK's config and a newly built config after each toggle.
        assertTrue("on by default", AdManager.isPersonalAdsEnabled());
        AdManager.init(callback);
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"1\"}]", TTAdSdk.getConfig().getData());

        AdManager.setPersonalAdsEnabled(false);
        assertFalse(App.getContext().getSharedPreferences("ADNotice", 0).getBoolean("isOpen", true));
        assertFalse(AdManager.isPersonalAdsEnabled());
        assertTrue(TTAdSdk.getConfig().getData().contains("\"value\":\"0\""));
        assertTrue(AdManager.createAdConfig().getData().contains("\"value\":\"0\""));

        AdManager.setPersonalAdsEnabled(true);
        assertTrue(TTAdSdk.getConfig().getData().contains("\"value\":\"1\""));
    }

    @Test
    public void failedStartLetsALaterStartRetry() {
        AdManager.startSdk(callback); // not initialised: the SDK refuses
        assertFalse(AdManager.started);
        AdManager.init(callback);
        assertTrue(AdManager.initialized && AdManager.started);
        AdManager.startSdk(callback); // already started: answered at once
        // Outcomes in order: the refused early start, the start made by init, then the answer to
        // the repeat call.
        assertEquals(List.of("fail", "success", "success"), results);
    }

    @Test
    public void httpCookiesOutliveTheClient() throws Exception {
        // Port 0 lets the system choose a free port; the handler echoes the request's Cookie
        // header and sets a one-hour sid cookie.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            exchange.getResponseHeaders().add("Set-Cookie", "sid=abc; Max-Age=3600; Path=/");
            // String.valueOf turns a missing header into the text "null", which the first request
            // expects.
            byte[] body = String.valueOf(cookie).getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            assertEquals("null", get(RxHttpConfig.okHttpClient, url)); // App.onCreate set up the client
            // The rebuilt client must pick up the cookie saved from the first response, which the
            // second request then carries.
            HttpInitializer.init(App.getContext()); // a new start reads the saved cookies
            assertEquals("sid=abc", get(RxHttpConfig.okHttpClient, url));
        } finally {
            server.stop(0);
        }
    }

    private static String get(OkHttpClient client, String url) throws Exception {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // try-with-resources closes the response after its body is read.
            return response.body().string();
        }
    }
}
