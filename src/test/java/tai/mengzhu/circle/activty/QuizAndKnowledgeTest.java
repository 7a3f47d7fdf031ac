/*
 * Plays the ten-question quiz on AnswerActivity and walks the knowledge list from MoreActivity
 * into ArticleDetailActivity. openFromHome marks the privacy prompt as already answered, so the
 * home screen opens without the dialog and its tiles can be tapped. play() answers each question
 * right or wrong from the ANSWERS table, which assumes the questions always come in the same
 * order, and checks card colors, toasts, score and the next button before moving on. The article
 * test compares the detail screen's text with the asset file read straight from the source tree,
 * and both screens must tint QMUI's back arrow dark.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jiong.jidawuh.hylc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import app.utils.AssetReader;
import tai.mengzhu.circle.entity.YueQiModel;

@RunWith(RobolectricTestRunner.class)
public class QuizAndKnowledgeTest {
    /** Right options of the ten questions, A = 0. */
    private static final int[] ANSWERS = {1, 2, 2, 1, 2, 1, 0, 0, 2, 0};

    /**
     * commit() writes the flag synchronously, so the home screen's setup already reads "first" as
     * false and shows no privacy dialog.
     */
    private static <T extends Activity> T openFromHome(int entry, Class<T> screen) {
        RuntimeEnvironment.getApplication().getSharedPreferences("LuckyPrivacy", 0).edit()
                .putBoolean("first", false).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(entry).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** QMUI's back icon is white: the top bar's skin tints it dark (gray_1). */
    public static void assertDarkBackArrow(Activity a) {
        ImageView back = a.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back);
        // A missing tint list counts as the untinted white, which fails against the expected dark
        // gray 0xFF353C46.
        assertEquals(0xFF353C46, back.getImageTintList() == null ? 0xFFFFFFFF : back.getImageTintList().getDefaultColor());
    }

    /**
     * Advances the looper clock by ms, running the delayed steps the quiz posts.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int color(CardView card) {
        return card.getCardBackgroundColor().getDefaultColor();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Answers the ten questions, wrong where {@code wrong[i]}; returns the final dialog. */
    private static Dialog play(AnswerActivity a, boolean[] wrong) {
        // Cards in A–D order, so an index into ANSWERS picks the card directly.
        CardView[] cards = {a.optionA, a.optionB, a.optionC, a.optionD};
        int green = ContextCompat.getColor(a, R.color.correct_green);
        int red = ContextCompat.getColor(a, R.color.wrong_red);
        int option = ContextCompat.getColor(a, R.color.option_bg);
        int score = 0;
        for (int i = 0; i < 10; i++) {
            assertEquals((i + 1) + "/10", a.tvQuestionNumber.getText().toString());
            assertEquals(i + 1, a.progressBar.getProgress());
            assertEquals(View.GONE, a.btnNext.getVisibility());
            int right = ANSWERS[i];
            // A wrong answer picks the option after the right one: right 2 (C) picks 3 (D).
            // ANSWERS only holds values up to 2, so the pick never wraps around.
            int pick = wrong[i] ? (right + 1) % 4 : right;
            for (CardView card : cards) assertEquals(option, color(card));
            cards[pick].performClick();
            // Lets the 10 ms of posted coloring and toast work run before the colors are read.
            idle(10);
            if (wrong[i]) {
                assertEquals(red, color(cards[pick]));
                assertEquals(green, color(cards[right]));
                assertEquals("回答错误！正确答案是" + "ABCD".charAt(right), ShadowToast.getTextOfLatestToast());
            } else {
                // Each right answer adds 10, so the score label after question i is the running
                // sum.
                score += 10;
                assertEquals(green, color(cards[pick]));
                assertEquals("回答正确！+10分", ShadowToast.getTextOfLatestToast());
            }
            assertEquals("得分: " + score, a.tvScore.getText().toString());
            // (pick + 2) % 4 is never the picked card and, when pick is right + 1, never the right
            // one either (it is right + 3), so this card must keep its plain color.
            cards[(pick + 2) % 4].performClick(); // answered: a second pick changes nothing
            idle(10);
            assertEquals(option, color(cards[(pick + 2) % 4]));
            assertEquals(View.GONE, a.btnNext.getVisibility());
            // About a second after answering, an explanation toast appears and only then is the
            // next button shown.
            idle(1000);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("解析："));
            assertEquals(View.VISIBLE, a.btnNext.getVisibility());
            a.btnNext.performClick();
            // Gives the switch to the next question (or, after the tenth, to the result dialog)
            // time to finish.
            idle(1000);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void quizScoresRightAndWrongAnswersThenRestartsAndFinishes() {
        AnswerActivity a = openFromHome(R.id.home_answer, AnswerActivity.class);
        assertDarkBackArrow(a);
        assertEquals("贝多芬的《第九交响曲》又被称为什么？", a.tvQuestion.getText().toString());
        assertEquals("A. 命运交响曲", a.tvOptionA.getText().toString());

        // Three wrong answers out of ten give 70 points and 70% accuracy.
        boolean[] wrong = {false, true, false, false, true, false, false, false, true, false};
        Dialog dialog = play(a, wrong);
        View root = dialog.getWindow().getDecorView();
        assertEquals("最终得分：70/100", text(root, R.id.tvFinalScore));
        assertEquals("正确率：70%", text(root, R.id.tvAccuracy));

        root.findViewById(R.id.btnRestart).performClick();
        // Restarting must close the dialog, reset the score to 0 and go back to the first
        // question, which play() needs in order to start again at 1/10.
        idle(1000);
        assertFalse(dialog.isShowing());
        assertEquals("得分: 0", a.tvScore.getText().toString());
        assertEquals("贝多芬的《第九交响曲》又被称为什么？", a.tvQuestion.getText().toString());

        boolean[] allWrong = new boolean[10];
        java.util.Arrays.fill(allWrong, true);
        dialog = play(a, allWrong);
        root = dialog.getWindow().getDecorView();
        assertEquals("最终得分：0/100", text(root, R.id.tvFinalScore));
        assertEquals("正确率：0%", text(root, R.id.tvAccuracy));
        // Finish must close the dialog and end the quiz screen.
        root.findViewById(R.id.btnFinish).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void knowledgeListOpensTheTappedArticleFromAssets() throws Exception {
        MoreActivity more = openFromHome(R.id.home_more, MoreActivity.class);
        // Lets the list's adapter attach and lay out its first rows.
        idle(100);
        RecyclerView rv = more.rv;
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("乐器学习难不难，有没有什么捷径和方法？", text(rv.getChildAt(0), R.id.tv_title));
        // RecyclerView only has views for visible positions, so it is scrolled to position 5
        // before that row is read, then scrolled back so position 2 has a view to click.
        rv.scrollToPosition(5);
        idle(100);
        View last = rv.getLayoutManager().findViewByPosition(5);
        assertEquals("乐器是怎么分类的？如何学习呢？", text(last, R.id.tv_title));
        rv.scrollToPosition(0);
        idle(100);

        // Position 2 is the third article, whose content is the a3.txt asset.
        rv.getLayoutManager().findViewByPosition(2).performClick();
        Intent intent = shadowOf(more).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        assertEquals("哪种乐器是最好学的", text(detail.getWindow().getDecorView(), R.id.tv_title));
        // readAllLines drops line endings and the lines are joined with nothing between them, so
        // the detail text must equal the file with every line break removed.
        String article = String.join("", Files.readAllLines(
                Paths.get("src/main/assets/攻略/a3.txt"), StandardCharsets.UTF_8));
        assertTrue(article.contains("卡林巴拇指琴"));
        assertEquals(article, text(detail.getWindow().getDecorView(), R.id.tv_content));
        // For every article in the list, its content file must not begin with the title, which the
        // detail screen shows separately.
        for (YueQiModel m : YueQiModel.getData2()) assertFalse(m.title, AssetReader.readAsset(m.content).startsWith(m.title));
        assertDarkBackArrow(detail);

        // The top bar's back button must finish the detail screen.
        detail.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(detail.isFinishing());
    }
}
