/*
 * Binds CountActivity's view fields to the inflated layout by id and clears them again in unbind.
 * Construction fails if any required view is missing or has another type. No click listeners are
 * set here; CountActivity attaches its own in initView.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.jiong.jidawuh.hylc.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import butterknife.internal.Utils;

public class CountActivity_ViewBinding implements Unbinder {
    private CountActivity target;

    /**
     * Each lookup casts to the given class, so a view of another type fails here with the quoted
     * field name in the message.
     */
    public CountActivity_ViewBinding(CountActivity target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.zjs_btn = Utils.findRequiredViewAsType(source, R.id.zjs_btn, "field 'zjs_btn'", QMUIAlphaImageButton.class);
        target.djs_btn = Utils.findRequiredViewAsType(source, R.id.djs_btn, "field 'djs_btn'", QMUIAlphaImageButton.class);
        target.chronometer_zjs = Utils.findRequiredViewAsType(source, R.id.chronometer_zjs, "field 'chronometer_zjs'", Chronometer.class);
        target.tv_zjs = Utils.findRequiredViewAsType(source, R.id.tv_zjs, "field 'tv_zjs'", QMUIAlphaTextView.class);
        target.tv_djs_time = Utils.findRequiredViewAsType(source, R.id.tv_djs_time, "field 'tv_djs_time'", TextView.class);
        target.tv_djs = Utils.findRequiredViewAsType(source, R.id.tv_djs, "field 'tv_djs'", TextView.class);
        target.cons1 = Utils.findRequiredViewAsType(source, R.id.cons1, "field 'cons1'", ConstraintLayout.class);
        target.cons2 = Utils.findRequiredViewAsType(source, R.id.cons2, "field 'cons2'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing the fields means the activity no longer holds views from this layout. target is
        // dropped last because every line above reaches the fields through it.
        target.topBar = null;
        target.zjs_btn = null;
        target.djs_btn = null;
        target.chronometer_zjs = null;
        target.tv_zjs = null;
        target.tv_djs_time = null;
        target.tv_djs = null;
        target.cons1 = null;
        target.cons2 = null;
        target = null;
    }
}
