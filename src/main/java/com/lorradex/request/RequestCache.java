package com.lorradex.request;

import android.text.TextUtils;

import com.lorradex.annotation.Keep;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ================ 请求缓存 ================
 */
@Keep({0, 1, 1049, 37})
public final class RequestCache {

  // ==================== 配置变量 ====================

  /** 缓存开关 */
  public static volatile boolean enabled = false;

  /** 缓存有效期（毫秒）*/
  public static volatile long ttlMillis = 60000L;

  /** 上报阈值：totalRequests > minCount（严格大于）才上报 */
  public static volatile int minCount = 0;

  /** 缓存上报监听器（可选） */
  public static volatile Listener listener;

  /**
   * 缓存上报回调接口。
   *
   * <p>用于把缓存统计结果回传给外部，实现
   * “请求数 / matched(时间戳跨度+分类计数) / non-cached(分类计数)”。</p>
   */
  public interface Listener {
    /**
     * 缓存统计摘要回调。
     *
     * @param summary 缓存统计摘要（已计算好）
     */
    void onSummary(Summary summary);

  }

  /** 主上下文弱引用（通过 {@link #setContext} 设置，供 {@link #isAdCached(String)} 和 {@link #countHits(String)} 使用） */
  public static volatile WeakReference<com.lorradex.monitor.RequestContext> contextRef = null;

  // ==================== 缓存运行时数据 ====================

  /** 主请求缓存：key → Entry（LinkedHashMap 对象可变，必须用类锁保护）*/
  public static final LinkedHashMap<String, Entry> entries = new LinkedHashMap<>();

  /** 最后一次触发上报的时间戳（用来判断 TTL）*/
  public static volatile long lastRequestTime = 0L;

  // ==================== 对外 API ====================

  /**
   * 初始化缓存配置。
   *
   * @param minCount   上报触发阈值
   * @param ttlMillis  缓存有效期（毫秒）
   * @param enabled    是否启用
   */
  public static void configure(int minCount, long ttlMillis, boolean enabled) {
    // enabled is written first, so new cacheEntry calls are refused before the map is cleared.
    RequestCache.enabled = enabled;
    // Negative thresholds become 0. A ttl of 0 or below falls back to 60000 ms.
    RequestCache.minCount = Math.max(minCount, 0);
    RequestCache.ttlMillis = ttlMillis <= 0 ? 60000L : ttlMillis;
    if (!enabled) {
      clearEntries();
      // The reset means a later re-enable is not held back by an old report window.
      lastRequestTime = 0L;
      contextRef = null;
    }
  }

  /**
   * 注册缓存上报监听器。
   *
   * @param listener 缓存回调（传 null 表示解绑）
   */
  public static void setListener(Listener listener) {
    RequestCache.listener = listener;
  }

  /**
   * 设置主上下文（供 {@link #isAdCached} 和 {@link #countHits} 使用）。
   * 仅在缓存启用时生效。
   *
   * @param context 主上下文
   */
  public static void setContext(com.lorradex.monitor.RequestContext context) {
    // A null context is ignored rather than unbinding. Only configure(..., false) clears
    // contextRef.
    if (!enabled || context == null) return;
    contextRef = new WeakReference<>(context);
  }

  /**
   * 当前缓存中是否存在与 `ritId` 绑定且未合并的广告请求。
   *
   * <p>语义：检测缓存中存在该 `ritId` 的广告。只有当请求中未进行合并(canMerge=false)时才返回 true。</p>
   *
   * @param ritId 广告位 ID
   * @return true 表示存在未合并的缓存广告；false 表示不存在或读取失败
   */
  public static boolean isAdCached(String ritId) {
    // The volatile field is read once, so the null check and get() use the same reference.
    WeakReference<com.lorradex.monitor.RequestContext> ref = contextRef;
    com.lorradex.monitor.RequestContext ctx = ref == null ? null : ref.get();
    // This returns false once the context has been garbage-collected, as well as when disabled or
    // ritId is empty.
    if (!enabled || ctx == null || TextUtils.isEmpty(ritId)) return false;
    try {
      List<com.lorradex.monitor.RequestRecord> requests = ctx.getRequests();
      // It works on a copy, so the class lock is not held while walking the request list. Any
      // exception below yields false.
      if (hasUnmergedMatch(requests, copyEntries(), ritId)) {
        return true;
      }
    } catch (Exception ignored) {
    }
    return false;
  }

  /**
   * 判断 requests 中是否包含 ritId 匹配且 canMerge=false 的 entry。
   */
  private static boolean hasUnmergedMatch(List<com.lorradex.monitor.RequestRecord> requests, Map<String, Entry> map, String ritId) {
    if (requests == null || map == null) return false;
    for (com.lorradex.monitor.RequestRecord request : requests) {
      String key = getEntryKey(request);
      if (key == null) continue;
      Entry entry = map.get(key);
      // A match needs the same tag key, the same name and canMerge false. Entries stored without a
      // name are named "unknown" and match only that ritId.
      if (entry != null && ritId.equals(Entry.getName(entry)) && !Entry.getCanMerge(entry)) return true;
    }
    return false;
  }

  /**
   * 统计当前缓存中与 `ritId` 绑定的广告请求数量（不考虑 canMerge）。
   *
   * @param ritId 广告位 ID
   * @return 匹配的广告请求数量
   */
  public static int countHits(String ritId) {
    WeakReference<com.lorradex.monitor.RequestContext> ref = contextRef;
    com.lorradex.monitor.RequestContext ctx = ref == null ? null : ref.get();
    if (!enabled || ctx == null || TextUtils.isEmpty(ritId)) return 0;
    try {
      List<com.lorradex.monitor.RequestRecord> requests = ctx.getRequests();
      // canMerge is ignored here. Each record is counted separately, so two records sharing one
      // tag count twice.
      return countMatching(requests, copyEntries(), ritId);
    } catch (Exception ignored) {
    }
    return 0;
  }

  /** 统计 requests 中 ritId 匹配的 entry 数量。 */
  private static int countMatching(List<com.lorradex.monitor.RequestRecord> requests, Map<String, Entry> map, String ritId) {
    if (requests == null) return 0;
    int count = 0;
    for (com.lorradex.monitor.RequestRecord request : requests) {
      Entry entry = findEntry(request, map);
      if (entry != null && ritId.equals(Entry.getName(entry))) count++;
    }
    return count;
  }

  /**
   * 缓存统计摘要（已计算好）。
   */
  @Keep({0, 1, 1049, 174})
  public static final class Summary {
    /** 本次请求总数 */
    public final int totalCount;
    /** matched 列表中命中缓存的数量 */
    public final int matchedCount;
    /** matched 中的最小时间戳（0 表示无） */
    public final long minTimestamp;
    /** matched 中的最大时间戳（0 表示无） */
    public final long maxTimestamp;
    /** matched 中按缓存 name 分类的次数 */
    public final Map<String, Integer> matchedCounts;
    /** nonCached 列表中命中缓存的数量 */
    public final int otherCount;
    /** nonCached 中按缓存 name 分类的次数 */
    public final Map<String, Integer> otherCounts;

    private Summary(
        int totalCount,
        int matchedCount,
        long minTimestamp,
        long maxTimestamp,
        Map<String, Integer> matchedCounts,
        int otherCount,
        Map<String, Integer> otherCounts) {
      this.totalCount = totalCount;
      this.matchedCount = matchedCount;
      this.minTimestamp = minTimestamp;
      this.maxTimestamp = maxTimestamp;
      // These are read-only views, not copies. The maps come fresh from computeStats, so nothing
      // else writes to them.
      this.matchedCounts = Collections.unmodifiableMap(matchedCounts);
      this.otherCount = otherCount;
      this.otherCounts = Collections.unmodifiableMap(otherCounts);
    }
  }

  /**
   * 判断当前请求是否满足缓存上报条件（纯筛选，无副作用）。
   *
   * @return true 表示应执行上报动作
   */
  public static boolean shouldRequest(int totalRequests, long now) {
    // Checks only; it does not set lastRequestTime, so takeSnapshot repeats the test under the
    // lock. The count must be strictly greater: with minCount 0 at least 1 request is needed. A
    // lastRequestTime of 0 means never reported. With ttl 60000 and last 100000, now 150000 gives
    // false and now 160000 gives true.
    if (!enabled || totalRequests <= minCount) return false;
    if (lastRequestTime > 0 && now - lastRequestTime < ttlMillis) return false;
    return true;
  }

  /**
   * 识别 get_ads 请求并写入缓存。
   *
   * @param request        请求 map
   * @param entry          缓存 key（仅 String 生效）
   * @param captchaTime    请求中没有时间戳时使用的默认值
   */
  public static void cacheEntry(Map<String, Object> request, Object entry, long captchaTime) {
    if (!isCacheable(request)) return;
    try {
      storeEntry(request, entry, captchaTime);
    } catch (Exception ignored) {
    }
  }

  /** 是否满足缓存条件（无副作用）。 */
  public static boolean isCacheable(Map<String, Object> request) {
    return enabled && request != null && isGetAds(request);
  }

  /** 清空全部缓存数据（Entry map）。 */
  private static synchronized void clearEntries() {
    entries.clear();
  }

  /** 是否为 get_ads 请求。 */
  private static boolean isGetAds(Map<String, Object> request) {
    Object isGetAds = request.get("is_get_ads");
    // Only a Boolean true counts; the string "true" does not.
    return isGetAds instanceof Boolean && (Boolean) isGetAds;
  }

  /**
   * 将单条 get_ads 请求写入缓存。
   * 由 {@link #cacheEntry} 调用，执行实际的 Entry 构建和存储操作。
   *
   * @param request     请求 map
   * @param entry       缓存 key（仅 String 生效）
   * @param captchaTime 请求中没有时间戳时使用的默认值
   */
  private static synchronized void storeEntry(Map<String, Object> request, Object entry, long captchaTime) {
    // Keys that are not String are dropped without error.
    if (!(entry instanceof String)) return;
    // Any Number is accepted. A Double is truncated by longValue(). Anything else falls back to
    // captchaTime.
    long timestamp = toLongOr(request.get("get_ads_request_ts"), captchaTime);
    String name = readRitName(request);
    boolean canMerge = isTrueValue(request.get("can_merge_same_rit_request"));
    String key = (String) entry;
    // put replaces any entry under the same key. In a LinkedHashMap the key keeps its original
    // insertion position.
    entries.put(key, new Entry(name, timestamp, canMerge));
  }

  /**
   * 移除指定 key 对应的缓存条目（仅 String 生效）。
   *
   * @param entry 缓存 key
   */
  public static void evictKey(Object entry) {
    if (!(entry instanceof String)) return;
    try {
      removeEntry((String) entry);
    } catch (Exception ignored) {
    }
  }

  /**
   * 从缓存 map 中移除 key。
   * 由 evictKey 调用，持锁修改 entries。
   */
  private static synchronized void removeEntry(String key) {
    entries.remove(key);
  }

  /**
   * 构建缓存 Summary（无锁计算）。
   *
   * @param snap        takeSnapshot 返回的快照
   * @param matched     第一组请求列表
   * @param nonCached   第二组请求列表
   * @return Summary（snap 为 null 时返回 null）
   */
  private static Summary buildSummary(Snapshot snap, List<com.lorradex.monitor.RequestRecord> matched, List<com.lorradex.monitor.RequestRecord> nonCached) {
    if (snap == null) return null;
    // Both groups are looked up in the same snapshot. A record present in both lists is counted in
    // each.
    Stats matchedStats = computeStats(matched, Snapshot.getEntries(snap));
    Stats otherStats = computeStats(nonCached, Snapshot.getEntries(snap));
    return new Summary(
        Snapshot.getCount(snap),
        Stats.getCount(matchedStats),
        Stats.getMinTimestamp(matchedStats),
        Stats.getMaxTimestamp(matchedStats),
        Stats.getCounts(matchedStats),
        Stats.getCount(otherStats),
        Stats.getCounts(otherStats)
    );
  }

  /**
   * TTL + 计数检查并快照 entries（持锁）。
   *
   * @return Snapshot（条件不满足时返回 null）
   */
  private static synchronized Snapshot takeSnapshot(int totalRequests, long now) {
    // The check and the lastRequestTime update share one lock. Of two concurrent callers that both
    // pass the gate, only the first gets a snapshot; the second then sees the new timestamp.
    if (!enabled || totalRequests <= minCount) return null;
    if (!isTtlElapsed(now)) return null;
    Snapshot snapshot = new Snapshot(new HashMap<>(entries), totalRequests);
    // The window restarts here, before any listener runs. A null listener or a failing summary
    // still uses up the TTL window.
    lastRequestTime = now;
    return snapshot;
  }

  /**
   * 缓存上报主入口。持锁外构建 summary 再调用 listener。
   *
   * @param totalRequests 总请求数
   * @param matched       第一组请求列表
   * @param nonCached     第二组请求列表
   * @param now           当前时间戳
   */
  public static void reportStats(int totalRequests, List<com.lorradex.monitor.RequestRecord> matched,
      List<com.lorradex.monitor.RequestRecord> nonCached, long now) {
    try {
      // The summary is built and the listener called outside the lock. listener is read once, and
      // its exceptions are swallowed.
      Snapshot snap = takeSnapshot(totalRequests, now);
      Summary summary = buildSummary(snap, matched, nonCached);
      Listener cb = listener;
      if (summary == null || cb == null) return;
      cb.onSummary(summary);
    } catch (Exception ignored) {
    }
  }

  /** 转为 long，不是数字时返回 fallback。 */
  private static long toLongOr(Object value, long fallback) {
    if (value instanceof Long) return (Long) value;
    if (value instanceof Number) return ((Number) value).longValue();
    return fallback;
  }

  /** 读取广告位 ID。 */
  private static String readRitName(Map<String, Object> request) {
    Object name = request.get("get_ads_rit");
    // A missing or empty name becomes "unknown", so all unnamed requests share one count bucket.
    if (name instanceof String && !TextUtils.isEmpty((String) name)) {
      return (String) name;
    }
    return "unknown";
  }

  /** Boolean 类型检查。 */
  private static boolean isTrueValue(Object value) {
    return value instanceof Boolean && (Boolean) value;
  }

  /** TTL 是否已过期。 */
  private static boolean isTtlElapsed(long now) {
    // The test uses >=, so exactly ttlMillis after the last report already counts as elapsed (last
    // 100000, ttl 60000, now 160000 gives true).
    return lastRequestTime <= 0 || now - lastRequestTime >= ttlMillis;
  }

  /**
   * 从请求和缓存快照计算统计（纯函数）。
   */
  private static Stats computeStats(List<com.lorradex.monitor.RequestRecord> requests, Map<String, Entry> map) {
    // The LinkedHashMap keeps names in first-seen order.
    LinkedHashMap<String, Integer> counts = new LinkedHashMap<>();
    // A null list yields count 0, empty counts and 0 for both timestamps, which means none.
    if (requests == null) return new Stats(0, counts, 0L, 0L);
    int count = 0;
    long minTs = 0L;
    long maxTs = 0L;
    for (com.lorradex.monitor.RequestRecord request : requests) {
      Entry entry = findEntry(request, map);
      if (entry == null) continue;
      count++;
      incrementCount(counts, Entry.getName(entry));
      long ts = Entry.getTimestamp(entry);
      // Timestamps of 0 or below add to count but not to min/max. For timestamps 0, 500 and 300,
      // count is 3, min 300 and max 500.
      if (ts > 0) {
        if (minTs <= 0 || ts < minTs) minTs = ts;
        if (ts > maxTs) maxTs = ts;
      }
    }
    return new Stats(count, counts, minTs, maxTs);
  }

  /** 在 LinkedHashMap 中 name 的计数 +1。 */
  private static void incrementCount(LinkedHashMap<String, Integer> counts, String name) {
    Integer count = counts.get(name);
    if (count != null) {
      counts.put(name, count + 1);
    } else {
      counts.put(name, 1);
    }
  }

  /** 从 entries 查找 request 对应的 Entry，null 安全。 */
  private static Entry findEntry(com.lorradex.monitor.RequestRecord request, Map<String, Entry> map) {
    if (map == null) return null;
    try {
      String key = getEntryKey(request);
      // A null key, from a record without a String tag, finds nothing because entries never holds
      // a null key.
      return map.get(key);
    } catch (Exception ignored) {
      return null;
    }
  }

  /** 获取请求的 String key。 */
  private static String getEntryKey(com.lorradex.monitor.RequestRecord request) {
    if (request != null && request.getRequest() != null && request.getRequest().getTag() instanceof String) {
      return (String) request.getRequest().getTag();
    }
    return null;
  }

  /** 拷贝当前 entries 快照（用于纯函数计算，避免长时间持锁）。 */
  private static synchronized Map<String, Entry> copyEntries() {
    // The copy is shallow. Sharing Entry objects is fine because all their fields are final.
    return new HashMap<>(entries);
  }

  /**
   * 缓存条目（广告位 ID、时间戳、canMerge）。
   */
  @Keep({0, 1, 1049, 103})
  public static final class Entry {
    /** 广告位 ID */
    public final String name;
    /** 请求时间戳 */
    public final long timestamp;
    /** 是否允许合并同一广告位的请求 */
    public final boolean canMerge;

    public static long getTimestamp(Entry entry) {
      return entry.timestamp;
    }

    public static boolean getCanMerge(Entry entry) {
      return entry.canMerge;
    }

    public static String getName(Entry entry) {
      return entry.name;
    }

    private Entry(String name, long timestamp, boolean canMerge) {
      this.name = name;
      this.timestamp = timestamp;
      this.canMerge = canMerge;
    }
  }

  /** 缓存快照（TTL 通过后持锁快照）。 */
  @Keep({0, 1, 1049, 100})
  public static final class Snapshot {
    /** 缓存条目快照（已拷贝，无需持锁读取） */
    public final Map<String, Entry> entries;
    /** 请求总数 */
    public final int count;

    public static int getCount(Snapshot snapshot) {
      return snapshot.count;
    }

    public static Map<String, Entry> getEntries(Snapshot snapshot) {
      return snapshot.entries;
    }

    private Snapshot(Map<String, Entry> entries, int count) {
      this.entries = entries;
      this.count = count;
    }
  }

  /** 统计结果（纯函数产出，无锁安全）。 */
  @Keep({0, 1, 1049, 123})
  public static final class Stats {
    /** 命中数量 */
    public final int count;
    /** 分类计数 */
    public final Map<String, Integer> counts;
    /** 最小时间戳 */
    public final long minTimestamp;
    /** 最大时间戳 */
    public final long maxTimestamp;

    public static long getMaxTimestamp(Stats stats) {
      return stats.maxTimestamp;
    }

    public static long getMinTimestamp(Stats stats) {
      return stats.minTimestamp;
    }

    public static int getCount(Stats stats) {
      return stats.count;
    }

    public static Map<String, Integer> getCounts(Stats stats) {
      return stats.counts;
    }

    private Stats(int count, Map<String, Integer> counts,
                  long minTimestamp, long maxTimestamp) {
      this.count = count;
      this.counts = counts;
      this.minTimestamp = minTimestamp;
      this.maxTimestamp = maxTimestamp;
    }
  }


}
