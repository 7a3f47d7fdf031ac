/*
 * Compound view that inflates the recording-controls layout and forwards clicks on its three
 * buttons to a single listener; setImageActive switches the middle button's look between record
 * and stop.
 */
package tai.mengzhu.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiong.jidawuh.hylc.R;

/** Recording controls: record/stop in the middle, discard on the left, save on the right. */
public class ImageLayout2 extends ConstraintLayout {
    @BindView(R.id.layouPoints)
    public ConstraintLayout layouPoints;

    private OnItemClickListener onItemClickListener;
    private final ImageView recordView;

    public ImageLayout2(Context context) {
        this(context, null);
    }

    public ImageLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.imgview_record, this);
        // Binding must come before layouPoints is used below, because the field is null until
        // then.
        ButterKnife.bind(this, view);
        recordView = layouPoints.findViewById(R.id.iv_record);
        // Each click checks for a listener first, so taps made before setOnItemClickListener are
        // ignored.
        recordView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onRecord();
        });
        layouPoints.findViewById(R.id.iv_record_save).setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onSave();
        });
        layouPoints.findViewById(R.id.iv_record_discard).setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onDiscard();
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Shows whether a recording is running: the record button turns into a stop button. */
    public void setImageActive(boolean active) {
        // setSelected updates the view's selected state for any state-dependent drawables, while
        // the icon itself is swapped by resource.
        recordView.setSelected(active);
        recordView.setImageResource(active ? R.drawable.ic_record_stop : R.drawable.ic_record);
    }

    /**
     * Receives the three button clicks; an implementer must provide all three methods.
     */
    public interface OnItemClickListener {
        void onRecord();

        void onSave();

        void onDiscard();
    }
}
