/*
 * Draws the last 200 amplitudes, kept in a ring buffer, as vertical bars around a centre line.
 * addSample writes one sample and redraws, and getSamples unrolls the buffer for onDraw.
 */
package tai.mengzhu.circle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Scrolling waveform of the most recent amplitudes, newest on the right. */
public class WaveView extends View {
    private static final int CAPACITY = 200;
    private final short[] samples = new short[CAPACITY];
    private int count;
    /**
     * The next slot to write. count stops at CAPACITY, after which each new sample overwrites the
     * oldest one.
     */
    private int next;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF5A7BEF);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void addSample(short sample) {
        samples[next] = sample;
        next = (next + 1) % CAPACITY;
        if (count < CAPACITY) count++;
        invalidate();
    }

    /** The kept amplitudes, oldest first. */
    public short[] getSamples() {
        short[] out = new short[count];
        for (int i = 0; i < count; i++) {
            // Unrolls from the oldest slot: with count 200 and next 5 the output starts at slot 5;
            // with count 3 and next 3 it starts at slot 0.
            out[i] = samples[(next - count + i + CAPACITY) % CAPACITY];
        }
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mid = getHeight() / 2f;
        float step = (float) getWidth() / CAPACITY;
        canvas.drawLine(0, mid, getWidth(), mid, paint);
        short[] recent = getSamples();
        for (int i = 0; i < recent.length; i++) {
            float x = getWidth() - (recent.length - i) * step;
            // A sample of magnitude 32768, the full range of a short, reaches the view's edge;
            // quiet samples still get a 1px bar.
            float h = Math.max(1f, Math.abs(recent[i]) / 32768f * mid);
            canvas.drawLine(x, mid - h, x, mid + h, paint);
        }
    }
}
