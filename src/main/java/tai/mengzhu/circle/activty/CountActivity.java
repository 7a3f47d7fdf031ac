/*
 * Screen with two timers in one layout: a stopwatch panel (cons1) driven by a Chronometer and a
 * countdown panel (cons2) driven by a CountDownTimer. Two image buttons switch panels by swapping
 * their selected and normal icons and the panels' visibility, and the menuType intent extra picks
 * the starting panel. The countdown length is held in hours, minutes, seconds and countdownMillis.
 * initTimePicker sets it to ten minutes, and a time picked in the wheel dialog replaces it, but
 * picking is refused while a countdown runs. The running flags decide whether each text button
 * starts or stops its timer.
 */
package tai.mengzhu.circle.activty;

import wheel.picker.time.dialog.TimePickerDialog;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.jiong.jidawuh.hylc.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Locale;

import tai.mengzhu.circle.ad.AdActivity;

public class CountActivity extends AdActivity {
    @BindView(R.id.chronometer_zjs)
    public Chronometer chronometer_zjs;
    @BindView(R.id.cons1)
    public ConstraintLayout cons1;
    @BindView(R.id.cons2)
    public ConstraintLayout cons2;
    @BindView(R.id.djs_btn)
    public QMUIAlphaImageButton djs_btn;
    @BindView(R.id.topBar)
    public QMUITopBarLayout topBar;
    @BindView(R.id.tv_djs)
    public TextView tv_djs;
    @BindView(R.id.tv_djs_time)
    public TextView tv_djs_time;
    @BindView(R.id.tv_zjs)
    public QMUIAlphaTextView tv_zjs;
    @BindView(R.id.zjs_btn)
    public QMUIAlphaImageButton zjs_btn;
    public CountDownTimer countdownTimer = null;
    /**
     * Countdown length in milliseconds, kept in step with hours, minutes and seconds; it stays 0
     * until initTimePicker sets it.
     */
    public int countdownMillis = 0;
    public boolean countdownRunning = false;
    public int hours = 0;
    public int minutes = 10;
    public int seconds = 0;
    public boolean stopwatchRunning = false;
    public TimePickerDialog timePicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_count;
    }

    @Override
    public void initView() {
        this.topBar.setTitle("计时");
        this.topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // menuType 0 opens the countdown panel and 1 the stopwatch; any other value leaves the
        // layout's own icons and visibility.
        switch (getIntent().getIntExtra("menuType", 0)) {
            case 0:
                this.zjs_btn.setImageResource(R.mipmap.zjs_nor);
                this.djs_btn.setImageResource(R.mipmap.djs_sel);
                this.cons1.setVisibility(View.GONE);
                this.cons2.setVisibility(View.VISIBLE);
                break;
            case 1:
                this.zjs_btn.setImageResource(R.mipmap.zjs_sel);
                this.djs_btn.setImageResource(R.mipmap.djs_nor);
                this.cons1.setVisibility(View.VISIBLE);
                this.cons2.setVisibility(View.GONE);
                break;
        }
        // Sets the initial 00:10:00 label and countdownMillis; without it a countdown would start
        // from 0 ms.
        initTimePicker();
        this.zjs_btn.setOnClickListener(this::showStopwatchPanel);
        this.djs_btn.setOnClickListener(this::showCountdownPanel);
        this.tv_zjs.setOnClickListener(this::toggleStopwatch);
        this.tv_djs.setOnClickListener(this::toggleCountdown);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void showStopwatchPanel(View v) {
        this.zjs_btn.setImageResource(R.mipmap.zjs_sel);
        this.djs_btn.setImageResource(R.mipmap.djs_nor);
        this.cons1.setVisibility(View.VISIBLE);
        this.cons2.setVisibility(View.GONE);
    }

    private void showCountdownPanel(View v) {
        this.zjs_btn.setImageResource(R.mipmap.zjs_nor);
        this.djs_btn.setImageResource(R.mipmap.djs_sel);
        this.cons1.setVisibility(View.GONE);
        this.cons2.setVisibility(View.VISIBLE);
    }

    private void toggleStopwatch(View v) {
        if (!this.stopwatchRunning) {
            this.tv_zjs.setText("结束计时");
            // The base is reset to now on every start, so the stopwatch counts from zero each time
            // instead of resuming from where it stopped.
            this.chronometer_zjs.setBase(SystemClock.elapsedRealtime());
            this.chronometer_zjs.start();
            this.stopwatchRunning = true;
            return;
        }
        this.stopwatchRunning = false;
        this.tv_zjs.setText("开始计时");
        this.chronometer_zjs.stop();
    }

    private void toggleCountdown(View v) {
        if (!this.countdownRunning) {
            this.tv_djs.setText("结束计时");
            // A new timer is built on each start from the current countdownMillis with a 1 s tick,
            // so a time picked while stopped applies on the next start.
            this.countdownTimer = new CountDownTimer(this.countdownMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: 3725000 ms left gives 3725 s and 62 min, so hours 1, minutes 62 %
                    // 60 = 2, seconds 3725 % 60 = 5, shown as 01:02:05.
                    long totalSeconds = millisUntilFinished / 1000;
                    long totalMinutes = totalSeconds / 60;
                    long hoursLeft = totalMinutes / 60;
                    long minutesLeft = totalMinutes % 60;
                    long secondsLeft = totalSeconds % 60;
                    tv_djs_time.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", hoursLeft, minutesLeft, secondsLeft));
                }

                @Override
                public void onFinish() {
                    // Clearing countdownRunning lets the next tap on tv_djs start a fresh timer.
                    // tv_djs_time keeps the last tick's value rather than returning to the picked
                    // length.
                    Toast.makeText(mContext, "倒计时完成", Toast.LENGTH_SHORT).show();
                    tv_djs.setText("开始计时");
                    countdownTimer.cancel();
                    countdownRunning = false;
                }
            };
            this.countdownRunning = true;
            this.countdownTimer.start();
            return;
        }
        // Stopping cancels the timer and leaves the label at the remaining time last shown; the
        // next start still runs the full countdownMillis.
        this.tv_djs.setText("开始计时 ");
        this.countdownTimer.cancel();
        this.countdownRunning = false;
    }

    public final void initTimePicker() {
        this.timePicker = new TimePickerDialog(this.mContext);
        this.timePicker.getWheelLayout().setTimeMode(1);
        this.tv_djs_time.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", this.hours, this.minutes, this.seconds));
        // 600000 ms is 10 min, which matches the default 0 h, 10 min, 0 s shown on the label
        // above.
        this.countdownMillis = 600000;
        this.timePicker.setOnTimeSelectedListener((hour, minute, second) -> onTimeSelected(hour, minute, second));
        this.tv_djs_time.setOnClickListener(this::onTimeViewClick);
    }

    private void onTimeViewClick(View v) {
        // Picking during a countdown is refused, because the running timer keeps the length it was
        // built with and would no longer match the label.
        if (this.countdownRunning) {
            Toast.makeText(this.mContext, "正在倒计时", Toast.LENGTH_SHORT).show();
        } else {
            this.timePicker.show();
        }
    }

    private void onTimeSelected(int hour, int minute, int second) {
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        this.hours = hour;
        this.minutes = minute;
        this.seconds = second;
        this.tv_djs_time.setText(time);
        // Example: 1 h 2 min 5 s gives (3600 + 120 + 5) * 1000 = 3725000 ms. this.seconds was just
        // assigned, so it equals second.
        this.countdownMillis = ((hour * 3600) + (minute * 60) + this.seconds) * 1000;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the stopwatch is set back to zero and stopped, so a run in progress when
        // the screen was left is dropped. The countdown is not touched here.
        this.chronometer_zjs.setBase(SystemClock.elapsedRealtime());
        this.chronometer_zjs.stop();
        this.stopwatchRunning = false;
        this.tv_zjs.setText("开始计时");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // countdownTimer stays null until the first countdown starts, hence the check. Cancelling
        // stops ticks that would otherwise keep updating this screen's views after destruction.
        if (this.countdownTimer != null) this.countdownTimer.cancel();
        this.chronometer_zjs.setBase(SystemClock.elapsedRealtime());
        this.chronometer_zjs.stop();
        this.stopwatchRunning = false;
        this.tv_zjs.setText("开始计时");
    }
}
