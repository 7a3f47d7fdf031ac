/*
 * A two-handle range selector over an image: dragging the left or right handle changes a start or
 * end value on a 0..duration scale and reports it to an OnCropChangeListener. Top and bottom bars
 * are redrawn by updateMusicBars after every move, so they span from the centre of the left handle
 * to the centre of the right one. initCutRange must run once after layout; it records the handles'
 * positions as drag limits and the divisor for the time mapping, and the initialized flag blocks
 * later calls. While a handle is touched, the view asks its grandparent not to intercept touches,
 * so an enclosing scrolling container does not take over the drag. The handle images, track image
 * and bar colour can be replaced through setters.
 */
package tai.mengzhu.circle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jiong.jidawuh.hylc.R;

public class CropView1 extends FrameLayout {

    public static final String TAG = CropView1.class.getSimpleName();

    public ImageView musicImage;
    public ImageView leftCutImage;
    public ImageView rightCutImage;
    public View musicTopView;
    public View musicBottomView;

    /**
     * Selection bounds on the 0..duration scale passed to the listener; endPosition is set to
     * duration whenever a duration is applied.
     */
    public int startPosition;
    public int endPosition;

    /**
     * Handle x positions captured once in initCutRange. They serve as drag limits, and rightCutX
     * is also the divisor for the x-to-time mapping.
     */
    public float leftCutX;
    public float rightCutX;

    public float leftTouchStartX;
    public float rightTouchStartX;

    /**
     * -1 marks that setDurationAndListener has not yet been called.
     */
    public int duration = -1;

    public OnCropChangeListener listener;
    /**
     * Set by initCutRange so the limits are captured only once; recapturing after a drag would
     * save moved handle positions as the limits.
     */
    public boolean initialized = false;

    public CropView1(Context context) {
        this(context, null);
    }

    public CropView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化控件
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_crop1, this);
        musicImage = findViewById(R.id.iv_crop_music);
        leftCutImage = findViewById(R.id.iv_crop_left);
        rightCutImage = findViewById(R.id.iv_crop_right);
        musicTopView = findViewById(R.id.v_music_top);
        musicBottomView = findViewById(R.id.v_music_bottom);
        setupTouchListeners();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view's height is forced to the left handle's measured height.
        setMeasuredDimension(getMeasuredWidth(), leftCutImage.getMeasuredHeight());
    }

    /**
     * 设置左剪切图标控件资源
     */
    public void setCropLeftResource(int resId) {
        leftCutImage.setImageResource(resId);
    }

    /**
     * 设置剪切音频控件图标资源
     */
    public void setCropMusicResource(int resId) {
        musicImage.setImageResource(resId);
    }

    /**
     * 设置右剪切图标控件资源
     */
    public void setCropRightResource(int resId) {
        rightCutImage.setImageResource(resId);
    }

    /**
     * 设置剪切范围背景颜色
     */
    public void setViewColor(int color) {
        musicTopView.setBackgroundColor(color);
        musicBottomView.setBackgroundColor(color);
    }

    /**
     * 设置剪切音频的时长和剪切改变的回调
     */
    public void setDurationAndListener(int duration, OnCropChangeListener listener) {
        // The first call stores the duration and listener. Later calls keep the existing listener
        // and reset the selection and bars through setDuration.
        if (this.duration == -1) {
            this.duration = duration;
            this.endPosition = duration;
            this.listener = listener;
        } else {
            setDuration(duration);
        }
    }

    /**
     * 设置时长
     */
    private void setDuration(int duration) {
        // Restores the full range: both bars go back to width rightCutX, starting half a handle
        // width in, and the handles return to their saved limits.
        this.duration = duration;
        this.startPosition = 0;
        this.endPosition = duration;
        leftTouchStartX = 0;
        rightTouchStartX = 0;
        int paddingStart = leftCutImage.getWidth();
        int totalWidth = (int) rightCutX;
        ViewGroup.LayoutParams topParams = musicTopView.getLayoutParams();
        topParams.width = totalWidth;
        musicTopView.setLayoutParams(topParams);
        musicTopView.setX(paddingStart / 2f);
        ViewGroup.LayoutParams bottomParams = musicBottomView.getLayoutParams();
        bottomParams.width = totalWidth;
        musicBottomView.setLayoutParams(bottomParams);
        musicBottomView.setX(paddingStart / 2f);
        leftCutImage.setX(leftCutX);
        rightCutImage.setX(rightCutX);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupTouchListeners() {
        leftCutImage.setOnTouchListener((v, event) -> onLeftTouch(v, event));
        rightCutImage.setOnTouchListener((v, event) -> onRightTouch(v, event));
    }

    /**
     * 左图标的触摸事件
     */
    private boolean onLeftTouch(View v, MotionEvent event) {
        float curX = event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                // The grandparent is asked to stop intercepting so this drag is not stolen. If
                // there is no grandparent, the exception is caught and printed and the touch is
                // still handled.
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            leftTouchStartX = curX;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // event.getX() is relative to the moving handle, so this difference approximates the
            // step since the previous event. The left handle is kept between leftCutX and one
            // handle width left of the right handle.
            float dis = curX - leftTouchStartX;
            if (leftCutImage.getX() + dis < leftCutX) {
                leftCutImage.setX(leftCutX);
            } else {
                leftCutImage.setX(Math.min(leftCutImage.getX() + dis, rightCutImage.getX() - leftCutImage.getWidth()));
            }
            updateMusicBars();
            if (listener != null && this.duration > 0) {
                // Linear mapping against rightCutX. For example, with rightCutX 600 and duration
                // 60000, x 150 gives 15000.
                startPosition = leftCutImage.getX() == 0 ? 0 : (int) (leftCutImage.getX() / rightCutX * duration);
                listener.onCropChanged(startPosition, endPosition);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            try {
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Returning true keeps this handle receiving the rest of the gesture.
        return true;
    }

    /**
     * 右图标的触摸事件
     */
    private boolean onRightTouch(View v, MotionEvent event) {
        float curX = event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            rightTouchStartX = curX;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dis = curX - rightTouchStartX;
            // Mirrored clamp: the right handle stays at or before rightCutX and at least one
            // handle width right of the left handle.
            if (rightCutImage.getX() + dis > rightCutX) {
                rightCutImage.setX(rightCutX);
            } else {
                rightCutImage.setX(Math.max(rightCutImage.getX() + dis, leftCutImage.getX() + leftCutImage.getWidth()));
            }
            updateMusicBars();
            if (listener != null && this.duration > 0) {
                // At the limit the value is exactly duration. Otherwise the fraction of distance
                // from the limit is subtracted: with rightCutX 600 and x 450, the result is 60000
                // - 15000 = 45000.
                endPosition = rightCutImage.getX() == rightCutX ? duration : (int) (duration - ((rightCutX - rightCutImage.getX()) / rightCutX) * duration);
                listener.onCropChanged(startPosition, endPosition);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            try {
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return true;
    }

    /**
     * 根据左右剪切图标的位置更新上下条的宽度和位置
     */
    public final void updateMusicBars() {
        // The width is the gap between the handles' left edges and the offset is the left handle's
        // centre, so the bars run centre to centre. For example, with handles 40 wide at x 0 and x
        // 560, the width is 560 and the offset is 20, so the bars span 20 to 580.
        int barWidth = (int) (rightCutImage.getX() - leftCutImage.getX());
        float barOffset = leftCutImage.getX() + leftCutImage.getWidth() / 2f;
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) musicTopView.getLayoutParams();
        topParams.width = barWidth;
        musicTopView.setLayoutParams(topParams);
        musicTopView.setX(barOffset);
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) musicBottomView.getLayoutParams();
        bottomParams.width = barWidth;
        musicBottomView.setLayoutParams(bottomParams);
        musicBottomView.setX(barOffset);
    }

    /**
     * 初始化剪切范围，只执行一次
     */
    public void initCutRange() {
        if (initialized)
            return;
        // Here the track image is inset by a full handle width at each end.
        int margin = leftCutImage.getWidth();
        RelativeLayout.LayoutParams musicParams = (RelativeLayout.LayoutParams) musicImage.getLayoutParams();
        musicParams.setMarginStart(margin);
        musicParams.setMarginEnd(margin);
        musicImage.setLayoutParams(musicParams);
        // Captured after the margin change is applied through setLayoutParams.
        leftCutX = leftCutImage.getX();
        rightCutX = rightCutImage.getX();
        Log.i(TAG, "mLeftCutX=" + leftCutX + ", mRightCutX=" + rightCutX);
        // When leftCutX is 0, width rightCutX placed at half a handle width is exactly what
        // updateMusicBars would produce, so the first drag does not make the bars jump.
        int totalWidth = (int) rightCutX;
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) musicTopView.getLayoutParams();
        topParams.width = totalWidth;
        musicTopView.setLayoutParams(topParams);
        musicTopView.setX(margin / 2f);
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) musicBottomView.getLayoutParams();
        bottomParams.width = totalWidth;
        musicBottomView.setLayoutParams(bottomParams);
        musicBottomView.setX(margin / 2f);
        initialized = true;
    }

    /**
     * Receives the start and end values on the 0..duration scale after each handle move.
     */
    public interface OnCropChangeListener {
        void onCropChanged(int l, int r);
    }
}
