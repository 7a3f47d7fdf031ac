/*
 * Drives the launcher activity under Robolectric to check the privacy dialog that gates the app on
 * a first launch. Agreeing closes the dialog, stores "first" as false in the "LuckyPrivacy"
 * preferences and brings up the ad layer, so a second launch shows no dialog and reaches the home
 * screen. Declining finishes the activity. Each link span in the dialog message starts
 * PrivacyActivity with a "type" extra, and that screen then shows the matching text.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jiong.jidawuh.hylc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ad.sdk.core.AdManager;
import app.ad.sdk.privacy.PrivacyDialog;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.PrivacyActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs the full create/start/resume setup and returns whatever dialog was shown last, cast to
     * PrivacyDialog. This only works on a fresh launch where the dialog appears during setup;
     * otherwise the result is null or the cast fails.
     */
    private PrivacyDialog launchAndGetDialog() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return (PrivacyDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstLaunchAgreeIsRememberedAndStartsAds() {
        PrivacyDialog dialog = launchAndGetDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        // Idling the main looper after the click lets posted dismissal and start-up work run
        // before the assertions read their results.
        dialog.findViewById(R.id.positive).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        Context context = RuntimeEnvironment.getApplication();
        // The default of true means the assertion passes only if the agree click actually wrote
        // the key as false, not if it is simply absent.
        assertFalse(context.getSharedPreferences("LuckyPrivacy", 0).getBoolean("first", true));
        assertTrue(AdManager.initialized);
        assertNotNull(TTAdSdk.getConfig());

        // Clears the recorded latest dialog, so the null check below proves the second launch
        // showed no dialog at all, rather than finding the old one.
        ShadowDialog.reset();
        ActivityController<MainActivity> next = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(next.get().findViewById(R.id.home_more));
    }

    @Test
    public void disagreeLeaves() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The decline button has the id "negtive"; clicking it alone must be enough to finish the
        // activity, with no looper idle in between.
        ShadowDialog.getLatestDialog().findViewById(R.id.negtive).performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void privacyLinksOpenTheirTexts() {
        PrivacyDialog dialog = launchAndGetDialog();
        Spanned message = (Spanned) dialog.messageView.getText();
        ClickableSpan[] spans = message.getSpans(0, message.length(), ClickableSpan.class);
        // Exactly two link spans are expected in the message; more or fewer fails before any click
        // is tried.
        assertEquals(2, spans.length);
        // 《用户协议》 opens type 1, 《隐私政策》 type 0
        for (ClickableSpan span : spans) {
            int start = message.getSpanStart(span);
            span.onClick(dialog.messageView);
            // getNextStartedActivity consumes the recorded start, so each loop pass reads the
            // intent produced by its own span click.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
            int type = intent.getIntExtra("type", -1);
            // The expected type depends on where the span starts in the text: a span starting at
            // offset 9 must send 1 and any other span must send 0. Editing the message text
            // changes which span qualifies.
            assertEquals(start == 9 ? 1 : 0, type);
            // The captured intent is replayed to build the real screen, so the check covers how
            // PrivacyActivity reads the extra, not only what the span sends.
            PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            String text = ((TextView) activity.findViewById(R.id.tv_content)).getText().toString();
            assertTrue(text.startsWith(type == 1 ? "用户协议" : "隐私政策"));
        }
    }
}
