/*
 * Wires an AnswerActivity to its inflated view tree. The constructor looks up each required view
 * by id, casts it and stores it in the activity's field. It also attaches click listeners: the
 * four option cards go to onOptionClick and the next button goes to onNextClick. The clickable
 * views are also kept here so unbind can detach their listeners later. unbind clears every field
 * it set, then the listeners, and it may succeed only once per binding.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.jiong.jidawuh.hylc.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AnswerActivity_ViewBinding implements Unbinder {
    private AnswerActivity target;
    /**
     * Kept only so unbind can remove the listeners; each is set in the constructor and nulled in
     * unbind.
     */
    public View optionAView;
    public View optionBView;
    public View optionCView;
    public View optionDView;
    public View btnNextView;

    /**
     * findRequiredView and findRequiredViewAsType throw if an id is missing or the view has
     * another type. A layout lacking any of these views therefore fails here rather than later
     * with a null field, and the quoted text names the field in that error.
     */
    public AnswerActivity_ViewBinding(AnswerActivity target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvQuestionNumber = Utils.findRequiredViewAsType(source, R.id.tvQuestionNumber, "field 'tvQuestionNumber'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
        target.questionCard = Utils.findRequiredViewAsType(source, R.id.questionCard, "field 'questionCard'", CardView.class);
        target.ivMusicIcon = Utils.findRequiredViewAsType(source, R.id.ivMusicIcon, "field 'ivMusicIcon'", ImageView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
        // The option view is fetched untyped first so that one View can be cast into the field,
        // kept for listener removal and given the listener. The message also names the method
        // because the click binding needs the view too.
        View view = Utils.findRequiredView(source, R.id.optionA, "field 'optionA' and method 'onOptionClick'");
        target.optionA = Utils.castView(view, R.id.optionA, "field 'optionA'", CardView.class);
        optionAView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a rapid double tap reaches onOptionClick once. The tapped view is passed so
        // one method can tell the four options apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.optionB, "field 'optionB' and method 'onOptionClick'");
        target.optionB = Utils.castView(view2, R.id.optionB, "field 'optionB'", CardView.class);
        optionBView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.optionC, "field 'optionC' and method 'onOptionClick'");
        target.optionC = Utils.castView(view3, R.id.optionC, "field 'optionC'", CardView.class);
        optionCView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.optionD, "field 'optionD' and method 'onOptionClick'");
        target.optionD = Utils.castView(view4, R.id.optionD, "field 'optionD'", CardView.class);
        optionDView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionClick(v);
            }
        });
        target.tvOptionA = Utils.findRequiredViewAsType(source, R.id.tvOptionA, "field 'tvOptionA'", TextView.class);
        target.tvOptionB = Utils.findRequiredViewAsType(source, R.id.tvOptionB, "field 'tvOptionB'", TextView.class);
        target.tvOptionC = Utils.findRequiredViewAsType(source, R.id.tvOptionC, "field 'tvOptionC'", TextView.class);
        target.tvOptionD = Utils.findRequiredViewAsType(source, R.id.tvOptionD, "field 'tvOptionD'", TextView.class);
        View view5 = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onNextClick'");
        target.btnNext = Utils.castView(view5, R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onNextClick takes no argument, so the clicked view is not passed on.
                target.onNextClick();
            }
        });
    }

    @Override
    public void unbind() {
        AnswerActivity target = this.target;
        // The target field doubles as the bound flag: once it is nulled, a repeat call fails here
        // instead of working on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.topBar = null;
        target.tvQuestionNumber = null;
        target.progressBar = null;
        target.tvScore = null;
        target.questionCard = null;
        target.ivMusicIcon = null;
        target.tvQuestion = null;
        target.optionA = null;
        target.optionB = null;
        target.optionC = null;
        target.optionD = null;
        target.tvOptionA = null;
        target.tvOptionB = null;
        target.tvOptionC = null;
        target.tvOptionD = null;
        target.btnNext = null;
        // The views outlive this binding, and each anonymous listener captures the activity.
        // Leaving the listeners attached would keep the activity reachable through them.
        optionAView.setOnClickListener(null);
        optionAView = null;
        optionBView.setOnClickListener(null);
        optionBView = null;
        optionCView.setOnClickListener(null);
        optionCView = null;
        optionDView.setOnClickListener(null);
        optionDView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
