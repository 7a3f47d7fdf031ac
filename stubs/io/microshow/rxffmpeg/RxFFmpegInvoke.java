// Replacement for RxFFmpeg (io.microshow.rxffmpeg, not served): runs the machine's ffmpeg on the command's
// arguments in the background and reports its progress, finish or error on the main thread.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Progress is the last "time=" as a percent of the last "Duration:" seen, capped at 100, so no
 * progress is reported before a duration line. A nonzero exit reports the last output line and the
 * exit code. Cancelling destroys the process, and a read error after that ends without an error.
 */
public class RxFFmpegInvoke {
    private static final Pattern TIME = Pattern.compile("(Duration: |time=)(\\d+):(\\d+):(\\d+(\\.\\d+)?)");
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Scheduler mainThread = Schedulers.from(mainHandler::post);
        return Flowable.<RxFFmpegProgress>create(emitter -> {
            Process process = new ProcessBuilder(Arrays.asList(command)).redirectErrorStream(true).start();
            emitter.setCancellable(process::destroy);
            StringBuilder output = new StringBuilder();
            StringBuilder line = new StringBuilder();
            long duration = 0;
            try (Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
                int c;
                while ((c = reader.read()) != -1) {
                    if (c != '\r' && c != '\n') {
                        line.append((char) c);
                        continue;
                    }
                    Matcher m = TIME.matcher(line);
                    if (m.find()) {
                        long ms = (long) ((Long.parseLong(m.group(2)) * 3600 + Long.parseLong(m.group(3)) * 60
                                + Double.parseDouble(m.group(4))) * 1000);
                        if (m.group(1).startsWith("Duration")) {
                            duration = ms;
                        } else if (duration > 0) {
                            emitter.onNext(new RxFFmpegProgress((int) Math.min(100, ms * 100 / duration), ms));
                        }
                    }
                    output.append(line).append('\n');
                    line.setLength(0);
                }
            } catch (IOException e) {
                if (emitter.isCancelled()) return;
                throw e;
            }
            int code = process.waitFor();
            if (code == 0) {
                emitter.onComplete();
            } else {
                String out = output.toString().trim();
                emitter.tryOnError(new IOException(out.substring(out.lastIndexOf('\n') + 1) + " (ffmpeg exit " + code + ")"));
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(mainThread);
    }
}
