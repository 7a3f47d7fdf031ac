/*
 * Runs the merge and mix screens end to end against real audio. open() goes from the home screen
 * to the target activity, answers its media-picker request with sine-tone files made by ffmpeg,
 * and reports every MediaPlayer as prepared. The tests then drag crop handles, set volumes, delete
 * rows and save, and measure the output with ffprobe and ffmpeg, so both tools must be on the
 * PATH. The players list is filled by the create listener set in setUp, so indexes follow creation
 * order. saved() polls until the save has finished.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jiong.jidawuh.hylc.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.media.picker.MediaPickerTest;
import app.media.picker.model.MediaItem;
import app.media.picker.model.PickerConfig;
import app.media.picker.ui.MediaPickerActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.MergeActivity;
import tai.mengzhu.circle.activty.MixActivity;
import tai.mengzhu.circle.view.CropView1;

@RunWith(RobolectricTestRunner.class)
public class MergeMixTest {
    /**
     * Holds the generated tone files and the broken input for one test; JUnit deletes the folder
     * afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Shadow players in the order they were created; open() clears it so index 0 is the first
     * player of the screen under test.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Kept so a test can run the screen through pause, stop and destroy and then check what
     * leaving releases.
     */
    private ActivityController<? extends Activity> opened; // the screen open() opened, to leave it

    @Before
    public void setUp() {
        // Every MediaPlayer the app creates passes through this listener, which is how tests reach
        // the players behind each row.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Granted up front so the screens never stop to ask for storage permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void mergeJoinsTheCutsAtTheirVolume() throws Exception {
        // The 2 is the page size the merge screen must request from the picker; the tones give two
        // rows of 2 s and 3 s.
        Activity merge = open(R.id.home_merge, MergeActivity.class, 2, sine("a", 2), sine("b", 3));
        LinearLayout rows = merge.findViewById(R.id.ll_music_list);
        assertEquals(2, rows.getChildCount());
        assertEquals("a", text(rows.getChildAt(0), R.id.tv_title1));
        assertEquals("00:00:03", text(rows.getChildAt(1), R.id.tv_time2));

        CropView1 crop = rows.getChildAt(1).findViewById(R.id.crop_view);
        // rightCutX is the right handle's x position, so moving it left by 30% keeps about 70% of
        // the 3 s clip, which is 2.1 s; the time label then shows whole seconds.
        drag(crop.rightCutImage, -0.3f * crop.rightCutX); // keeps 0 .. 2.1 s of b
        assertEquals("00:00:02", text(rows.getChildAt(1), R.id.tv_time2));
        ((SeekBar) rows.getChildAt(0).findViewById(R.id.sb_progress)).setProgress(50);
        assertEquals("50%", text(rows.getChildAt(0), R.id.tv_volume_p1));

        // one row plays at a time
        rows.getChildAt(0).findViewById(R.id.ib_play).performClick();
        // Index 0 is row a's player and index 1 is row b's, because rows create their players in
        // picking order.
        assertTrue(players.get(0).isPlaying());
        rows.getChildAt(1).findViewById(R.id.ib_play).performClick();
        assertFalse(players.get(0).isPlaying());
        assertTrue(players.get(1).isPlaying());

        merge.findViewById(R.id.btn4).performClick();
        File out = saved(merge);
        // The output must be 2 s of a plus the 2.1 s kept of b, within 0.15 s.
        assertEquals(2 + 2.1, seconds(out), 0.15);
        // Half amplitude is 20·log10(0.5) ≈ −6 dB. The 1.2 s window from 0.2 s lies inside a, and
        // the window from 2.5 s lies inside b, which starts at 2 s. The difference must be −6
        // within 1 dB.
        assertEquals(-6, meanDb(out, "0.2") - meanDb(out, "2.5"), 1.0); // the first part at half volume
        // After saving, no .mp3 may be left in the cache path, so any intermediate cuts must be
        // removed.
        assertEquals(0, new File(App.getContext().getCachePath()).list((d, n) -> n.endsWith(".mp3")).length);
    }

    @Test
    public void mergeRefusesACutUnderOneSecond() throws Exception {
        Activity merge = open(R.id.home_merge, MergeActivity.class, 2, sine("a", 2), sine("b", 3));
        View row = ((ViewGroup) merge.findViewById(R.id.ll_music_list)).getChildAt(0);
        CropView1 crop = row.findViewById(R.id.crop_view);
        // Moving the handle left by its whole x puts it near the track start, leaving almost
        // nothing of the 2 s clip.
        drag(crop.rightCutImage, -crop.rightCutX); // as far left as it goes: well under 1 s of a
        merge.findViewById(R.id.qib_save).performClick();
        // The warning dialog is posted, so the looper has to run before the dialog's text can be
        // read.
        idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("裁剪时长最短1秒钟"));
        assertFalse(merge.isFinishing());
        // The refused save must write nothing to the files path.
        assertEquals(0, new File(App.getContext().getFilesPath()).list().length);

        row.findViewById(R.id.ib_delete).performClick();
        assertEquals(1, ((ViewGroup) merge.findViewById(R.id.ll_music_list)).getChildCount());
        // With one row left the save bar is hidden; it only shows when there are at least two
        // rows.
        assertEquals(View.GONE, merge.findViewById(R.id.qib_save).getVisibility()); // hidden under two rows

        merge.findViewById(R.id.ll_add_audio).performClick(); // two files again: the save bar is back
        // The add button reopens the picker for a result; answering it with two more tones refills
        // the list to two rows.
        Intent pick = shadowOf(merge).getNextStartedActivityForResult().intent;
        Activity chosen = MediaPickerTest.choose(pick, sine("c", 2), sine("d", 2));
        shadowOf(merge).receiveResult(pick, shadowOf(chosen).getResultCode(), shadowOf(chosen).getResultIntent());
        assertEquals(2, ((ViewGroup) merge.findViewById(R.id.ll_music_list)).getChildCount());
        assertEquals(View.VISIBLE, merge.findViewById(R.id.qib_save).getVisibility());
    }

    @Test
    public void mixLongestAfterDeletingARow() throws Exception {
        // Picking "longest" keeps the 4 s track c, so the mix lasts 4 s.
        assertEquals(4, mixWithoutFirstRow(true), 0.15);
    }

    @Test
    public void mixShortestAfterDeletingARow() throws Exception {
        // Picking "shortest" ends with b after its cut to 2.4 s.
        assertEquals(2.4, mixWithoutFirstRow(false), 0.15);
    }

    @Test
    public void brokenInputShowsTheErrorTip() throws Exception {
        // An empty file named like an mp3 gives ffmpeg nothing it can decode.
        File bad = tmp.newFile("bad.mp3");
        // Giving the shadow a 5000 ms duration lets the bad row load like a good one, so the
        // failure only shows once processing runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bad.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Activity merge = open(R.id.home_merge, MergeActivity.class, 2, sine("a", 2), item(bad, "bad"));
        merge.findViewById(R.id.btn4).performClick();
        // The error tip comes from work that finishes asynchronously, so the loop polls the latest
        // dialog for up to 30 s, idling the looper between checks.
        long end = System.currentTimeMillis() + 30000;
        Dialog tip;
        while (!texts((tip = ShadowDialog.getLatestDialog()).getWindow().getDecorView()).contains("音频有误或已被处理过！")) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(tip.isShowing());
        assertFalse(merge.isFinishing());
    }

    /** Mixes 2 s, 3 s and 4 s after deleting the 2 s row and cutting the 3 s one to 2.4 s; returns the output's duration. */
    private double mixWithoutFirstRow(boolean longest) throws Exception {
        // The mix screen must ask the picker for up to 5 items; three tones of 2, 3 and 4 s become
        // three rows.
        Activity mix = open(R.id.home_mix, MixActivity.class, 5, sine("a", 2), sine("b", 3), sine("c", 4));
        LinearLayout rows = mix.findViewById(R.id.ll_music_list);
        // The first row's divider line is hidden; after row a is deleted, the new first row (b)
        // must hide its line as well.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.v_line).getVisibility());
        rows.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        assertEquals(2, rows.getChildCount());
        assertEquals("b", text(rows.getChildAt(0), R.id.tv_title1));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.v_line).getVisibility());
        assertEquals(View.VISIBLE, mix.findViewById(R.id.ll_mix_save).getVisibility());
        CropView1 crop = rows.getChildAt(0).findViewById(R.id.cropView);
        // Moving left by 20% of the handle's x keeps 80% of 3 s, which is 2400 ms; endPosition is
        // in milliseconds and may be off by 40.
        drag(crop.rightCutImage, -0.2f * crop.rightCutX);
        assertEquals(2400, crop.endPosition, 40);
        // rb_mix1 selects the longest-track mode and rb_mix2 the shortest.
        mix.findViewById(longest ? R.id.rb_mix1 : R.id.rb_mix2).performClick();
        mix.findViewById(R.id.btnSplit).performClick();
        double seconds = seconds(saved(mix));
        // After destroy, players 1 and 2 (rows b and c; row a's player is index 0) must have
        // reached the END state.
        opened.pause().stop().destroy(); // leaving releases the rows' players
        for (MediaPlayer player : players.subList(1, 3)) assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        return seconds;
    }

    /**
     * Returns the started screen after it has received the picked items. The picker intent must
     * carry a config whose page size equals max and whose media type is 3.
     */
    private <T extends Activity> Activity open(int home, Class<T> type, int max, MediaItem... items) {
        // Cleared before anything is built so that player indexes count only this screen's
        // players.
        players.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(home).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened = controller;
        Activity activity = controller.setup().get();
        // The target screen opens the picker by itself during setup; the assertion fails if it
        // starts nothing for a result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaPickerActivity.class.getName(), pick.getComponent().getClassName());
        PickerConfig config = pick.getParcelableExtra("config");
        assertEquals(max, config.getPageSize());
        assertEquals(3, config.getMediaType()); // audio
        // MediaPickerTest.choose runs the picker with these items and returns it finished, so its
        // result code and intent can be fed back.
        Activity chosen = MediaPickerTest.choose(pick, items);
        shadowOf(activity).receiveResult(pick, shadowOf(chosen).getResultCode(), shadowOf(chosen).getResultIntent());
        for (MediaPlayer player : players) {
            // Shadow players never finish preparing by themselves, so each is reported prepared
            // here; without this the rows would stay unready.
            shadowOf(player).invokePreparedListener(); // the device reports each prepared player
        }
        // Advances the clock 100 ms so that work posted after preparing, such as filling the rows,
        // runs before the caller looks.
        idle();
        return activity;
    }

    /** Waits for the save to finish; returns the one file made. */
    private static File saved(Activity activity) throws Exception {
        // The screen finishes itself once saving is done. Up to 30 s of wall time is allowed, and
        // the main looper is idled each pass so completion callbacks can run.
        long end = System.currentTimeMillis() + 30000;
        while (!activity.isFinishing()) {
            assertTrue("still working", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The success toast must be the last toast shown.
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        File[] files = new File(App.getContext().getFilesPath()).listFiles();
        // Exactly one file must be in the files path, so earlier runs or leftover pieces would
        // break this.
        assertEquals(1, files.length);
        return files[0];
    }

    private MediaItem sine(String name, int seconds) throws Exception {
        File file = new File(tmp.getRoot(), name + ".mp3");
        // Renders a 440 Hz sine of the given length with ffmpeg's lavfi source; "-y" overwrites an
        // existing file of the same name.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, file.getPath());
        // The shadow player only knows a path's duration if it is registered, so seconds × 1000 ms
        // is recorded; 2 becomes 2000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        return item(file, name);
    }

    private static MediaItem item(File file, String name) {
        MediaItem item = new MediaItem();
        item.setPath(file.getPath());
        item.setName(name);
        return item;
    }

    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // stderr is merged into the output, so ffmpeg's messages are read too and appear as the
        // failure message if the exit code is not 0.
        String out = new String(process.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    private static double seconds(File file) throws Exception {
        // "csv=p=0" makes ffprobe print just the number, for example "4.100000", which parses
        // directly.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
                file.getPath()));
    }

    private static double meanDb(File file, String from) throws Exception {
        // "-ss" before "-i" seeks in the input, then 1.2 s is measured into the null muxer;
        // volumedetect reports on stderr, which run() has merged.
        String out = run("ffmpeg", "-ss", from, "-t", "1.2", "-i", file.getPath(), "-af", "volumedetect", "-f", "null", "-");
        // Takes the first mean_volume figure, which may be negative and have decimals; a missing
        // report fails with the tool's output as the message.
        Matcher m = Pattern.compile("mean_volume: (-?[\\d.]+) dB").matcher(out);
        assertTrue(out, m.find());
        return Double.parseDouble(m.group(1));
    }

    private static void idle() {
        // Runs tasks due within 100 ms and moves the looper clock forward by that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A finger on the handle's place in the window, moved by dx. */
    public static void drag(View handle, float dx) {
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        // Aims at the handle's center in window coordinates. Sending the events to the root view
        // routes them through the hierarchy as a real touch would, so parents can intercept them.
        float x = at[0] + handle.getWidth() / 2f, y = at[1] + handle.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View window = handle.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A single move jumps the whole dx at once, 10 ms after the down, then the finger lifts at
        // the same spot.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Runs whatever the gesture posted, such as label updates, before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Collects the text of every TextView under the view, depth first, so a dialog's message can
     * be found wherever it sits in the layout.
     */
    private static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        if (view instanceof TextView) all.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }
}
