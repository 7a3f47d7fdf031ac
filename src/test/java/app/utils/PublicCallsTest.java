/*
 * Plain JUnit checks, without Robolectric, of the app's static helpers. They cover file naming and
 * deletion, the voice filter list run through the host's ffmpeg, which flags each MessageEvent
 * factory sets, and okio's stream functions called from Java through StreamsKt. They also cover
 * RequestCache, whose static configuration, entries and listener carry state from one call to the
 * next. The test resets that state at its end by turning the cache off and clearing the listener.
 */
package app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorradex.monitor.RequestRecord;
import com.lorradex.request.RequestCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSink;
import okio.Sink;
import okio.StreamsKt;
import tai.mengzhu.circle.entity.MessageEvent;
import tai.mengzhu.circle.entity.TransformTypeModel;

import org.junit.Test;

/** Rules of the app's public helper calls: FileUtils, TransformTypes, MessageEvent, StreamsKt (okio), RequestCache. */
public class PublicCallsTest {

    @Test
    public void fileUtilsNamesFilesAndDeletes() throws Exception {
        // The name must be eight digits, an underscore, six digits, an underscore and a five-digit
        // number with no leading zero.
        assertTrue(FileUtils.generateTimestampName().matches("\\d{8}_\\d{6}_[1-9]\\d{4}"));
        assertTrue(FileUtils.formatTimestamp("").matches("\\d{8}_[1-9]\\d{4}"));
        // With the pattern "yyyy", the formatted part becomes a four-digit year starting with 20,
        // and the five-digit number follows it.
        assertTrue(FileUtils.formatTimestamp("yyyy").matches("20\\d{2}_\\d{5}"));

        File dir = Files.createTempDirectory("fu").toFile();
        File file = new File(dir, "a.mp3");
        assertTrue(file.createNewFile());
        // deleteFile refuses a folder that still holds a file. The folder is deleted at the end,
        // once the file inside it is gone.
        assertFalse("a folder with a file in it is not deleted", FileUtils.deleteFile(dir.getPath()));
        assertTrue(FileUtils.deleteFile(file.getPath()));
        assertFalse(file.exists());
        // A path that no longer exists and a null path both return true.
        assertTrue("nothing to delete counts as deleted", FileUtils.deleteFile(file.getPath()));
        assertTrue(FileUtils.deleteFile(null));
        assertTrue(FileUtils.deleteFile(dir.getPath()));
    }

    @Test
    public void transformTypesAreEightVoicesWithWorkingFilters() throws Exception {
        List<TransformTypeModel> types = TransformTypes.getTransformTypes();
        List<String> names = new ArrayList<>();
        for (TransformTypeModel t : types) names.add(t.getType());
        assertEquals(Arrays.asList("正常", "搞怪", "大叔", "萝莉", "机器人", "空灵", "混合", "恐怖"), names);
        // The voices come in this fixed order of eight, and only the first one, with no filter, is
        // skipped in the loop below.
        assertNull("the normal voice has no filter", types.get(0).getCmd());
        for (TransformTypeModel t : types.subList(1, types.size())) {
            // Each filter string is passed to -af over a 0.3 s sine at 48 kHz and the output goes
            // to the null muxer. Exit code 0 shows that ffmpeg accepted and ran the filter.
            Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                    "sine=frequency=440:duration=0.3:sample_rate=48000", "-af", t.getCmd(), "-f", "null", "-")
                    .redirectErrorStream(true).start();
            // stderr is merged into this stream, so a failing voice's assertion message shows
            // ffmpeg's error text.
            String out = new String(p.getInputStream().readAllBytes());
            assertEquals(t.getType() + ": " + out, 0, p.waitFor());
        }
    }

    @Test
    public void messageEventsCarryOneFlag() {
        // Each factory sets exactly one of the three flags; hasPermissions follows only the
        // argument given to refreshMain2Event.
        MessageEvent user = MessageEvent.refreshUserEvent();
        MessageEvent main = MessageEvent.refreshMain2Event(true);
        MessageEvent record = MessageEvent.soundRecordTurnEvent();
        assertTrue(user.isRefreshUser() && !user.isRefreshMain2() && !user.isSoundRecordTurn());
        assertTrue(main.isRefreshMain2() && !main.isRefreshUser() && !main.isSoundRecordTurn());
        assertTrue(record.isSoundRecordTurn() && !record.isRefreshUser() && !record.isRefreshMain2());
        assertTrue(main.isHasPermissions());
        assertFalse(MessageEvent.refreshMain2Event(false).isHasPermissions());
        assertFalse(record.isHasPermissions());
    }

    @Test
    public void streamsRoundTripThroughOkio() throws Exception {
        File file = File.createTempFile("streams", ".txt");
        // sink(file, false) truncates the file, and appendingSink then adds to its end, giving the
        // two writes in order.
        try (BufferedSink sink = StreamsKt.bufferSink(StreamsKt.sink(file, false))) {
            sink.writeUtf8("节拍 1");
        }
        try (BufferedSink sink = StreamsKt.bufferSink(StreamsKt.appendingSink(file))) {
            sink.writeUtf8(",2");
        }
        assertEquals("节拍 1,2", StreamsKt.bufferSource(StreamsKt.fileSource(file)).readUtf8());
        // mask bit 1 means "append left at its default", which is false: the file is replaced
        try (BufferedSink sink = StreamsKt.bufferSink(StreamsKt.fileSink$default(file, true, 1, null))) {
            sink.writeUtf8("3");
        }
        assertEquals("3", StreamsKt.bufferSource(StreamsKt.fileSource(file)).readUtf8());
        // A mask of 0 means the explicit append value true is used, so "4" is added after "3"; the
        // file is read with Files to check the bytes on disk.
        try (BufferedSink sink = StreamsKt.bufferSink(StreamsKt.fileSink$default(file, true, 0, null))) {
            sink.writeUtf8("4");
        }
        assertEquals("34", new String(Files.readAllBytes(file.toPath())));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // writeAll drains the input source into the sink, and closing the buffered sink flushes
        // the three bytes into the stream.
        try (BufferedSink sink = StreamsKt.bufferSink(StreamsKt.outputStreamSink(bytes))) {
            sink.writeAll(StreamsKt.inputStreamSource(new ByteArrayInputStream("abc".getBytes())));
        }
        assertEquals("abc", bytes.toString());
        // The blackhole sink discards the 4 bytes; the test only needs write and close to complete
        // without throwing.
        Sink blackhole = StreamsKt.blackholeSink();
        blackhole.write(new Buffer().writeUtf8("lost"), 4);
        blackhole.close();
        assertTrue(file.delete());
    }

    /**
     * is_get_ads is always set, while the rit and timestamp keys are added only when not null, so
     * a test can leave them out.
     */
    private static Map<String, Object> getAds(String rit, Long ts) {
        Map<String, Object> request = new HashMap<>();
        request.put("is_get_ads", true);
        if (rit != null) request.put("get_ads_rit", rit);
        if (ts != null) request.put("get_ads_request_ts", ts);
        return request;
    }

    @Test
    public void requestCacheConfiguresCachesAndReportsOncePerTtl() {
        // A negative minimum count comes back as 0, and a TTL of 0 comes back as 60000 ms.
        RequestCache.configure(-3, 0, true);
        assertEquals(0, RequestCache.minCount);
        assertEquals(60000L, RequestCache.ttlMillis);

        // A map without is_get_ads is not cacheable.
        assertFalse("only get_ads requests", RequestCache.isCacheable(new HashMap<>()));
        assertTrue(RequestCache.isCacheable(getAds("rit1", 5L)));
        RequestCache.cacheEntry(getAds("rit1", 5L), "k1", 1L);
        // With no rit, the entry is named "unknown", and with no request timestamp it keeps the
        // third argument, 9. For k1 the request's own timestamp 5 is used instead of the argument
        // 1, which is why the summary's minimum below is 5.
        RequestCache.cacheEntry(getAds(null, null), "k2", 9L);
        // A key that is not a String is not stored, so only k1 and k2 remain.
        RequestCache.cacheEntry(getAds("rit3", 1L), 42, 1L); // keys are Strings only
        assertEquals(2, RequestCache.entries.size());
        assertEquals("unknown", RequestCache.entries.get("k2").name);
        assertEquals(9L, RequestCache.entries.get("k2").timestamp);

        List<RequestCache.Summary> got = new ArrayList<>();
        RequestCache.setListener(got::add);
        // Each record's single method returns an object whose own method gives the key that is
        // looked up in entries.
        RequestRecord r1 = () -> () -> "k1", r2 = () -> () -> "k2", other = () -> () -> "none";
        RequestCache.reportStats(0, null, null, 1000L);
        assertTrue("totals not above minCount are not reported", got.isEmpty());
        // The summary counts k1 and k2 as matched, because both are in entries, and counts "none"
        // as other. rit1 gets a count of 1, and the report at 1000 ms starts the TTL window.
        RequestCache.reportStats(3, Arrays.asList(r1, r2, other), Arrays.asList(r2), 1000L);
        // 59,999 ms after the report is still inside the 60,000 ms TTL, so nothing is sent and
        // shouldRequest stays false until the full TTL has passed.
        RequestCache.reportStats(3, null, null, 1000L + 59999L);
        assertEquals("within the TTL nothing more is reported", 1, got.size());
        assertFalse(RequestCache.shouldRequest(3, 1000L + 59999L));
        assertTrue(RequestCache.shouldRequest(3, 1000L + 60000L));
        RequestCache.Summary s = got.get(0);
        assertEquals(3, s.totalCount);
        assertEquals(2, s.matchedCount);
        assertEquals(5L, s.minTimestamp);
        assertEquals(9L, s.maxTimestamp);
        assertEquals(Integer.valueOf(1), s.matchedCounts.get("rit1"));
        assertEquals(1, s.otherCount);
        // At exactly 60,000 ms after the first report, the window has passed and a second summary
        // is delivered.
        RequestCache.reportStats(3, null, null, 1000L + 60000L);
        assertEquals(2, got.size());

        RequestCache.evictKey("k1");
        assertFalse(RequestCache.entries.containsKey("k1"));
        // Turning the cache off empties entries, after which nothing is cacheable and
        // shouldRequest returns false.
        RequestCache.configure(0, 10, false);
        assertTrue(RequestCache.entries.isEmpty());
        assertFalse(RequestCache.isCacheable(getAds("rit1", 5L)));
        assertFalse(RequestCache.shouldRequest(5, 1L));
        // Clearing the listener keeps later RequestCache calls from adding to this test's list.
        RequestCache.setListener(null);
    }
}
