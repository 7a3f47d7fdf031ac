// Replacement for the recorder library's status listener (audio.recorder.core, not served); IdealRecorder calls it
// on the main thread: start, data, recording ended (onRecordPause), then saved (onRecordStop) or failed (onRecordError).
package audio.recorder.core;

public interface RecordStatusListener {
    void onRecordStart();

    void onRecordData(short[] data, int size);

    void onRecordPause();

    void onRecordStop(String filePath);

    void onRecordError(String msg);
}
