package tai.mengzhu.circle.entity;

import android.widget.TextView;

/**
 * Mutable holder that pairs a TextView with an int res and a frequency value in hz. The
 * constructor and setters store their values with no checks.
 */
public class SyllableModel {
    private TextView view;
    private int res;
    private double hz;

    public SyllableModel(TextView view, int res, double hz) {
        this.view = view;
        this.res = res;
        this.hz = hz;
    }

    public double getHz() {
        return hz;
    }

    public int getRes() {
        return res;
    }

    public TextView getView() {
        return view;
    }

    public void setHz(double hz) {
        this.hz = hz;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setView(TextView view) {
        this.view = view;
    }
}
