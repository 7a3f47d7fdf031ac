/*
 * Drives the crop-audio and extract-audio flows from MainActivity's entries through the picker to
 * the file ffmpeg writes. fromHome clicks an entry and performs the pick with
 * MediaPickerTest.choose. It feeds the picker's result back and builds the screen started next,
 * keeping its controller so the screen can be taken down later. The media are real files made by
 * the host's ffmpeg, and their durations are also registered with ShadowMediaPlayer. Background
 * work is awaited by polling the main looper, and the outputs are checked by listing mp3 files and
 * measuring them with ffprobe. players and updates are filled through listeners that setUp
 * installs, and tearDown unregisters the EventBus subscriber.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.MergeMixTest.drag;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jiong.jidawuh.hylc.R;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.media.picker.MediaPickerTest;
import app.media.picker.model.MediaItem;
import app.media.picker.model.PickerConfig;
import app.media.picker.ui.MediaPickerActivity;
import tai.mengzhu.circle.activty.AudioActivity;
import tai.mengzhu.circle.activty.CropActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.entity.UpdateDataEvent;
import tai.mengzhu.circle.view.CropView;

/** Crop audio and extract audio from a video, from the home through the picker to the file ffmpeg writes. */
@RunWith(RobolectricTestRunner.class)
public class CropAudioTest {
    /**
     * fromHome sets this controller, and playPauseLeave uses it to run pause, stop and destroy on
     * the screen.
     */
    private static ActivityController<? extends Activity> opened; // the screen fromHome opened, to leave it
    /**
     * Holds every MediaPlayer created during the test, in creation order, so the last one belongs
     * to the screen opened most recently.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private int updates;

    /**
     * Counts the UpdateDataEvents posted while this test is registered; a save is expected to post
     * exactly one.
     */
    @Subscribe
    public void onUpdate(UpdateDataEvent event) {
        updates++;
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * stderr is merged into stdout, so a failing command's output becomes the assertion message.
     * The trimmed output is returned so seconds can parse it as a number.
     */
    private static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, p.waitFor());
        return out.trim();
    }

    /** A real media file made by ffmpeg from lavfi sources; the host's player is told its duration. */
    private static MediaItem media(String name, int seconds, boolean video) throws Exception {
        // For a video, the file gets mpeg4 video and aac audio, and -shortest ends it when the
        // shorter stream ends, so it lasts the given seconds.
        String path = RuntimeEnvironment.getApplication().getCacheDir() + "/" + name;
        String sine = "sine=frequency=440:duration=" + seconds;
        if (video) {
            run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=" + seconds,
                    "-f", "lavfi", "-i", sine, "-c:v", "mpeg4", "-c:a", "aac", "-shortest", path);
        } else {
            run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", sine, path);
        }
        return known(path, name, seconds * 1000);
    }

    /**
     * Registering the duration for the path lets the app's MediaPlayer report ms without reading
     * the file, which also works for the non-audio file in aBrokenInputShowsTheErrorTip.
     */
    private static MediaItem known(String path, String name, int ms) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 0));
        return new MediaItem(path, name, 3, ms, "", 0, "", 0, 0, 0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user picks the item in the picker the activity started; returns the picker's intent. */
    private static Intent pick(Activity from, MediaItem item) {
        // The screen must already have started the picker for a result; this call takes that start
        // off the shadow's queue.
        Intent picker = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(MediaPickerActivity.class.getName(), picker.getComponent().getClassName());
        Activity chosen = MediaPickerTest.choose(picker, item);
        // Delivers the picker's result code and intent to the starting activity, and the idle that
        // follows runs what it posts in response.
        shadowOf(from).receiveResult(picker, shadowOf(chosen).getResultCode(), shadowOf(chosen).getResultIntent());
        idle();
        return picker;
    }

    /**
     * Reads the PickerConfig extra; the tests expect type 2 from the extract entry and not 2 from
     * the crop entry.
     */
    private static int mediaType(Intent picker) {
        return ((PickerConfig) picker.getParcelableExtra("config")).getMediaType();
    }

    /** Home entry → picker → the screen started with the chosen item. */
    private static <T extends Activity> T fromHome(int entry, MediaItem item, Class<T> screen, int mode) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(entry).performClick();
        // The assertion only checks that the picker's type equals 2 exactly when the mode is 2.
        assertEquals(mode == 2, mediaType(pick(main, item)) == 2);
        // The screen opened after the pick is started without a result request, so it is read from
        // the plain started-activity queue.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, started);
        opened = controller;
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Polls for up to 600 x 50 ms, which is 30 s, idling the looper each time. It stops once the
     * activity finishes or the error tip appears, and it never fails by itself; the assertions
     * after it report a timeout.
     */
    private static void waitFor(Activity a) throws InterruptedException {
        for (int i = 0; i < 600 && !a.isFinishing() && !tipShown().contains("音频有误"); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** The texts of the latest dialog when it is a tip (not the privacy dialog). */
    private static String tipShown() {
        // Joins the text of every TextView in the showing dialog with no separator, and returns an
        // empty string when no dialog is showing.
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        if (d != null && d.isShowing()) collect(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /**
     * Only .mp3 files in the app's files path count. A folder that cannot be listed gives null,
     * which becomes an empty array so the length checks still work.
     */
    private static File[] outputs() {
        File[] files = new File(App.getContext().getFilesPath()).listFiles((dir, n) -> n.endsWith(".mp3"));
        return files == null ? new File[0] : files;
    }

    /**
     * csv=p=0 makes ffprobe print only the duration number, which is parsed as seconds.
     */
    private static double seconds(File f) throws Exception {
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", f.getPath()));
    }

    @Test
    public void cropFromHomeSavesTheSelectedRange() throws Exception {
        CropActivity crop = fromHome(R.id.home_crop, media("first.mp3", 4, false), CropActivity.class, 3);
        assertEquals("全部：00:00:04", text(crop, R.id.tv_all));
        CropView cropView = crop.findViewById(R.id.cropView);
        drag(cropView.leftCutImage, cropView.rightCutX * 0.5f); // start at 2 s
        // A drag of half the track's width on the 4 s file should put the start at 2000 ms, within
        // 60 ms.
        assertEquals(2000, cropView.startPosition, 60);
        assertEquals("已选：00:00:02", text(crop, R.id.tv_crop));

        crop.findViewById(R.id.tvFix).performClick(); // another file: the whole of it is selected again
        pick(crop, media("tone.mp3", 5, false));
        assertEquals("tone.mp3", text(crop, R.id.tv_title));
        assertEquals("全部：00:00:05", text(crop, R.id.tv_all));

        drag(cropView.rightCutImage, -cropView.rightCutX * 0.2f); // the end handle to 80 %
        // After the new file resets the start to 0, the end handle at 80 % of 5 s sits at 4 s, so
        // both the end time and the selected length read 4 s.
        assertEquals("00:00:04", text(crop, R.id.tv_time2));
        assertEquals("已选：00:00:04", text(crop, R.id.tv_crop));

        crop.findViewById(R.id.tvCopy).performClick();
        waitFor(crop);
        assertTrue(crop.isFinishing());
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertEquals(1, updates);
        File[] out = outputs();
        assertEquals(1, out.length);
        assertEquals(4.0, seconds(out[0]), 0.15); // ffmpeg -ss 0 -t 4
    }

    @Test
    public void extractFromHomeWritesTheAudioAsMp3() throws Exception {
        AudioActivity audio = fromHome(R.id.home_audio, media("clip.mp4", 3, true), AudioActivity.class, 2);
        assertEquals("clip.mp4", text(audio, R.id.tv_title));

        audio.findViewById(R.id.qib_save).performClick();
        waitFor(audio);
        assertTrue(audio.isFinishing());
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        File[] out = outputs();
        assertEquals(1, out.length);
        assertEquals(3.0, seconds(out[0]), 0.15);
        // Only one stream type is printed, so the output holds audio alone and no video stream.
        assertEquals("audio", run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", out[0].getPath()));
    }

    @Test
    public void pauseKeepsThePlaceAndLeavingStopsThePlayerAndItsTicks() throws Exception {
        playPauseLeave(fromHome(R.id.home_audio, media("clip.mp4", 3, true), AudioActivity.class, 2), R.id.qib_play);
        playPauseLeave(fromHome(R.id.home_crop, media("first.mp3", 4, false), CropActivity.class, 3), R.id.btnPlay);
    }

    /** Plays 1.5 s, pauses, lets the progress ticks run, then leaves the screen. */
    private void playPauseLeave(Activity screen, int play) throws Exception {
        // This is the player that the screen just opened by fromHome created.
        MediaPlayer player = players.get(players.size() - 1);
        screen.findViewById(play).performClick();
        // 15 ticks advance the looper clock by 1.5 s; the play text shows whole seconds, 00:00:01,
        // and the seek bar shows 1500, within 150.
        ticks(15);
        screen.findViewById(play).performClick(); // pause
        ticks(5);
        assertFalse(player.isPlaying());
        assertEquals("播放：00:00:01", text(screen, R.id.tv_play));
        assertEquals(1500, ((SeekBar) screen.findViewById(R.id.sb_music)).getProgress(), 150);
        screen.findViewById(play).performClick(); // play goes on from there
        // After the pause, 5 more ticks add 0.5 s, which brings the player to 2000 ms.
        ticks(5);
        assertEquals(2000, player.getCurrentPosition(), 150);

        // After pause, stop and destroy, 200 ms of real time pass; a looper that is still idle
        // shows that no progress tick is being posted, and the END state shows that the player was
        // released.
        opened.pause().stop().destroy();
        idle();
        Thread.sleep(200);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle()); // no tick is sent any more
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /** Lets n progress ticks (50 ms apart) reach the screen while 100 ms pass for the player. */
    private static void ticks(int n) throws InterruptedException {
        // Each real 60 ms sleep lets a tick posted every 50 ms arrive, and idleFor then moves the
        // looper clock 100 ms, which the shadow player's position follows.
        for (int i = 0; i < n; i++) {
            Thread.sleep(60);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void aCutUnderOneSecondIsRefused() throws Exception {
        CropActivity crop = fromHome(R.id.home_crop, media("short.mp3", 3, false), CropActivity.class, 3);
        CropView cropView = crop.findViewById(R.id.cropView);
        // Dragging the end handle left by the full width brings it to the start handle, leaving
        // less than one second selected.
        drag(cropView.rightCutImage, -cropView.rightCutX); // to the left handle
        assertTrue(cropView.endPosition < 1000);

        crop.findViewById(R.id.btn4).performClick(); // the floating save button
        idle();
        // The tip dialog appears, the screen stays open and no mp3 is written.
        assertTrue(tipShown().contains("裁剪时长最短1秒钟"));
        assertFalse(crop.isFinishing());
        assertEquals(0, outputs().length);
    }

    @Test
    public void aBrokenInputShowsTheErrorTip() throws Exception {
        // The file holds text, not audio; known gives it a duration of 5000 ms so the screen
        // opens, while ffmpeg fails on it when saving.
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.mp3");
        try (FileWriter w = new FileWriter(broken)) {
            w.write("this is not audio");
        }
        CropActivity crop = fromHome(R.id.home_crop, known(broken.getPath(), "broken.mp3", 5000), CropActivity.class, 3);

        crop.findViewById(R.id.tvCopy).performClick();
        waitFor(crop);
        assertTrue(tipShown().contains("音频有误或已被处理过！"));
        assertFalse(crop.isFinishing());
        // A failed save posts no UpdateDataEvent and shows no saved toast.
        assertEquals(0, updates);
        assertNotEquals("已保存", ShadowToast.getTextOfLatestToast());
    }
}
