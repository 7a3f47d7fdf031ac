/*
 * Runs a ten-question music quiz screen. initView builds the question list and shows the first
 * question. Each option tap scores the answer, colours the cards and, after a one-second delay,
 * shows the explanation and reveals the next button. onNextClick advances currentIndex and redraws
 * the screen once the slide-out animation ends. Once the index passes the last question,
 * showQuestion opens a final-score dialog whose restart button resets the shared index, score and
 * answer flags.
 */
package tai.mengzhu.circle.activty;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.ad.sdk.model.QuizQuestion;

import com.jiong.jidawuh.hylc.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.ad.AdActivity;

public class AnswerActivity extends AdActivity {

    @BindView(R.id.topBar)
    public QMUITopBarLayout topBar;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.tvScore)
    public TextView tvScore;
    @BindView(R.id.ivMusicIcon)
    public ImageView ivMusicIcon;
    @BindView(R.id.tvQuestionNumber)
    public TextView tvQuestionNumber;
    @BindView(R.id.questionCard)
    public CardView questionCard;
    @BindView(R.id.tvQuestion)
    public TextView tvQuestion;
    @BindView(R.id.optionA)
    public CardView optionA;
    @BindView(R.id.tvOptionA)
    public TextView tvOptionA;
    @BindView(R.id.optionB)
    public CardView optionB;
    @BindView(R.id.tvOptionB)
    public TextView tvOptionB;
    @BindView(R.id.optionC)
    public CardView optionC;
    @BindView(R.id.tvOptionC)
    public TextView tvOptionC;
    @BindView(R.id.optionD)
    public CardView optionD;
    @BindView(R.id.tvOptionD)
    public TextView tvOptionD;
    @BindView(R.id.btnNext)
    public Button btnNext;

    /**
     * Filled by initQuestions; every entry has exactly four options, which showQuestion reads as
     * indexes 0 to 3.
     */
    public List<QuizQuestion> questions;
    /**
     * Zero-based index of the question on screen. It equals questions.size() once the last
     * question is passed, which routes showQuestion to the final dialog.
     */
    public int currentIndex = 0;
    /**
     * Grows by 10 per correct answer, so showFinalScore recovers the number of correct answers as
     * score / 10.
     */
    public int score = 0;
    /**
     * Option index 0 to 3 chosen for the current question, or -1 before any choice.
     */
    public int selectedOption = -1;
    /**
     * Set by the first tap on a question and cleared only by showQuestion or resetQuiz, so later
     * taps on the same question are ignored.
     */
    public boolean answered = false;
    /**
     * Bound to the main looper so delayed callbacks run on the UI thread and may touch views.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts empty so the cancel loop in onDestroy does nothing if pulseMusicIcon never ran.
     */
    private ObjectAnimator[] pulseAnimators = {};

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    public void initView() {
        topBar.setTitle("音乐知识问答");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // Questions must exist before showQuestion reads questions.get(currentIndex).
        initQuestions();
        showQuestion();
        
        // 添加动画效果
        slideInQuestionCard();
        pulseMusicIcon();
    }

    public final void initQuestions() {
        questions = new ArrayList<>();
        
        // 添加10道音乐相关题目
        questions.add(new QuizQuestion("贝多芬的《第九交响曲》又被称为什么？", new String[]{"命运交响曲", "合唱交响曲", "田园交响曲", "英雄交响曲"}, 1, "《第九交响曲》因为在第四乐章加入了合唱，所以被称为合唱交响曲"));
        // The third argument is the zero-based index of the correct option; here 2 selects "88个".
        questions.add(new QuizQuestion("钢琴有多少个黑白键？", new String[]{"86个", "87个", "88个", "89个"}, 2, "标准钢琴有88个键，其中52个白键和36个黑键"));
        questions.add(new QuizQuestion("哪位作曲家被称为音乐之父？", new String[]{"莫扎特", "贝多芬", "巴赫", "肖邦"}, 2, "约翰·塞巴斯蒂安·巴赫被誉为音乐之父，他的作品对后世音乐发展影响深远"));
        questions.add(new QuizQuestion("小提琴有几根弦？", new String[]{"3根", "4根", "5根", "6根"}, 1, "小提琴有4根弦，从低到高分别是G、D、A、E弦"));
        questions.add(new QuizQuestion("哪个音符代表四分音符？", new String[]{"♪", "♫", "♩", "♬"}, 2, "♩代表四分音符，是音乐中最基本的节拍单位"));
        questions.add(new QuizQuestion("交响乐团中哪种乐器的音域最低？", new String[]{"大提琴", "低音提琴", "长号", "大号"}, 1, "低音提琴是交响乐团中音域最低的弦乐器"));
        questions.add(new QuizQuestion("《蓝色多瑙河》是哪位作曲家的作品？", new String[]{"施特劳斯", "舒伯特", "舒曼", "勃拉姆斯"}, 0, "《蓝色多瑙河》是约翰·施特劳斯二世最著名的圆舞曲作品"));
        questions.add(new QuizQuestion("中国古代宫商角徵羽五音中，宫相当于现在的哪个音？", new String[]{"Do", "Re", "Mi", "Fa"}, 0, "古代五音中的宫相当于现在的Do音，是五音的主音"));
        questions.add(new QuizQuestion("哪种乐器不属于木管乐器？", new String[]{"长笛", "单簧管", "小号", "双簧管"}, 2, "小号属于铜管乐器，其他三种都是木管乐器"));
        questions.add(new QuizQuestion("《天鹅湖》是哪位作曲家的芭蕾舞剧？", new String[]{"柴可夫斯基", "拉赫玛尼诺夫", "斯特拉文斯基", "里姆斯基-科萨科夫"}, 0, "《天鹅湖》是柴可夫斯基创作的著名芭蕾舞剧，是古典芭蕾的代表作品"));
    }

    public final void showQuestion() {
        // Reached after the last question, when onNextClick has pushed currentIndex to
        // questions.size(). The final dialog replaces the question display.
        if (currentIndex >= questions.size()) {
            showFinalScore();
            return;
        }

        QuizQuestion question = questions.get(currentIndex);
        tvQuestionNumber.setText((currentIndex + 1) + "/" + questions.size());
        
        // 更新进度条
        int oldProgress = progressBar.getProgress();
        // Progress is counted in questions, not percent. On question 3 the bar animates from its
        // current value to 3. After a restart it animates back down from 10 to 1.
        int newProgress = currentIndex + 1;
        ObjectAnimator progressAnim = ObjectAnimator.ofInt(progressBar, "progress", oldProgress, newProgress);
        progressAnim.setDuration(500);
        progressAnim.start();
        
        // 更新分数显示
        tvScore.setText("得分: " + score);
        
        tvQuestion.setText(question.getQuestion());
        tvOptionA.setText("A. " + question.getOptions()[0]);
        tvOptionB.setText("B. " + question.getOptions()[1]);
        tvOptionC.setText("C. " + question.getOptions()[2]);
        tvOptionD.setText("D. " + question.getOptions()[3]);
        
        // Clears the green and red colours left by the previous answer, and re-enables answering.
        resetOptionColors();
        answered = false;
        selectedOption = -1;
        // Hidden until showExplanation reveals it, so the user cannot skip ahead before answering.
        btnNext.setVisibility(View.GONE);
    }

    public final void slideInQuestionCard() {
        Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        questionCard.startAnimation(slideIn);
    }

    public final void pulseMusicIcon() {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivMusicIcon, "scaleX", 1f, 1.1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivMusicIcon, "scaleY", 1f, 1.1f, 1f);
        scaleX.setDuration(2000);
        scaleY.setDuration(2000);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleX.start();
        scaleY.start();
        // Kept so onDestroy can stop these infinitely repeating animators.
        pulseAnimators = new ObjectAnimator[]{scaleX, scaleY};
    }

    public final void resetOptionColors() {
        CardView[] options = {optionA, optionB, optionC, optionD};
        TextView[] texts = {tvOptionA, tvOptionB, tvOptionC, tvOptionD};
        
        for (int i = 0; i < options.length; i++) {
            options[i].setCardBackgroundColor(ContextCompat.getColor(this, R.color.option_bg));
            texts[i].setTextColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    public final void showFinalScore() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_final_score, null);
        builder.setView(dialogView);
        
        TextView tvFinalScore = dialogView.findViewById(R.id.tvFinalScore);
        TextView tvAccuracy = dialogView.findViewById(R.id.tvAccuracy);
        Button btnRestart = dialogView.findViewById(R.id.btnRestart);
        Button btnFinish = dialogView.findViewById(R.id.btnFinish);
        
        int totalQuestions = questions.size();
        // For example, a score of 70 over 10 questions gives 7 correct answers, and 7 * 100.0 / 10
        // gives 70%. The cast truncates, so 2 of 3 would give 66.
        int correctAnswers = score / 10;
        int accuracyPercent = (int) (correctAnswers * 100.0 / totalQuestions);
        
        tvFinalScore.setText("最终得分：" + score + "/" + totalQuestions * 10);
        tvAccuracy.setText("正确率：" + accuracyPercent + "%");
        
        AlertDialog dialog = builder.create();
        
        btnRestart.setOnClickListener(v -> {
            dialog.dismiss();
            resetQuiz();
        });
        
        btnFinish.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        
        // With cancelling disabled, back presses and outside taps do nothing; only the restart or
        // finish buttons close the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Maps an option index to its label. Values outside 0 to 3 give an empty string.
     */
    public final String optionLetter(int option) {
        switch (option) {
            case 0: return "A";
            case 1: return "B";
            case 2: return "C";
            case 3: return "D";
            default: return "";
        }
    }

    public final void highlightCorrectAnswer(int correctOption) {
        CardView correctCard = null;
        TextView correctText = null;
        
        switch (correctOption) {
            case 0:
                correctCard = optionA;
                correctText = tvOptionA;
                break;
            case 1:
                correctCard = optionB;
                correctText = tvOptionB;
                break;
            case 2:
                correctCard = optionC;
                correctText = tvOptionC;
                break;
            case 3:
                correctCard = optionD;
                correctText = tvOptionD;
                break;
        }
        
        // Colours the correct card green unless it is the one the user selected, so the selected
        // card's own colouring stays as set.
        if (correctCard != null && correctOption != selectedOption) {
            correctCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.correct_green));
            correctText.setTextColor(Color.WHITE);
        }
    }

    /**
     * Resets the shared state before showQuestion so it starts again at question 1 with a score of
     * 0. showQuestion also hides the next button and restores the option colours.
     */
    public final void resetQuiz() {
        currentIndex = 0;
        score = 0;
        selectedOption = -1;
        answered = false;
        showQuestion();
        slideInQuestionCard();
    }

    @OnClick({R.id.optionA, R.id.optionB, R.id.optionC, R.id.optionD})
    public void onOptionClick(View view) {
        // A second tap before the next question is shown would otherwise add score twice.
        if (answered) return;

        TextView selectedText = null;
        int optionIndex = -1;
        CardView selectedCard = null;
        
        // The switch covers the four option ids listed in @OnClick, so selectedCard and
        // selectedText are set for every click this handler receives.
        switch (view.getId()) {
            case R.id.optionA:
                selectedCard = optionA;
                selectedText = tvOptionA;
                optionIndex = 0;
                break;
            case R.id.optionB:
                selectedCard = optionB;
                selectedText = tvOptionB;
                optionIndex = 1;
                break;
            case R.id.optionC:
                selectedCard = optionC;
                selectedText = tvOptionC;
                optionIndex = 2;
                break;
            case R.id.optionD:
                selectedCard = optionD;
                selectedText = tvOptionD;
                optionIndex = 3;
                break;
        }

        selectedOption = optionIndex;
        // Set before any feedback so the lock holds for the whole delayed sequence.
        answered = true;

        // 添加答案选择动画
        Animation answerAnim = AnimationUtils.loadAnimation(this, R.anim.option_select_anim);
        selectedCard.startAnimation(answerAnim);

        // Captured here so the delayed explanation refers to this question even if currentIndex
        // changes within the second.
        QuizQuestion question = questions.get(currentIndex);
        boolean isCorrect = optionIndex == question.getAnswerIndex();

        if (isCorrect) {
            // Each correct answer is worth 10 points, which showFinalScore relies on when dividing
            // by 10.
            score += 10;
            selectedCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.correct_green));
            selectedText.setTextColor(Color.WHITE);
            
            // 答案正确的动画效果
            ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(selectedCard, "scaleX", 1f, 1.2f, 1f);
            ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(selectedCard, "scaleY", 1f, 1.2f, 1f);
            scaleAnimX.setDuration(500);
            scaleAnimY.setDuration(500);
            scaleAnimX.start();
            scaleAnimY.start();
            
            // 显示正确提示
            Toast.makeText(this, "回答正确！+10分", Toast.LENGTH_SHORT).show();
        } else {
            selectedCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.wrong_red));
            selectedText.setTextColor(Color.WHITE);
            
            // 答案错误的摇晃动画
            ObjectAnimator shakeAnim = ObjectAnimator.ofFloat(selectedCard, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f);
            shakeAnim.setDuration(500);
            shakeAnim.start();
            
            // 高亮正确答案
            highlightCorrectAnswer(question.getAnswerIndex());
            
            // 显示错误提示
            Toast.makeText(this, "回答错误！正确答案是" + optionLetter(question.getAnswerIndex()), Toast.LENGTH_SHORT).show();
        }
        
        // 更新分数显示
        tvScore.setText("得分: " + score);
        
        // 延迟显示解释
        handler.postDelayed(() -> {
            showExplanation(question);
        }, 1000);
    }

    private void showExplanation(QuizQuestion question) {
        // showToast adds the explanation prefix and uses the long duration.
        showToast(question.getExplanation());
        btnNext.setVisibility(View.VISIBLE);
        
        // 添加下一题按钮动画
        Animation nextBtnAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        btnNext.startAnimation(nextBtnAnim);
    }

    @OnClick(R.id.btnNext)
    public void onNextClick() {
        // Hidden at once so a second tap cannot advance currentIndex again during the slide-out.
        btnNext.setVisibility(View.GONE);
        currentIndex++;
        
        // 添加切换问题的动画
        Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        questionCard.startAnimation(slideOut);
        
        // The listener is attached right after startAnimation. This still works because
        // onAnimationEnd fires only when the animation finishes, later on the UI thread.
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            
            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs after the card has left the screen, so the new text never shows on the
                // outgoing card. When currentIndex has reached the end, this opens the final
                // dialog instead.
                showQuestion();
                slideInQuestionCard();
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pulse animators repeat forever, so they are cancelled here to stop them running
        // after the activity is destroyed.
        for (ObjectAnimator animator : pulseAnimators) animator.cancel();
    }

    public final void showToast(String desc) {
        // Long duration, because explanations are longer than the correct or wrong toasts.
        Toast.makeText(this, "解析：" + desc, Toast.LENGTH_LONG).show();
    }
}
