package jalriLio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public final class StreamsKt {
    public static Sink fileSink$default(File file, boolean append, int mask, Object obj) throws FileNotFoundException {
        return SinkSourceFactory.fileSinkDefault(file, append, mask, obj);
    }

    public static final BufferedSource bufferSource(Source source) {
        return BufferFactory.bufferSource(source);
    }

    public static final BufferedSink bufferSink(Sink sink) {
        return BufferFactory.bufferSink(sink);
    }

    public static final Source socketSource(Socket socket) throws IOException {
        return SinkSourceFactory.socketSource(socket);
    }

    public static final Sink outputStreamSink(OutputStream stream) {
        return SinkSourceFactory.outputStreamSink(stream);
    }

    public static final Sink blackholeSink() {
        return BufferFactory.blackholeSink();
    }

    public static final Sink sink(File file, boolean append) throws FileNotFoundException {
        return SinkSourceFactory.fileSink(file, append);
    }

    public static final Sink socketSink(Socket socket) throws IOException {
        return SinkSourceFactory.socketSink(socket);
    }

    public static final Source fileSource(File file) {
        return SinkSourceFactory.source(file);
    }

    public static final Source inputStreamSource(InputStream stream) {
        return SinkSourceFactory.source(stream);
    }

    public static final boolean isAssertionError(AssertionError e) {
        return SinkSourceFactory.isAndroidGetsocknameError(e);
    }

    public static final Sink appendingSink(File file) throws FileNotFoundException {
        return SinkSourceFactory.appendingSink(file);
    }
}
