/*
 * A two-handle range selector drawn over an image: the user drags a left and a right handle, and
 * each handle's x position is turned into a start or end value on a 0..duration scale. Those
 * values go to an OnCropChangeListener on every move. Two shading views cover the image outside
 * the selected range and are resized as the handles move. initCutPositions must run after the view
 * has been laid out, because it reads measured widths and handle positions. Those positions become
 * the drag limits and the divisor that maps x to time. setDurationAndListener then supplies the
 * scale.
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

public class CropView extends FrameLayout {

    public static final String TAG = CropView.class.getSimpleName();

    public ImageView musicImage;
    public ImageView leftCutImage;
    public ImageView rightCutImage;
    public View musicLeftView;
    public View musicRightView;

    /**
     * Start and end of the selection on the 0..duration scale; endPosition is set to duration
     * whenever a duration is applied, so the untouched range is the whole span.
     */
    public int startPosition;
    public int endPosition;

    /**
     * Resting x positions of the two handles, captured in initCutPositions. They clamp every drag,
     * and rightCutX is also the divisor that turns a handle's x into a time value.
     */
    public float leftCutX;
    public float rightCutX;

    /**
     * Finger x, relative to the handle, recorded on ACTION_DOWN and compared against on each
     * ACTION_MOVE.
     */
    public float leftTouchStartX;
    public float rightTouchStartX;

    /**
     * -1 marks that setDurationAndListener has not been called yet.
     */
    public int duration = -1;

    public OnCropChangeListener listener;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化控件
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_crop, this);
        musicImage = findViewById(R.id.iv_crop_music);
        leftCutImage = findViewById(R.id.iv_crop_left);
        rightCutImage = findViewById(R.id.iv_crop_right);
        musicLeftView = findViewById(R.id.v_music_left);
        musicRightView = findViewById(R.id.v_music_right);
        setupTouchListeners();
    }

    /**
     * 初始化剪切位置
     */
    public void initCutPositions(){
        // Half a handle width is used to inset the image and both shading views at each end.
        int margin = leftCutImage.getWidth() / 2;
        RelativeLayout.LayoutParams musicParams = (RelativeLayout.LayoutParams) musicImage.getLayoutParams();
        musicParams.setMarginStart(margin);
        musicParams.setMarginEnd(margin);
        musicImage.setLayoutParams(musicParams);
        // 设置左右view距离
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) musicLeftView.getLayoutParams();
        // The shading views take the image's current height, so this only works once the image has
        // been laid out.
        leftParams.height = musicImage.getHeight();
        leftParams.setMarginStart(margin);
        leftParams.setMarginEnd(margin);
        musicLeftView.setLayoutParams(leftParams);
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) musicRightView.getLayoutParams();
        rightParams.height = musicImage.getHeight();
        rightParams.setMarginStart(margin);
        rightParams.setMarginEnd(margin);
        musicRightView.setLayoutParams(rightParams);
        // The handles' positions at this moment become the fixed drag limits for both handles.
        leftCutX = leftCutImage.getX();
        rightCutX = rightCutImage.getX();
        Log.i(TAG, "mLeftCutX=" + leftCutX + ", mRightCutX=" + rightCutX);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view's height is always the left handle's measured height, whatever height the
        // children asked for.
        setMeasuredDimension(getMeasuredWidth(), leftCutImage.getMeasuredHeight());
    }

    /**
     * 设置剪切音频控件图标资源
     */
    public void setCropMusicResource(int resId) {
        musicImage.setImageResource(resId);
    }

    /**
     * 设置剪切音频的时长和剪切改变的回调
     */
    public void setDurationAndListener(int duration, OnCropChangeListener listener) {
        // The first call stores the duration and listener and leaves the layout alone. Later calls
        // ignore the listener argument and reset the selection through setDuration.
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
        // Returns to the full range: both shading views collapse to width 0 and the handles go
        // back to the saved limits.
        this.duration = duration;
        this.startPosition = 0;
        this.endPosition = duration;
        leftTouchStartX = 0;
        rightTouchStartX = 0;
        ViewGroup.LayoutParams leftParams = musicLeftView.getLayoutParams();
        leftParams.width = 0;
        musicLeftView.setLayoutParams(leftParams);
        ViewGroup.LayoutParams rightParams = musicRightView.getLayoutParams();
        rightParams.width = 0;
        musicRightView.setLayoutParams(rightParams);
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
        // event.getX() is relative to the handle itself. Because the handle moves with the finger,
        // curX - leftTouchStartX is roughly the movement since the previous event.
        float curX = event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            leftTouchStartX = curX;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dis = curX - leftTouchStartX;
            // The left handle can neither pass its starting limit nor get closer than one handle
            // width to the right handle.
            if (leftCutImage.getX() + dis < leftCutX) {
                leftCutImage.setX(leftCutX);
            } else {
                leftCutImage.setX(Math.min(leftCutImage.getX() + dis, rightCutImage.getX() - leftCutImage.getWidth()));
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) musicLeftView.getLayoutParams();
            // The left shade covers everything from the left edge up to the handle's x.
            layoutParams.width = (int) leftCutImage.getX();
            musicLeftView.setLayoutParams(layoutParams);
            if (listener != null && this.duration > 0) {
                // Maps x linearly against rightCutX. For example, with rightCutX 600 and duration
                // 60000, a handle at x 150 gives 150 / 600 * 60000 = 15000.
                startPosition = leftCutImage.getX() == 0 ? 0 : (int) (leftCutImage.getX() / rightCutX * duration);
                listener.onCropChanged(startPosition, endPosition);
            }
        }
        // Returning true consumes the ACTION_DOWN, so the handle keeps receiving the move events
        // of the same gesture.
        return true;
    }

    /**
     * 右图标的触摸事件
     */
    private boolean onRightTouch(View v, MotionEvent event) {
        float curX = event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            rightTouchStartX = curX;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Same relative-delta scheme as the left handle, with the clamp mirrored: not past
            // rightCutX, and not closer than one handle width to the left handle.
            float dis = curX - rightTouchStartX;
            if (rightCutImage.getX() + dis > rightCutX) {
                rightCutImage.setX(rightCutX);
            } else {
                rightCutImage.setX(Math.max(rightCutImage.getX() + dis, leftCutImage.getX() + leftCutImage.getWidth()));
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) musicRightView.getLayoutParams();
            // The right shade covers the part of the image from the handle's x to the image's
            // right end.
            layoutParams.width = (int) (musicImage.getWidth() - rightCutImage.getX());
            musicRightView.setLayoutParams(layoutParams);
            if (listener != null && this.duration > 0) {
                // At the limit the end is exactly duration. Otherwise the distance from the limit
                // is taken off as a fraction: with rightCutX 600 and x 450, 60000 - (150 / 600) *
                // 60000 = 45000.
                endPosition = rightCutImage.getX() == rightCutX ? duration : (int) (duration - ((rightCutX - rightCutImage.getX()) / rightCutX) * duration);
                listener.onCropChanged(startPosition, endPosition);
            }
        }
        return true;
    }

    /**
     * Receives the start and end values on the 0..duration scale after each handle move.
     */
    public interface OnCropChangeListener {
        void onCropChanged(int l, int r);
    }
}
