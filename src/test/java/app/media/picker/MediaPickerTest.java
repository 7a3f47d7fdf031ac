package app.media.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quexin.pickmedialib.utils.MediaUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.media.picker.model.MediaItem;
import app.media.picker.model.PickerConfig;
import app.media.picker.pick.contract.PickMediaContract;
import app.media.picker.result.PickerResult;
import app.media.picker.ui.MediaPickerActivity;

@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {

    /**
     * A class rule keeps the folder for the whole class, so the files made once in makeFiles stay
     * until the last test has run.
     */
    @ClassRule public static TemporaryFolder dir = new TemporaryFolder();
    static File a, b, c, v1, v2, v3;

    /** The device's media store: answers the app's queries from rows of real files. */
    public static class DeviceMediaStore extends ContentProvider {
        /**
         * The list is static, so the provider instance Robolectric creates and the test code share
         * the same rows; each row holds five values in the order of the names array in query.
         */
        static final List<Object[]> rows = new ArrayList<>(); // path, name, duration, size, date_added
        /**
         * Holds the Uri of the latest query, so tests can check which MediaStore table the picker
         * asked for.
         */
        static Uri queried;

        @Override public boolean onCreate() { return true; }

        /**
         * Builds a cursor with exactly the requested columns and fills each one from the row value
         * whose name matches; a column outside the five known names stays null. Selection,
         * arguments and sort order are ignored, so rows come back in the order they were added.
         * Example: projection {"_size", "_data"} turns row {p, n, 3000, 42, t} into {42, p}.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            queried = uri;
            MatrixCursor cursor = new MatrixCursor(projection);
            String[] names = {"_data", "_display_name", "duration", "_size", "date_added"};
            for (Object[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++)
                    for (int j = 0; j < names.length; j++) if (names[j].equals(projection[i])) values[i] = row[j];
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Runs the ffmpeg binary found on the host's PATH with a lavfi source and writes the output
     * into the class folder. -y overwrites an existing file, ffmpeg's output goes to the test
     * console through inheritIO, and any exit code other than 0 fails the test.
     */
    static File ffmpeg(String name, String... input) throws Exception {
        File out = new File(dir.getRoot(), name);
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi"));
        cmd.addAll(List.of(input));
        cmd.add(out.getPath());
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
        return out;
    }

    /**
     * The durations 1, 2 and 3 s match the durations that store assigns when the files are passed
     * in the order c, b, a or v3, v2, v1.
     */
    @BeforeClass
    public static void makeFiles() throws Exception {
        a = ffmpeg("a.mp3", "-i", "sine=frequency=440:duration=1");
        b = ffmpeg("b.mp3", "-i", "sine=frequency=550:duration=2");
        c = ffmpeg("c.mp3", "-i", "sine=frequency=660:duration=3");
        v1 = ffmpeg("v1.mp4", "-i", "testsrc=size=160x120:rate=10:duration=1");
        v2 = ffmpeg("v2.mp4", "-i", "testsrc=size=160x120:rate=10:duration=2");
        v3 = ffmpeg("v3.mp4", "-i", "testsrc=size=160x120:rate=10:duration=3");
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The provider is registered and the read permission granted before each test, so the
        // picker's query reaches DeviceMediaStore and its storage check passes.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Lists the files in the media store, newest first; given longest first, as made above: 3, 2, 1 s. */
    private static void store(File... files) {
        // Durations count down from files.length seconds and date_added drops by one per index.
        // For store(c, b, a) this gives c 3000 ms, b 2000 ms and a 1000 ms, which matches the real
        // lengths only when the files come longest first.
        DeviceMediaStore.rows.clear();
        for (int i = 0; i < files.length; i++)
            DeviceMediaStore.rows.add(new Object[]{files[i].getPath(), files[i].getName(),
                    (files.length - i) * 1000L, files[i].length(), 1_700_000_000L - i});
    }

    /** The user, in the app's picker that {@code picker} starts, ticks the items the device lists, in order, and confirms. */
    public static Activity choose(Intent picker, MediaItem... items) {
        // choose is called from other test classes that do not run this class's setUp, so it
        // registers the provider and grants the permission itself. Each item gets a fixed duration
        // of 1000 ms and size 1, and the date falls by one per item, which puts items[i] at
        // position i.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        DeviceMediaStore.rows.clear();
        int[] positions = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            DeviceMediaStore.rows.add(new Object[]{items[i].getPath(), items[i].getName(), 1000L, 1L, 1_700_000_000L - i});
            positions[i] = i;
        }
        // setup() takes the activity through create, start and resume; the caller reads the result
        // code and intent from the returned activity's shadow.
        Activity activity = Robolectric.buildActivity(MediaPickerActivity.class, picker).setup().get();
        tick(activity, positions);
        activity.findViewById(R.id.btn_confirm).performClick();
        return activity;
    }

    /**
     * With a null config the contract builds an intent that makes the picker use its defaults, as
     * singlePickReplacesTheEarlierOneAndBackCancels relies on.
     */
    private MediaPickerActivity open(PickerConfig config) {
        MediaPickerActivity activity = Robolectric.buildActivity(MediaPickerActivity.class,
                new PickMediaContract().createIntent(app, config)).setup().get();
        layout(activity);
        return activity;
    }

    /**
     * Idling the main looper first runs any work the activity posted, such as loading rows. A mode
     * bit of 1 << 30 is MeasureSpec.EXACTLY, so the list is forced to 1080 x 1920 px and binds its
     * visible view holders. Without this layout, findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView layout(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_media);
        list.measure(1080 | 1 << 30, 1920 | 1 << 30);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * The list is laid out again on every lookup, so the changes that earlier clicks made are
     * re-bound before a row is read.
     */
    private static RecyclerView.ViewHolder row(Activity activity, int position) {
        return layout(activity).findViewHolderForAdapterPosition(position);
    }

    /**
     * Clicks the row's clickArea rather than the whole row, because a tap on itemView plays the
     * item instead of choosing it. Positions are clicked in the order given, which becomes the
     * order of the selection.
     */
    private static void tick(Activity activity, int... positions) {
        for (int p : positions) row(activity, p).itemView.findViewById(R.id.clickArea).performClick();
    }

    private static boolean ticked(Activity activity, int position) {
        return ((CheckBox) row(activity, position).itemView.findViewById(R.id.check)).isChecked();
    }

    /**
     * Returns the resource id that the state icon's drawable was created from, as recorded by
     * Robolectric's drawable shadow.
     */
    private static int icon(Activity activity, int position) {
        return shadowOf(((ImageView) row(activity, position).itemView.findViewById(R.id.stateIcon)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Presses confirm and turns the result code and intent the activity set into a PickerResult.
     */
    private static PickerResult confirm(Activity activity) {
        activity.findViewById(R.id.btn_confirm).performClick();
        return new PickMediaContract().parseResult(shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    private static List<String> paths(PickerResult result) {
        List<String> paths = new ArrayList<>();
        for (MediaItem item : result.getSelectedList()) paths.add(item.getPath());
        return paths;
    }

    @Test
    public void audioChosenFromTheMediaStoreComeBackInTheOrderChosen() {
        store(c, b, a);
        // With store(c, b, a), row 0 is c.mp3 with a duration of 3000 ms, shown as 00:00:03.
        MediaPickerActivity activity = open(new PickerConfig().withAudio().withPageSize(3));
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, DeviceMediaStore.queried);
        assertEquals(3, layout(activity).getAdapter().getItemCount());
        assertEquals("c.mp3", ((TextView) row(activity, 0).itemView.findViewById(R.id.nameText)).getText().toString());
        assertTrue(((TextView) row(activity, 0).itemView.findViewById(R.id.numberText)).getText().toString().startsWith("00:00:03"));

        activity.findViewById(R.id.btn_confirm).performClick(); // nothing chosen yet
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Registering media info for b's path lets the shadow player prepare b with a duration of
        // 2000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(b.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        row(activity, 1).itemView.performClick(); // a row's tap plays it, without choosing it
        assertEquals(R.drawable.ic_selected, icon(activity, 1));
        assertFalse(ticked(activity, 1));
        // A second tap on the playing row stops it, and its icon returns to unselected.
        row(activity, 1).itemView.performClick();
        assertEquals(R.drawable.ic_unselected, icon(activity, 1));
        // For c the shadow player throws an IOException instead, so playback fails, the error
        // toast appears and the icon stays unselected.
        ShadowMediaPlayer.addException(DataSource.toDataSource(c.getPath()), new IOException("corrupt")); // the device can't read it
        row(activity, 0).itemView.performClick();
        assertEquals("无法播放该文件", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_unselected, icon(activity, 0));

        // Ticking position 2 and then position 0 chooses a and then c, and the result keeps that
        // tick order rather than the list order.
        tick(activity, 2, 0);
        PickerResult result = confirm(activity);
        assertTrue(activity.isFinishing());
        assertTrue(result.isOk());
        assertEquals(List.of(a.getPath(), c.getPath()), paths(result));
        MediaItem first = result.getSelectedList().get(0);
        assertEquals(3, first.getType());
        assertEquals("a.mp3", first.getName());
        assertEquals(a.length(), first.getSize());
    }

    @Test
    public void videoPickStopsAtPageSizeAndSaysSo() {
        store(v3, v2, v1);
        // The page size of 2 also caps how many files can be chosen.
        MediaPickerActivity activity = open(new PickerConfig().withVideo().withPageSize(2));
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, DeviceMediaStore.queried);

        // After positions 1 and 0 are ticked, the third tick is refused with a toast, and the
        // selection stays v2, v3.
        tick(activity, 1, 0, 2);
        assertEquals("最多只能选择2个文件", ShadowToast.getTextOfLatestToast());
        assertFalse(ticked(activity, 2));
        PickerResult result = confirm(activity);
        assertEquals(List.of(v2.getPath(), v3.getPath()), paths(result));
        assertEquals(2, result.getSelectedList().get(1).getType());
    }

    @Test
    public void singlePickReplacesTheEarlierOneAndBackCancels() {
        store(c, b, a);
        MediaPickerActivity activity = open(null); // the defaults: audio, one file
        // In single-pick mode, ticking position 1 unticks position 0.
        tick(activity, 0, 1);
        assertFalse(ticked(activity, 0));
        assertTrue(ticked(activity, 1));
        assertEquals(List.of(b.getPath()), paths(confirm(activity)));

        MediaPickerActivity other = open(null);
        tai.mengzhu.circle.activty.QuizAndKnowledgeTest.assertDarkBackArrow(other);
        tick(other, 2);
        // Back finishes the activity without confirming, so the parsed result is not ok and its
        // list is empty even though position 2 was ticked.
        other.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(other.isFinishing());
        PickerResult cancelled = new PickMediaContract().parseResult(shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        assertFalse(cancelled.isOk());
        assertTrue(cancelled.getSelectedList().isEmpty());
    }

    @Test
    public void formatDurationHmsGivesHoursMinutesSeconds() {
        assertEquals("00:00:00", MediaUtils.formatDurationHms(0));
        // Milliseconds are truncated to whole seconds, so 59,999 ms shows as 59 s. 100,000,000 ms
        // is 100,000 s, which is 27 h 46 min 40 s; hours are not wrapped at 24.
        assertEquals("00:00:59", MediaUtils.formatDurationHms(59_999));
        assertEquals("01:02:03", MediaUtils.formatDurationHms(3_723_000));
        assertEquals("27:46:40", MediaUtils.formatDurationHms(100_000_000L));
    }
}
