/*
 * Inflates a layout of point images into a ConstraintLayout that the user can drag around inside
 * its parent, and reports taps on one image to a listener. Every constructor chains to the
 * three-argument one, which inflates the children and wires btn4's click to notifyItemClick.
 * onTouchEvent stores the press point on ACTION_DOWN, then on each ACTION_MOVE shifts the view by
 * the finger's offset, clamped so it stays within the parent's width and height.
 */
package tai.mengzhu.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.jiong.jidawuh.hylc.R;

public class ImageLayout extends ConstraintLayout implements View.OnClickListener {
    public ImageLayout(Context context) {
        this(context, null);
    }

    public ImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @BindView(R.id.layouPoints)
    public ConstraintLayout layouPoints;

    public ImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context, attrs);
    }

    public OnItemClickListener onItemClickListener;
    /**
     * Press point in this view's own coordinates; it stays fixed during a drag because the view
     * moves with the finger, so each event's offset is still measured from the grab point.
     */
    public float downX;
    public float downY;

    private void notifyItemClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public final void initViews(Context context, AttributeSet attrs) {
        // Passing this as root attaches the inflated children here and returns this view itself.
        View view = ViewGroup.inflate(context, R.layout.imgview_point, this);
        layouPoints = view.findViewById(R.id.layouPoints);
        ImageView iv = layouPoints.findViewById(R.id.btn4);
        iv.setOnClickListener(v -> {
            notifyItemClick(v);
        });
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        Toast.makeText(getContext(), "pos : " + pos, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only press and move are handled; other actions do nothing but are still consumed.
        switch (event.getAction()) {
            //当按下的时候
            case MotionEvent.ACTION_DOWN:
                //按下时的坐标x
                downX = event.getX();
                //按下时的坐标y
                downY = event.getY();
                break;

            //当移动的时候
            case MotionEvent.ACTION_MOVE:
                //移动的偏移x
                float dx = event.getX() - downX;
                //移动的偏移y
                float dy = event.getY() - downY;
                //当坐标y加上dy小于0时，停在顶部
                if (getY() + dy < 0) {
                    setY(0);
                } else if ((getY() + dy)
                        //当坐标y加上dy使底边超出父容器时，停在父容器的底部
                        > ((View) getParent()).getHeight() - getHeight()) {
                    setY(((View) getParent()).getHeight() - getHeight());
                } else {
                    //如果没有超出范围，位置正常移动
                    setY(getY() + dy);
                }
                if (getX() + dx < 0) {
                    setX(0);
                } else if ((getX() + dx)
                        > ((View) getParent()).getWidth() - getWidth()) {
                    setX(((View) getParent()).getWidth() - getWidth());
                } else {
                    setX(getX() + dx);
                }

                break;
        }
        // Returning true on ACTION_DOWN is what makes the following move events arrive here.
        return true;

    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
