/*
 * Static helpers that each forward one call unchanged to the matching Okio factory, for file,
 * socket and stream sources and sinks, for buffering, and for a sink that discards all data. No
 * state is kept, so the methods can be called in any order.
 */
package okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public final class StreamsKt {
    /**
     * Default-argument bridge: when bit 0 of mask is set, the caller left append out, so the file
     * opens without appending whatever flag was passed. For example, mask 1 with append true gives
     * false. obj is ignored.
     */
    public static Sink fileSink$default(File file, boolean append, int mask, Object obj) throws FileNotFoundException {
        return Okio.sink(file, (mask & 1) == 0 && append); // okio's sink$default
    }

    public static final BufferedSource bufferSource(Source source) {
        return Okio.buffer(source);
    }

    public static final BufferedSink bufferSink(Sink sink) {
        return Okio.buffer(sink);
    }

    public static final Source socketSource(Socket socket) throws IOException {
        return Okio.source(socket);
    }

    public static final Sink outputStreamSink(OutputStream stream) {
        return Okio.sink(stream);
    }

    public static final Sink blackholeSink() {
        return Okio.blackhole();
    }

    public static final Sink sink(File file, boolean append) throws FileNotFoundException {
        return Okio.sink(file, append);
    }

    public static final Sink socketSink(Socket socket) throws IOException {
        return Okio.sink(socket);
    }

    public static final Source fileSource(File file) throws FileNotFoundException {
        return Okio.source(file);
    }

    public static final Source inputStreamSource(InputStream stream) {
        return Okio.source(stream);
    }

    /**
     * Delegates to Okio's check for the getsockname AssertionError that Android can throw from
     * socket calls.
     */
    public static final boolean isAssertionError(AssertionError e) {
        return Okio.isAndroidGetsocknameError(e);
    }

    public static final Sink appendingSink(File file) throws FileNotFoundException {
        return Okio.appendingSink(file);
    }
}
