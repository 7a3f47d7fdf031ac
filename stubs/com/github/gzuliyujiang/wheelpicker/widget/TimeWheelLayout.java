// Replacement for AndroidPicker's TimeWheelLayout (com.github.gzuliyujiang:WheelPicker is not served): hour,
// minute and second wheels side by side (24-hour; the second wheel shows in the modes with seconds, 1 and 3).
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class TimeWheelLayout extends LinearLayout {
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final WheelView secondWheel;

    public TimeWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        hourWheel = addWheel(24);
        minuteWheel = addWheel(60);
        secondWheel = addWheel(60);
    }

    private WheelView addWheel(int count) {
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            values.add(i);
        }
        WheelView wheel = new WheelView(getContext());
        wheel.setData(values);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Here the mode only shows or hides the second wheel. AndroidPicker's layout also switches the
     * hour wheel to 12 hours with an AM/PM wheel for modes 2 and 3.
     */
    public void setTimeMode(int timeMode) {
        secondWheel.setVisibility(timeMode == 1 || timeMode == 3 ? View.VISIBLE : View.GONE);
    }

    public int getSelectedHour() {
        return hourWheel.getValue();
    }

    public int getSelectedMinute() {
        return minuteWheel.getValue();
    }

    public int getSelectedSecond() {
        return secondWheel.getVisibility() == View.VISIBLE ? secondWheel.getValue() : 0;
    }
}
