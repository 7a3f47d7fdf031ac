// Replacement for the IdealRecorder library (audio.recorder.core, not served): records 16-bit PCM through
// android.media.AudioRecord on its own thread, hands the samples over, and writes a WAV at the output path when stopped.
package audio.recorder.core;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class IdealRecorder {
    private static final IdealRecorder INSTANCE = new IdealRecorder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String outputPath;
    private RecordConfig config = new RecordConfig(MediaRecorder.AudioSource.MIC, 22050, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    private long maxDurationMs = Integer.MAX_VALUE;
    private int updateIntervalMs = 200;
    private RecordStatusListener callback;
    private volatile boolean recording;

    public static IdealRecorder getInstance() {
        return INSTANCE;
    }

    public void setOutputPath(String path) {
        outputPath = path;
    }

    public void setRecordConfig(RecordConfig recordConfig) {
        config = recordConfig;
    }

    public void setMaxDuration(int ms) {
        maxDurationMs = ms;
    }

    /** How often (ms) the recorded samples are handed to onRecordData. */
    public void setUpdateInterval(int ms) {
        updateIntervalMs = ms;
    }

    public void setCallback(RecordStatusListener listener) {
        callback = listener;
    }

    public boolean start() {
        if (recording) return false;
        final RecordStatusListener listener = callback;
        final RecordConfig cfg = config;
        final String path = outputPath;
        final int channels = cfg.channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        int chunk = Math.max(256, cfg.sampleRate * channels * updateIntervalMs / 1000);
        int minBuffer = AudioRecord.getMinBufferSize(cfg.sampleRate, cfg.channelConfig, cfg.audioFormat);
        final AudioRecord record;
        try {
            record = new AudioRecord(cfg.audioSource, cfg.sampleRate, cfg.channelConfig, cfg.audioFormat,
                    Math.max(minBuffer, chunk * 2));
            if (path == null || cfg.audioFormat != AudioFormat.ENCODING_PCM_16BIT
                    || record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                throw new IllegalStateException("录音初始化失败");
            }
            record.startRecording();
        } catch (RuntimeException e) { // no microphone or no RECORD_AUDIO permission
            post(() -> listener.onRecordError(e.getMessage()));
            return false;
        }
        recording = true;
        post(listener::onRecordStart);
        final short[] buffer = new short[chunk];
        new Thread(() -> {
            String error = null;
            long total = 0, max = maxDurationMs * cfg.sampleRate * channels / 1000;
            File file = new File(path);
            file.getParentFile().mkdirs();
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(0);
                out.write(new byte[44]);
                ByteBuffer bytes = ByteBuffer.allocate(chunk * 2).order(ByteOrder.LITTLE_ENDIAN);
                while (recording && total < max) {
                    int n = record.read(buffer, 0, (int) Math.min(buffer.length, max - total));
                    if (n < 0) throw new IOException("录音读取失败: " + n);
                    bytes.clear();
                    bytes.asShortBuffer().put(buffer, 0, n);
                    out.write(bytes.array(), 0, n * 2);
                    total += n;
                    final short[] data = Arrays.copyOf(buffer, n);
                    post(() -> listener.onRecordData(data, data.length));
                }
                out.seek(0);
                out.write(wavHeader(total * 2, cfg.sampleRate, channels));
            } catch (IOException | RuntimeException e) {
                error = String.valueOf(e.getMessage());
            } finally {
                recording = false;
                record.stop();
                record.release();
            }
            final String failure = error;
            post(() -> {
                listener.onRecordPause();
                if (failure == null) listener.onRecordStop(path);
                else listener.onRecordError(failure);
            });
        }, "IdealRecorder").start();
        return true;
    }

    public void stop() {
        recording = false;
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    private static byte[] wavHeader(long dataBytes, int sampleRate, int channels) {
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt((int) (36 + dataBytes)).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        b.put("data".getBytes()).putInt((int) dataBytes);
        return b.array();
    }

    /** Recording settings: MediaRecorder.AudioSource, sample rate (Hz), AudioFormat channel and encoding. */
    public static class RecordConfig {
        final int audioSource;
        final int sampleRate;
        final int channelConfig;
        final int audioFormat;

        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }
    }
}
