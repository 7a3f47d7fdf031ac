/*
 * Decides when log uploads that fail with network errors should fall back to a direct IP
 * connection, and carries out and reports that fallback. recordFailure counts failures per key
 * within a time window. shouldRetryRequest then gates a retry on the error type, any active block
 * and shouldTryIp, which needs configured IPv4 candidates, enough failures and enough log progress
 * since the last attempt. loadIpCandidates reads candidates from settings and sendDirect sends the
 * bytes to one of them; markBlocked suspends the key for five minutes. Failure state lives in
 * static concurrent maps, so every instance shares it per key.
 */
package com.lorradex.netprobe;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.lorradex.annotation.Keep;
import com.lorradex.applog.AppLogReporter;
import com.lorradex.applog.AppLogSink;
import com.lorradex.applog.AppLogger;
import com.lorradex.applog.LogEvent;
import com.lorradex.batch.EventBatch;
import com.lorradex.common.EventUtils;
import com.lorradex.common.HashUtils;
import com.lorradex.common.Logger;
import com.lorradex.config.AppConfig;
import com.lorradex.config.DeviceInfo;
import com.lorradex.config.EmbedAppLog;
import com.lorradex.config.EncryptService;
import com.lorradex.config.MediationSettings;
import com.lorradex.config.SettingsConfig;
import com.lorradex.direct.DirectConnectResponse;
import com.lorradex.direct.DirectConnectService;
import com.lorradex.locator.ServiceLocator;
import com.lorradex.request.LoadResult;
import com.lorradex.support.AllowedEvents;
import com.lorradex.support.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep({0, 1, 177, 37})
public class ConnectProbe {
    public static final byte[] lock = new byte[0];
    // Volatile so the double-checked initialisation in getDeviceId publishes the hashed value to
    // other threads.
    public static volatile String deviceId;
    // Failure count per key, reset when the failure window lapses or the key is blocked.
    public static final Map<String, AtomicInteger> failCounts = new ConcurrentHashMap<>();
    // Wall-clock millis of each key's latest failure, used by recordFailure to decide whether the
    // window has lapsed.
    public static final Map<String, Long> lastFailureTimes = new ConcurrentHashMap<>();
    // Keys for which direct-IP fallback is suspended, mapped to the time the suspension ends.
    public static final Map<String, Long> blockedUntil = new ConcurrentHashMap<>();
    // Sink sequence number captured at the last attempt; shouldTryIp requires the sink to have
    // advanced at least 5 beyond it.
    public static final Map<String, Integer> lastSeqNumbers = new ConcurrentHashMap<>();
    // TimeUtils.now() value at the last attempt, stored as Integer; shouldTryIp requires a gap of
    // at least 5 in the same units.
    public static final Map<String, Integer> lastAttemptTimes = new ConcurrentHashMap<>();
    public AppConfig appConfig;
    public AppLogger appLogger;
    public boolean enabled;

    public final String cypherHeaderName = "x-pglcypher";
    public SettingsConfig settings;
    public AppLogReporter reporter;
    public DeviceInfo deviceInfo;
    public MediationSettings mediationSettings;
    public EncryptService encryptService;
    public EmbedAppLog embedAppLog;

    // Mediation settings, encrypt service and embedded applog are looked up once here, so later
    // methods must cope with any of them being null.
    public ConnectProbe(AppConfig appConfig, AppLogger appLogger, SettingsConfig settings, DeviceInfo deviceInfo, AppLogReporter reporter) {
        this.appConfig = appConfig;
        this.appLogger = appLogger;
        this.settings = settings;
        this.reporter = reporter;
        this.deviceInfo = deviceInfo;
        this.enabled = EventUtils.isEnabled();
        this.mediationSettings = (MediationSettings) ServiceLocator.get("mediation_settings", this.appConfig);
        this.encryptService = (EncryptService) ServiceLocator.get("encrypt_service");
        this.embedAppLog = (EmbedAppLog) ServiceLocator.get("embed_applog", this.appConfig);
    }

    // Checks run cheapest-to-skip first and all must pass. With threshold 10, count 12, sink seq
    // 107, stored seq 100 (gap 7, passes), now 1003 and stored attempt 1000 (gap 3), this returns
    // false.
    private boolean shouldTryIp(String str) {
        if (!hasIpCandidates(str)) return false;
        if (getFailureCount(str) < getFailureThreshold()) return false;
        if (this.appLogger == null || this.appLogger.getSink() == null) return false;
        AppLogSink sink = this.appLogger.getSink();
        if (!sink.isEnabled()) return false;
        Integer seq = lastSeqNumbers.get(str);
        // A key with no recorded sequence counts from 0, so its first fallback only needs the sink
        // to have reached 5.
        if ((sink.getSeqNumber() - (seq == null ? 0 : seq)) < 5) return false;
        Integer attempt = lastAttemptTimes.get(str);
        return (TimeUtils.now() - (attempt == null ? 0 : attempt)) >= 5;
    }

    // A missing setting or a non-positive limit falls back to 10 failures.
    private int getFailureThreshold() {
        int limit = 0;
        if (this.settings != null)
            limit = this.settings.getFailureLimit();
        return limit > 0 ? limit : 10;
    }

    // Snapshots the sequence number and time that shouldTryIp measures its gaps from; without a
    // sink only the time is updated.
    private void recordAttempt(String str) {
        if (this.appLogger != null && this.appLogger.getSink() != null)
            lastSeqNumbers.put(str, this.appLogger.getSink().getSeqNumber());
        lastAttemptTimes.put(str, TimeUtils.now());
    }

    // Lazily hashes the user agent under the class lock. If the user agent is empty nothing is
    // stored, so the next call tries again.
    public static String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            synchronized (ConnectProbe.class) {
                if (TextUtils.isEmpty(deviceId)) {
                    DeviceInfo info = (DeviceInfo) ServiceLocator.get("device_info_new");
                    String d = info.getUserAgent(null);
                    if (!TextUtils.isEmpty(d)) deviceId = HashUtils.hash(d);
                }
            }
        }
        return deviceId;
    }

    private boolean isBlocked(String str) {
        Map<String, Long> blocks = blockedUntil;
        Long until = blocks.get(str);
        if (until == null) return false;
        if (System.currentTimeMillis() < until) return true;
        // Two-argument remove drops only this expired value, so a fresh block stored concurrently
        // by markBlocked survives.
        blocks.remove(str, until);
        return false;
    }

    private boolean hasIpCandidates(String url) {
        if (this.settings == null || TextUtils.isEmpty(url)) return false;
        // Builds the full filtered candidate list just to test it, so IPv6-only or IPv4-disallowed
        // configs count as having no candidates.
        return !loadIpCandidates(url).isEmpty();
    }

    private String detectIpFamily(String str) {
        if (TextUtils.isEmpty(str)) return "ipv4";
        return str.contains(":") ? "ipv6" : "ipv4";
    }

    private int getFailureCount(String str) {
        AtomicInteger num = failCounts.get(str);
        return num == null ? 0 : num.get();
    }

    public int getMaxConnectAttempts() {
        SettingsConfig settings = (SettingsConfig) ServiceLocator.get("csj_settings", this.appConfig);
        // Extended attempts raise the limit from 3 to 4.
        return settings.isExtendedAttempts() ? 4 : 3;
    }

    public boolean isCypherEnabled() {
        EncryptService enc = (EncryptService) ServiceLocator.get("encrypt_service");
        // The encrypt service is fetched fresh here rather than using the field, so its readiness
        // is read at call time.
        return this.mediationSettings != null && !this.mediationSettings.isDisabled() && enc != null && enc.isReady();
    }

    public List<IpCandidate> loadIpCandidates(String configKey) {
        if (this.settings == null || TextUtils.isEmpty(configKey)) return Collections.emptyList();
        JSONArray jsonArray = this.settings.getJsonArray(configKey);
        if (jsonArray == null || jsonArray.length() == 0) return Collections.emptyList();
        List<IpCandidate> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object opt = jsonArray.opt(i);
            if (opt instanceof JSONObject) {
                JSONObject jSONObject = (JSONObject) opt;
                String host = jSONObject.optString("");
                if (!TextUtils.isEmpty(host)) {
                    String family = jSONObject.optString("family", detectIpFamily(host));
                    int priority = jSONObject.optInt("priority", i + 1);
                    list.add(new IpCandidate(host, family, priority));
                }
            } else {
                String host = jsonArray.optString(i);
                if (!TextUtils.isEmpty(host))
                    list.add(new IpCandidate(host, detectIpFamily(host), i + 1));
            }
        }
        if (list.isEmpty()) return Collections.emptyList();
        return selectIpv4Candidates(list);
    }

    public String extractHost(String str) {
        if (TextUtils.isEmpty(str)) return "";
        try {
            // A URI without a host makes getHost return null, which callers catch through
            // TextUtils.isEmpty; a malformed string gives "".
            return URI.create(str).getHost();
        } catch (Throwable ignored) {
        }
        return "";
    }

    public boolean isSuccessResponse(JSONObject jSONObject) {
        try {
            // Compares the message case-insensitively, unlike isSuccessCode.
            return jSONObject != null && jSONObject.optString("message").equalsIgnoreCase("success");
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean isLargeScreen(Context context) {
        try {
            // Compares the size bits against LARGE, so both large and xlarge layouts count.
            return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        } catch (Throwable ignored) {
        }
        return false;
    }

    // Suspends direct-IP fallback for this key for five minutes and resets its failure count.
    public void markBlocked(String str) {
        blockedUntil.put(str, System.currentTimeMillis() + 300000);
        // Stamping the attempt here means that once the block expires, shouldTryIp measures its
        // sequence and time gaps from the moment of blocking.
        recordAttempt(str);
        AtomicInteger num = failCounts.get(str);
        if (num != null) num.set(0);
        lastFailureTimes.remove(str);
    }

    public boolean isSuccessCode(JSONObject jSONObject) {
        try {
            // Either code 20000 or an exact, case-sensitive "success" message counts as success.
            return jSONObject != null && (jSONObject.optInt("code") == 20000 || "success".equals(jSONObject.optString("message")));
        } catch (Throwable ignored) {
        }
        return false;
    }

    public String getDeviceType(Context context) {
        try {
            // The television check runs first, so a large-screen TV is never reported as
            // android_pad; any exception yields "android".
            if (isTelevision(context)) return "";
            if (isLargeScreen(context)) return "android_pad";
        } catch (Throwable ignored) {
        }
        return "android";
    }

    // Returns the ciphertext tagged cypher 3 when encryption yields text, otherwise the plain
    // input tagged cypher 0, including when the service is absent or throws. Empty input returns
    // an empty object.
    public static JSONObject encryptPayload(String str) {
        JSONObject jsonObject = new JSONObject();
        if (TextUtils.isEmpty(str)) return jsonObject;
        try {
            EncryptService enc = (EncryptService) ServiceLocator.get("encrypt_service");
            String encrypted = enc != null ? enc.encrypt(str) : null;
            if (!TextUtils.isEmpty(encrypted)) {
                jsonObject.put("message", encrypted);
                jsonObject.put("cypher", 3);
            } else {
                jsonObject.put("message", str);
                jsonObject.put("cypher", 0);
            }
        } catch (Throwable t) {
            try {
                jsonObject.put("message", str);
                jsonObject.put("cypher", 0);
            } catch (Throwable inner) {
                Logger.log(inner.getMessage());
            }
        }
        return jsonObject;
    }

    public static boolean isTelevision(Context context) {
        try {
            // Masks the UI-mode type bits so night-mode flags do not affect the comparison.
            return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
        } catch (Throwable ignored) {
        }
        return false;
    }

    private List<IpCandidate> selectIpv4Candidates(List<IpCandidate> candidateList) {
        // Without device info, IPv4 is assumed allowed; when it is disallowed the result is always
        // empty.
        boolean ipv4Allowed = deviceInfo == null || deviceInfo.isIpv4Allowed();
        List<IpCandidate> candidates = new ArrayList<>();
        for (IpCandidate candidate : candidateList) {
            if (candidate != null && !TextUtils.isEmpty(candidate.host)) {
                if (!TextUtils.equals("ipv4", candidate.family)) continue;
                if (!ipv4Allowed) continue;
                candidates.add(candidate);
            }
        }
        // Sorts by ascending priority, and Collections.sort is stable, so priorities 3, 1, 2
        // become 1, 2, 3 while equal priorities keep their config order.
        Collections.sort(candidates, new Comparator<IpCandidate>() {
            @Override
            public int compare(IpCandidate ipCandidate, IpCandidate ipCandidate2) {
                return compareCandidates(ipCandidate, ipCandidate2);
            }

            private int compareCandidates(IpCandidate ipCandidate, IpCandidate ipCandidate2) {
                if (ipCandidate.priority == ipCandidate2.priority) return 0;
                return ipCandidate.priority - ipCandidate2.priority;
            }
        });
        return candidates;
    }

    // Null input returns null. The JSON text is encoded with the platform default charset. Closing
    // in finally writes the gzip trailer before toByteArray reads the buffer; after a write error,
    // whatever was buffered is still returned.
    public byte[] gzipJson(JSONObject jSONObject) {
        if (jSONObject == null) return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(8192);
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(baos);
            byte[] bytes = jSONObject.toString().getBytes();
            gzip.write(bytes);
        } catch (Exception ignored) {

        } finally {
            if (gzip != null) try {
                gzip.close();
            } catch (IOException ignored) {
            }
        }
        return baos.toByteArray();
    }

    public void recordFailure(String str) {
        AtomicInteger num = failCounts.get(str);
        if (num == null) {
            num = new AtomicInteger(0);
            // putIfAbsent makes concurrent first failures for a key share one counter instead of
            // overwriting each other.
            AtomicInteger exist = ((ConcurrentHashMap<String, AtomicInteger>) failCounts).putIfAbsent(str, num);
            if (exist != null) num = exist;
        }
        long now = System.currentTimeMillis();
        Map<String, Long> times = lastFailureTimes;
        Long last = times.get(str);
        long window = getFailureWindowMs();
        // With the default 600000 ms window, a last failure at 0 and a new one at 700000, the
        // count resets and this failure counts as 1.
        if (last != null && now - last > window) num.set(0);
        int count = num.incrementAndGet();
        times.put(str, now);
        // Only the first failure of a run records an attempt, which starts the sequence and time
        // gaps that shouldTryIp later checks.
        if (count == 1) recordAttempt(str);
    }

    public boolean shouldRetryRequest(String configKey, LoadResult result) {
        // Only failed results are candidates; success, null input or an empty key never retries.
        if (TextUtils.isEmpty(configKey) || result == null || result.success) return false;
        if (!isNetworkError(result)) return false;
        if (isBlocked(configKey)) return false;
        return shouldTryIp(configKey);
    }

    public long getFailureWindowMs() {
        long window = 0L;
        if (this.settings != null) window = this.settings.getFailureWindow();
        // A non-positive or missing setting gives 600000 ms.
        return window > 0 ? window : 600000;
    }

    public boolean isNetworkError(LoadResult result) {
        if (result == null || result.success) return false;
        Throwable err = result.error;
        // Only these three throwable types count; any other error, or none, makes
        // shouldRetryRequest return false.
        return err instanceof UnknownHostException || err instanceof SocketTimeoutException || err instanceof NullPointerException;
    }

    // Returns null for unusable input, a URL without a host or a missing service. Otherwise the
    // original URL, with its headers plus a User-Agent, goes to the candidate's host with a fixed
    // 10000 passed as the last argument.
    public ConnectResult sendDirect(String url, byte[] bytes, Map<String, String> headers, String contentType, IpCandidate candidate) {
        if (TextUtils.isEmpty(url) || bytes == null || candidate == null || TextUtils.isEmpty(candidate.host))
            return null;
        String host = extractHost(url);
        if (TextUtils.isEmpty(host)) return null;
        DirectConnectService service = (DirectConnectService) ServiceLocator.get("direct_connect");
        if (service == null) return null;

        DirectConnectResponse response = service.send(url, bytes, withUserAgent(headers), contentType, candidate.host, 10000);
        if (response == null)
            return new ConnectResult(false, 0, null, false, null, "error", new IllegalStateException("direct_connect_service_null"), candidate);
        return new ConnectResult(response, candidate);
    }

    // Skips null events and events whose name is empty or not in AllowedEvents. A JSON error drops
    // only that event. Null or empty input gives null, but input that is entirely filtered out
    // gives an empty array.
    private JSONArray buildEventsArray(List<LogEvent> events) {
        if (events == null || events.isEmpty()) return null;
        JSONArray arr = new JSONArray();
        for (LogEvent e : events) {
            if (null == e) continue;
            String name = EventUtils.eventName(e);
            if (TextUtils.isEmpty(name) || !AllowedEvents.events.contains(name)) continue;
            try {
                JSONObject jo = new JSONObject();
                jo.put("event", name);
                JSONObject params = EventUtils.getRequestIds(e.getParams());
                if (null != params) {
                    jo.put("req_id", params.optString("req_id"));
                    jo.put("", params.optString(""));
                    jo.put("", params.optString(""));
                    jo.put("", params.optString(""));
                    jo.put("ad_slot_type", params.optInt("ad_slot_type"));
                }
                JSONObject sessions = EventUtils.getSessionInfo(e);
                if (null != sessions) {
                    jo.put("sdk_event_index", sessions.optInt("sdk_event_index"));
                    jo.put("sdk_session_id", sessions.optString("sdk_session_id"));
                }
                arr.put(jo);
            } catch (Throwable ignored) {
            }
        }
        return arr;
    }

    public String describeError(Throwable th, String str) {
        // When a throwable is given, str is ignored. SocketTimeoutException("timeout") becomes
        // "SocketTimeoutException:timeout", and a throwable without a message gives just the
        // simple class name.
        if (th == null) return str == null ? "" : str;
        StringBuilder sb = new StringBuilder();
        sb.append(th.getClass().getSimpleName());
        if (!TextUtils.isEmpty(th.getMessage())) sb.append(":").append(th.getMessage());
        return sb.toString();
    }

    public String formatCandidate(IpCandidate candidate, String suffix) {
        StringBuilder url = new StringBuilder();
        url.append(candidate.host).append(" ").append(candidate.family);
        if (!TextUtils.isEmpty(suffix)) url.append(" ").append(suffix);
        return url.toString();
    }

    private Map<String, String> withUserAgent(Map<String, String> headers) {
        // Copies into a new map so the caller's headers are never modified; a User-Agent already
        // supplied by the caller takes precedence.
        Map<String, String> merged = new HashMap<>();
        if (headers != null) merged.putAll(headers);
        if (deviceInfo != null && !merged.containsKey("User-Agent"))
            merged.put("User-Agent", deviceInfo.getUserAgent(false));
        return merged;
    }

    // Logs an exception record under the applog_failed scene, with the bucket, error text, direct
    // IP, connect outcome and filtered events nested under "object". Without a sink nothing is
    // sent, and any JSON failure drops the report silently.
    public void reportFailure(String scene, Throwable err, List<LogEvent> events, String ip, boolean didConnect) {
        if (appLogger == null || appLogger.getSink() == null) return;
        JSONObject root = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            root.put("type", "exception");
            root.put("scene", "applog_failed");
            data.put("bucket", scene);
            if (null != err) data.put("error_msg", describeError(err, err.getMessage()));
            if (!TextUtils.isEmpty(ip)) data.put("direct_ip", ip);
            data.put("connect_result", didConnect ? "success" : "failed");
            JSONArray arr = buildEventsArray(events);
            if (null != arr) {
                // The count reflects the filtered events, not the input list size.
                data.put("event_count", arr.length());
                data.put("events", arr);
            }
            root.put("object", data);
            appLogger.getSink().log(root);
        } catch (Throwable ignored) {
        }
    }

    public static String dpiToBucket(int dpi) {
        switch (dpi) {
            case 120:
                return "";
            case 160:
                return "";
            case 240:
                return "";
            case 320:
                return "";
            case 480:
                return "";
            case 640:
                return "";

        }
        return "";
    }

    public EventBatch getBodyForEvents(List<LogEvent> list) {
        return null;
    }

    public String getContentType(int cypher) {
        // Cypher values of 4 and above get the bare octet-stream type; lower values carry the
        // extra tt-data parameter.
        return cypher >= 4 ? "application/octet-stream" : "application/octet-stream;tt-data=a";
    }

    // Immutable outcome of one direct-IP send, carrying the candidate that was tried so callers
    // can report which address was used.
    @Keep({0, 1, 177, 123})
    public static final class ConnectResult {
        public final boolean connected;
        public final int statusCode;
        public final String responseBody;
        public final boolean reusedConnection;
        public final byte[] responseBytes;
        public final String status;
        public final Throwable error;
        public final IpCandidate candidate;

        // A null response yields a disconnected result with status "error" and no throwable; the
        // candidate is kept in both branches.
        public ConnectResult(DirectConnectResponse response, IpCandidate candidate) {
            if (response == null) {
                this.connected = false;
                this.statusCode = 0;
                this.responseBody = null;
                this.reusedConnection = false;
                this.responseBytes = null;
                this.status = "error";
                this.error = null;
            } else {
                this.connected = response.isConnected();
                this.statusCode = response.getStatusCode();
                this.responseBody = response.getResponseBody();
                this.reusedConnection = response.isReusedConnection();
                this.responseBytes = response.getResponseBytes();
                this.status = response.getStatus();
                this.error = response.getError();
            }
            this.candidate = candidate;
        }

        // Field-by-field constructor, used by sendDirect to build a failure with an explicit
        // error.
        public ConnectResult(boolean z, int i, String str, boolean z2, byte[] bArr, String str2, Throwable th, IpCandidate candidate) {
            this.connected = z;
            this.statusCode = i;
            this.responseBody = str;
            this.reusedConnection = z2;
            this.responseBytes = bArr;
            this.status = str2;
            this.error = th;
            this.candidate = candidate;
        }
    }

    // One configured direct-IP target: the host address, its family ("ipv4" or "ipv6"), and a
    // priority where lower values sort first.
    @Keep({0, 1, 177, 174})
    public static final class IpCandidate {
        public final String host;
        public final String family;
        public final int priority;

        public IpCandidate(String str, String str2, int i) {
            this.host = str;
            this.family = str2;
            this.priority = i;
        }
    }
}
