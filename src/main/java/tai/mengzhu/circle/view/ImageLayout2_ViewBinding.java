package tai.mengzhu.circle.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.jiong.jidawuh.hylc.R;

import binding.internal.ViewUtils;

public class ImageLayout2_ViewBinding implements Unbinder {
    public ImageLayout2_ViewBinding(ImageLayout2 layout, View view) {
        layout.layouPoints = ViewUtils.findRequiredViewAsType(view, R.id.layouPoints, "field 'layouPoints'", ConstraintLayout.class);
    }
}
