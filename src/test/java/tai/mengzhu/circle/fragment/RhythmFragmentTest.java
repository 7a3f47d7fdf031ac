/*
 * Robolectric tests that drive the rhythm screen the way a user would. Each test opens it from the
 * main activity, taps its views, moves the main looper's clock forward, and then checks texts,
 * enabled states, animations, dialogs and the sounds logged by the shadowed SoundPool. The click
 * and pass helpers both run the main looper, so work the screen posts or delays has happened
 * before any assertion. Every test starts from the state openFromHome leaves, with the fragment
 * fetched and Choreographer paused.
 */
package tai.mengzhu.circle.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jiong.jidawuh.hylc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;

import tai.mengzhu.circle.activty.CountActivity;
import tai.mengzhu.circle.activty.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class RhythmFragmentTest {
    private MainActivity home;
    private RhythmFragment fragment;

    @Before
    public void openFromHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping home_rhythm is what places RhythmFragment in fl_fragment; the idle that follows
        // lets that transaction finish before the fragment is looked up.
        home.findViewById(R.id.home_rhythm).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowChoreographer.setPaused(true); // frames only as the test's clock moves
        fragment = (RhythmFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
    }

    private View view(int id) {
        return fragment.requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * idleFor moves the looper's fake clock forward and runs every message that falls due in that
     * window, so beats scheduled with delays play as if the time had passed.
     */
    private static void pass(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Reads the fragment's private soundPool field by reflection, so renaming that field makes
     * getDeclaredField throw NoSuchFieldException. It is read again on each call because a
     * reopened screen is a new fragment with its own pool.
     */
    private ShadowSoundPool sounds() throws Exception {
        Field field = RhythmFragment.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return shadowOf((SoundPool) field.get(fragment));
    }

    @Test
    public void startBeatsWithSwingAndStopEndsThem() throws Exception {
        assertEquals("120", text(R.id.tv_bpm));
        click(R.id.qib_start);
        assertEquals("暂停", text(R.id.qib_start));
        assertNotNull(view(R.id.circle_ring).getAnimation());
        pass(2900); // 120 BPM, 4/4: accent at 0 and 2 s, ticks between
        // At 120 BPM one beat lasts 500 ms, so 2900 ms covers beats at 0, 500, 1000, 1500, 2000
        // and 2500 ms. In 4/4 the first and fifth beats take the accent sound (2), and the other
        // four take the plain tick (4).
        assertEquals(2, sounds().getResourcePlaybacks(R.raw.tone1_1).size());
        assertEquals(4, sounds().getResourcePlaybacks(R.raw.tone1).size());

        click(R.id.qib_start);
        assertEquals("开始", text(R.id.qib_start));
        assertNull(view(R.id.iv_center).getAnimation());
        // Clearing the log first means the check below only sees sounds played after the stop.
        sounds().clearPlayed();
        pass(3000);
        assertFalse(sounds().wasResourcePlayed(R.raw.tone1));
    }

    @Test
    public void backWhileBeatingLeavesQuietly() throws Exception {
        click(R.id.qib_start);
        home.onBackPressed();
        pass(3000);
        // Leaving with back while beating removes the fragment from the container, and the 3000 ms
        // shows that no beat scheduled earlier brings it back.
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.fl_fragment));

        home.findViewById(R.id.home_rhythm).performClick();
        pass(100); // a frame attaches the new screen
        fragment = (RhythmFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        click(R.id.qib_start);
        // After the screen is reopened it must beat again: 900 ms at 120 BPM covers the beats at 0
        // and 500 ms.
        pass(900);
        assertTrue(sounds().wasResourcePlayed(R.raw.tone1));
    }

    @Test
    public void bpmStaysWithin20And400() {
        // The loop is capped so the test ends even if the button never disables; it stops as soon
        // as the lower limit disables reduce.
        for (int i = 0; i < 200 && view(R.id.qib_reduce).isEnabled(); i++) {
            click(R.id.qib_reduce);
        }
        assertEquals("20", text(R.id.tv_bpm));
        assertFalse(view(R.id.qib_reduce).isEnabled());
        assertTrue(view(R.id.qib_add).isEnabled());
        // The same capped loop toward the upper limit, which must disable add while leaving reduce
        // enabled.
        for (int i = 0; i < 500 && view(R.id.qib_add).isEnabled(); i++) {
            click(R.id.qib_add);
        }
        assertEquals("400", text(R.id.tv_bpm));
        assertFalse(view(R.id.qib_add).isEnabled());
        assertTrue(view(R.id.qib_reduce).isEnabled());
    }

    @Test
    public void timeSignatureSetsTextAndAccent() throws Exception {
        click(R.id.jp);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.wheel_view1)).setValue(2); // 3
        ((NumberPicker) dialog.findViewById(R.id.wheel_view2)).setValue(3); // 8
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("3/8", text(R.id.jp));

        click(R.id.qib_start);
        // The tempo is still 120 BPM, so the same six beats fall in 2900 ms, and in 3/8 beats 0
        // and 3 take the accent: 2 accents and 4 ticks.
        pass(2900); // accent every third beat: 0 and 1.5 s
        assertEquals(2, sounds().getResourcePlaybacks(R.raw.tone1_1).size());
        assertEquals(4, sounds().getResourcePlaybacks(R.raw.tone1).size());
    }

    @Test
    public void autoSpeedRaisesBpmAfterItsPeriod() {
        click(R.id.qib_start);
        click(R.id.btn_settings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1", ((TextView) dialog.findViewById(R.id.tv_period_value)).getText().toString());
        dialog.findViewById(R.id.tv_bpm_step_minus).performClick();
        TextView description = dialog.findViewById(R.id.tv_description);
        // After one tap on step minus, the description names a 60-second period and a 6 BPM step,
        // matching the period of 1 shown above.
        assertEquals("每60秒增速6BPM", description.getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());

        // At 59 s the first period has not ended, so the tempo is still 120. By 61 s it has, and
        // the tempo is 120 + 6 = 126.
        pass(59_000);
        assertEquals("120", text(R.id.tv_bpm));
        pass(2_000);
        assertEquals("126", text(R.id.tv_bpm));
    }

    @Test
    public void timerButtonOpensCountdown() {
        click(R.id.btn_prev);
        // btn_prev starts CountActivity with menuType 0. That intent is then used to build the
        // activity and check which layout it shows.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CountActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("menuType", -1));
        CountActivity count = Robolectric.buildActivity(CountActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, count.cons2.getVisibility());
        assertEquals(View.GONE, count.cons1.getVisibility());
    }
}
