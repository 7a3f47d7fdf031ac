/*
 * Tests the countdown and stopwatch on CountActivity, opened from the home screen, by moving
 * Robolectric's paused main-looper clock instead of waiting in real time. The countdown tests set
 * a time in the picker dialog, start, stop or leave, and check the label and the last toast. The
 * stopwatch test makes the window visible first and reads the Chronometer's text. The screen
 * controller is kept so a test can destroy the activity mid-countdown.
 */
package tai.mengzhu.circle.activty;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.jiong.jidawuh.hylc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CountActivityTest {

    /**
     * The controller of the screen openFromHome built; leavingDuringACountdownEndsIt drives it
     * through destroy.
     */
    private ActivityController<CountActivity> screen;

    /**
     * Follows the home tile's intent so the real launch extras reach CountActivity, and fails if
     * the tile starts any other screen.
     */
    private CountActivity openFromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_count).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CountActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(CountActivity.class, intent);
        return screen.setup().get();
    }

    private static void pass(int seconds) {
        // Runs every task due within the given seconds and advances the clock, so a one-second
        // ticker fires once per simulated second.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void countdownFromPickedTimeEndsWithMessage() {
        CountActivity count = openFromHome();
        // Switches to the countdown pane: cons1 is hidden and cons2 shown, with a default time of
        // ten minutes.
        count.djs_btn.performClick();
        assertEquals(View.GONE, count.cons1.getVisibility());
        assertEquals(View.VISIBLE, count.cons2.getVisibility());
        assertEquals("00:10:00", text(count.tv_djs_time));

        count.tv_djs_time.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) count.timePicker.getWheelLayout().getChildAt(1)).setValue(1);
        ((NumberPicker) count.timePicker.getWheelLayout().getChildAt(2)).setValue(5);
        // button1 is the dialog's positive button; with the wheels set to 1 and 5, confirming must
        // show 00:01:05.
        picker.findViewById(android.R.id.button1).performClick();
        assertFalse(picker.isShowing());
        assertEquals("00:01:05", text(count.tv_djs_time));

        count.tv_djs.performClick();
        assertEquals("结束计时", text(count.tv_djs));
        // While the countdown runs, tapping the time must not reopen the picker but show a toast
        // instead.
        count.tv_djs_time.performClick();
        assertEquals("正在倒计时", ShadowToast.getTextOfLatestToast());
        // 65 s − 30 s leaves 00:00:35.
        pass(30);
        assertEquals("00:00:35", text(count.tv_djs_time));
        // 36 more seconds passes zero (35 s remain) with one second to spare, so the finish toast
        // must be shown and the button reset.
        pass(36);
        assertEquals("倒计时完成", ShadowToast.getTextOfLatestToast());
        assertEquals("开始计时", text(count.tv_djs));
    }

    @Test
    public void zeroCountdownFinishesAtOnce() {
        CountActivity count = openFromHome();
        count.djs_btn.performClick();
        count.tv_djs_time.performClick();
        // Confirming without turning the wheels gives 00:00:00, and starting at zero must finish
        // at once without any clock time passing.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertEquals("00:00:00", text(count.tv_djs_time));
        count.tv_djs.performClick();
        assertEquals("倒计时完成", ShadowToast.getTextOfLatestToast());
        assertEquals("开始计时", text(count.tv_djs));
        count.tv_djs_time.performClick();
        // After that finish the countdown is idle again, so tapping the time opens the picker.
        assertTrue(count.timePicker.isShowing());
    }

    @Test
    public void stoppedCountdownDoesNotFinish() {
        CountActivity count = openFromHome();
        count.djs_btn.performClick();
        // Start, let 3 s pass, then stop: the label freezes at 10:00 − 3 s = 00:09:57 and, 11
        // minutes later, still shows it with no finish toast.
        count.tv_djs.performClick();
        pass(3);
        count.tv_djs.performClick();
        pass(11 * 60);
        assertEquals("00:09:57", text(count.tv_djs_time));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingDuringACountdownEndsIt() {
        CountActivity count = openFromHome();
        count.djs_btn.performClick();
        count.tv_djs.performClick();
        pass(3);
        // Destroying the screen must stop the ticker; had it kept running, 11 minutes would have
        // reached zero and shown the finish toast.
        screen.pause().stop().destroy();
        pass(11 * 60);
        assertEquals("00:09:57", text(count.tv_djs_time));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stopwatchStartsAndStops() {
        CountActivity count = openFromHome();
        // the window manager's part: the screen is shown (Robolectric's sdk 35 window session leaves it hidden)
        count.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // Lets the visibility change settle before cons1 is checked and the Chronometer, which
        // only ticks while visible, is started.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, count.cons1.getVisibility());
        count.tv_zjs.performClick();
        assertEquals("结束计时", text(count.tv_zjs));
        // After 3.5 s the Chronometer shows whole seconds, so 00:03.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("00:03", text(count.chronometer_zjs));
        count.tv_zjs.performClick();
        assertEquals("开始计时", text(count.tv_zjs));
        // After stopping, 5 more seconds must leave the display unchanged.
        pass(5);
        assertEquals("00:03", text(count.chronometer_zjs));
    }
}
