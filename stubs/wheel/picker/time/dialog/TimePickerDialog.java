// Replacement for AndroidPicker's TimePicker dialog (com.github.gzuliyujiang:WheelPicker is not served): a dialog
// with a TimeWheelLayout and cancel / confirm buttons (android.R.id.button2 / button1); confirm reports the time.
package wheel.picker.time.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

/**
 * Confirm passes the wheel's current hour, minute and second to the listener if one is set. Either
 * button dismisses the dialog. The wheel is set up through getWheelLayout.
 */
public class TimePickerDialog extends Dialog {
    public interface OnTimeSelectedListener {
        void onTimeSelected(int hour, int minute, int second);
    }

    private final TimeWheelLayout wheelLayout;
    private OnTimeSelectedListener listener;

    public TimePickerDialog(Activity activity) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        wheelLayout = new TimeWheelLayout(activity);
        content.addView(wheelLayout);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.addView(button(activity, android.R.id.button2, "取消"), new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(button(activity, android.R.id.button1, "确定"), new LinearLayout.LayoutParams(0, -2, 1));
        content.addView(buttons);
        setContentView(content);
    }

    private Button button(Activity activity, int id, String text) {
        Button button = new Button(activity);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (id == android.R.id.button1 && listener != null) {
                listener.onTimeSelected(wheelLayout.getSelectedHour(), wheelLayout.getSelectedMinute(),
                        wheelLayout.getSelectedSecond());
            }
            dismiss();
        });
        return button;
    }

    public TimeWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }
}
