/*
 * Shows a non-cancelable consent dialog until the user accepts, tracked by the "first" flag in the
 * "LuckyPrivacy" preferences. showIfFirstTime creates and shows the dialog only while that flag is
 * true or unset. onCreate inflates the layout, binds the views, builds a message with two tappable
 * spans that open PrivacyActivity with 1 or 0, and wires the buttons. Accepting stores first=false
 * and calls onAccept; rejecting only calls onReject, so the dialog appears again on the next
 * check.
 */
package app.ad.sdk.privacy;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jiong.jidawuh.hylc.R;

import tai.mengzhu.circle.activty.PrivacyActivity;

public class PrivacyDialog extends Dialog {

    public Button positiveButton;
    public Button negativeButton;
    public TextView messageView;
    /**
     * setupMessage puts this into messageView first, and the span text then replaces it.
     */
    public String privacyText;
    /**
     * May be null; both button handlers check for null before calling it.
     */
    public ActionListener listener;
    public View divider;
    /**
     * When true, setupMessage hides the negative button and its divider, leaving only the accept
     * button.
     */
    public boolean buttonsHidden = false;

    /**
     * Returns true when the dialog was shown, in which case the listener reports the choice; false
     * means the user accepted on an earlier run.
     */
    public static boolean showIfFirstTime(Context context, ActionListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
        boolean firstTime = prefs.getBoolean("first", true);

        if (firstTime) {
            PrivacyDialog dialog = new PrivacyDialog(context);
            dialog.setListener(listener);
            dialog.show();
        }
        return firstTime;
    }

    public PrivacyDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public PrivacyDialog setListener(ActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout and every
     * later step dereferences these fields.
     */
    public final void bindViews() {
        negativeButton = findViewById(R.id.negtive);
        positiveButton = findViewById(R.id.positive);
        messageView = findViewById(R.id.message);
        divider = findViewById(R.id.column_line);

        // 隐私协议文本
        String protocolText = "请您先阅读并了解《用户协议》和《隐私政策》" +
                "我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。";

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(protocolText);

        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.start(getContext(), 1); // 用户协议
            }
        };

        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.start(getContext(), 0); // 隐私政策
            }
        };

        // Offsets follow the literal: index 8 is 《, so 9 to 13 (end exclusive) covers 用户协议 and 16
        // to 20 covers 隐私政策. Any edit before these words means shifting these numbers.
        builder.setSpan(userAgreementSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacyPolicySpan, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(builder);

        // Two color span objects are needed because setSpan with an instance already attached
        // moves it rather than adding a second range.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(builder);
    }
    @Override
    public void show() {
        // On the first call, super.show runs onCreate, so the views exist before setupMessage and
        // the message is built twice.
        super.show();
        setupMessage();
    }
    
    /**
     * Relies on bindViews having run, since it dereferences messageView, divider and
     * negativeButton.
     */
    public final void setupMessage() {
        messageView.setText(privacyText);
        // 隐私协议文本
        String protocolText = "请您先阅读并了解《用户协议》和《隐私政策》" +
                "我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。";
        
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(protocolText);

        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 1);
            }
        };

        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 0);
            }
        };

        builder.setSpan(userAgreementSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacyPolicySpan, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(builder);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(builder);
        // buttonsHidden is read on every call, so setting it before show takes effect.
        if (buttonsHidden) {
            divider.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_dialog_layout);
        // With outside taps and Back both disabled, the two buttons are the only way to close the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // bindViews must come first because setupMessage and bindClickListeners use the views it
        // assigns.
        bindViews();
        setupMessage();
        bindClickListeners();
    }

    public final void bindClickListeners() {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // apply writes asynchronously; the listener runs right after without waiting for
                // the write to finish.
                getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("first", false)
                        .apply();
                if (listener != null) {
                    listener.onAccept();
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No preference is written, so showIfFirstTime will show the dialog again next
                // time.
                dismiss();
                if (listener != null) {
                    listener.onReject();
                }
            }
        });
    }

    /**
     * Receives the user's choice; each method is called after the dialog has been dismissed.
     */
    public interface ActionListener {
        void onAccept();
        void onReject();
    }
}
