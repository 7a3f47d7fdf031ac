/*
 * Tests the sound-record screen against a fake microphone. setUp grants the recording and storage
 * permissions, installs an AudioRecord source that plays a 440 Hz tone at 22050 Hz in real time,
 * opens the screen from home, and subscribes the test to EventBus so that MessageEvent and
 * UpdateDataEvent posts land in events. Recording runs alongside the paused main looper, so
 * waitUntil polls with short sleeps and looper idles. recordAndStop makes one take and returns its
 * .wav, which the tests then save, reset or discard, checking the file header, the samples, the
 * shared Music copies, the dialogs and the posted events.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jiong.jidawuh.hylc.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.MessageEvent;
import tai.mengzhu.circle.entity.UpdateDataEvent;
import tai.mengzhu.circle.view.WaveView;

@RunWith(RobolectricTestRunner.class)
public class SoundRecordActivityTest {
    /**
     * Events in the order they were posted; the confirm test expects the MessageEvent first and
     * the UpdateDataEvent second.
     */
    private final List<Object> events = new ArrayList<>();
    private ActivityController<SoundRecordActivity> screen;
    private SoundRecordActivity activity;
    private View record;

    /** What the microphone hears: a 440 Hz tone at 22050 Hz. */
    private static short tone(int t) {
        // Sample t of a 440 Hz sine with amplitude 8000 at 22050 samples per second; the WAV check
        // compares each saved sample with tone(i).
        return (short) (8000 * Math.sin(2 * Math.PI * 440 * t / 22050));
    }

    @Subscribe
    public void onMessage(MessageEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onUpdate(UpdateDataEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Sample counter shared by every read, so consecutive reads continue one unbroken
            // tone; the first take's file must start at tone(0).
            int t;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) data[offset + i] = tone(t++);
                try {
                    // The sleep matches the read's real length: 2205 samples is 2205 × 1000 /
                    // 22050 = 100 ms.
                    Thread.sleep(size * 1000L / 22050); // a real microphone delivers in real time
                } catch (InterruptedException ignored) {
                }
                return size;
            }
        });
        openFromHome();
        // Registered after the screen opens, so only events posted from here on are collected;
        // tearDown unregisters before the next test registers again.
        EventBus.getDefault().register(this);
    }

    private void openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_record).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        screen = Robolectric.buildActivity(SoundRecordActivity.class, intent);
        activity = screen.setup().get();
        record = activity.findViewById(R.id.iv_record);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Removes the fake source so it does not carry over into other tests.
        ShadowAudioRecord.clearSource();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Allows 10 s of wall time; each pass sleeps 50 ms and runs the main looper so callbacks
        // from the recording side can land.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            idle();
        }
    }

    private String duration() {
        return ((TextView) activity.findViewById(R.id.tv_sound_record_duration)).getText().toString();
    }

    private File recordAndStop() throws InterruptedException {
        record.performClick();
        idle();
        // The record button being selected marks an active recording.
        assertTrue(record.isSelected());
        WaveView wave = activity.findViewById(R.id.waveformView6);
        // The wave view only gets samples once the recorder thread has read some, so this waits
        // for the first ones.
        waitUntil(() -> wave.getSamples().length > 0);
        int loudest = 0;
        for (short s : wave.getSamples()) loudest = Math.max(loudest, Math.abs(s));
        // A peak above 1000, against the tone's 8000, shows the view holds the fed signal rather
        // than silence.
        assertTrue(loudest > 1000);
        // Two seconds of looper time; since the label may tick once or twice in that span,
        // 00:00:01 and 00:00:02 are both accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(duration(), duration().matches("00:00:0[12]"));
        record.performClick(); // record again stops
        idle();
        // Stopping completes asynchronously, so this waits until the button is no longer selected
        // before looking for the file.
        waitUntil(() -> !record.isSelected());
        File[] files = new File(App.getContext().getFilesPath()).listFiles((d, n) -> n.endsWith(".wav"));
        // Exactly one .wav must be in the files path, so an earlier take's file has to be gone by
        // now.
        assertEquals(1, files.length);
        return files[0];
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QMUIDialog && dialog.isShowing());
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void recordStopConfirmSavesWavOfTheRecordedSamples() throws Exception {
        File wav = recordAndStop();
        activity.findViewById(R.id.downloadBtn).performClick();
        idle();
        assertEquals("录音已保存！", ShadowToast.getTextOfLatestToast());
        // Confirming posts exactly two events: a MessageEvent for the recording turn, then an
        // UpdateDataEvent.
        assertEquals(2, events.size());
        assertTrue(((MessageEvent) events.get(0)).isSoundRecordTurn());
        assertTrue(events.get(1) instanceof UpdateDataEvent);

        // WAV headers are little-endian; the offsets below follow the standard 44-byte header.
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        int length = b.capacity();
        assertEquals("RIFF", new String(b.array(), 0, 4));
        // The RIFF size counts everything after its own 8 bytes.
        assertEquals(length - 8, b.getInt(4));
        assertEquals("WAVEfmt ", new String(b.array(), 8, 8));
        assertEquals(1, b.getShort(20)); // PCM
        assertEquals(1, b.getShort(22)); // mono
        assertEquals(22050, b.getInt(24));
        // Byte rate = 22050 samples/s × 1 channel × 2 bytes = 44100.
        assertEquals(44100, b.getInt(28));
        assertEquals(16, b.getShort(34));
        assertEquals("data", new String(b.array(), 36, 4));
        // The data chunk holds the rest of the file after the 44-byte header.
        assertEquals(length - 44, b.getInt(40));
        int samples = (length - 44) / 2;
        // At least 4410 samples, which is 0.2 s at 22050 Hz, and each one must equal the tone
        // sample at the same index.
        assertTrue(samples >= 4410);
        for (int i = 0; i < samples; i++) assertEquals(tone(i), b.getShort(44 + 2 * i));

        // the saved copy is in the shared Music folder; a second take saved keeps both, and so does a discard
        byte[] first = b.array();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a pause between takes
        File second = recordAndStop();
        // Starting the second take deletes the first take's file in the files path, while the copy
        // saved to Music remains.
        assertFalse(wav.exists()); // the first take's own file goes when the next starts
        byte[] secondTake = Files.readAllBytes(second.toPath());
        activity.findViewById(R.id.downloadBtn).performClick();
        idle();
        activity.findViewById(R.id.iv_record_discard).performClick();
        idle();
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        // The first saved copy keeps the take's file name and its exact bytes.
        assertArrayEquals(first, Files.readAllBytes(new File(music, wav.getName()).toPath()));
        // Two .wav files in Music: the discard after the second save must not remove its saved
        // copy.
        assertEquals(2, music.list((d, n) -> n.endsWith(".wav")).length);
        assertArrayEquals(secondTake, Files.readAllBytes(new File(music, second.getName()).toPath()));
    }

    @Test
    public void confirmBeforeRecordingSaysNotStarted() {
        // Confirming before any take must show the not-started dialog and post no events.
        activity.findViewById(R.id.iv_record_save).performClick();
        idle();
        assertTrue(dialogText().contains("录音未开始或结束！"));
        assertTrue(events.isEmpty());
    }

    @Test
    public void resetDeletesTheTakeAndLeavesNothingToSave() throws Exception {
        File wav = recordAndStop();
        // Reset must delete the take's file, after which saving finds nothing and shows the same
        // dialog as before any recording.
        activity.findViewById(R.id.resetBtn).performClick();
        idle();
        assertFalse(wav.exists());
        activity.findViewById(R.id.downloadBtn).performClick();
        idle();
        assertTrue(dialogText().contains("录音未开始或结束！"));
        assertTrue(events.isEmpty());
    }

    @Test
    public void leavingWhileRecordingStopsTheRecorder() throws Exception {
        record.performClick();
        idle();
        waitUntil(() -> record.isSelected());
        // Destroying the screen while it records; the recorder must be released so the next
        // screen, opened from home, can start and stop its own take.
        screen.pause().stop().destroy();
        openFromHome(); // the next visit can record
        record.performClick();
        idle();
        waitUntil(() -> record.isSelected());
        record.performClick();
        idle();
        waitUntil(() -> !record.isSelected());
    }

    @Test
    public void discardDeletesTheRecording() throws Exception {
        File wav = recordAndStop();
        // Discard deletes the file and resets the duration, so a later save shows the save-failed
        // dialog and posts nothing.
        activity.findViewById(R.id.iv_record_discard).performClick();
        idle();
        assertFalse(wav.exists());
        assertEquals("00:00:00", duration());
        activity.findViewById(R.id.downloadBtn).performClick();
        idle();
        assertTrue(dialogText().contains("录音保存失败，无法进行确认操作！"));
        assertTrue(events.isEmpty());

        // Discarding while recording: the button turns off first, and the file only disappears
        // after the recorder stops, so both conditions are awaited in turn.
        record.performClick(); // discard while recording: the file goes once the recorder has stopped
        idle();
        waitUntil(() -> record.isSelected());
        activity.findViewById(R.id.iv_record_discard).performClick();
        idle();
        waitUntil(() -> !record.isSelected());
        waitUntil(() -> new File(App.getContext().getFilesPath()).list((d, n) -> n.endsWith(".wav")).length == 0);
    }
}
