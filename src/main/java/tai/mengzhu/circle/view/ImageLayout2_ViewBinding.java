/*
 * Butter Knife binder that fills the layouPoints field of an ImageLayout2 from the given view and
 * clears it again on unbind.
 */
package tai.mengzhu.circle.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.jiong.jidawuh.hylc.R;

import butterknife.internal.Utils;

public class ImageLayout2_ViewBinding implements Unbinder {
    private ImageLayout2 target;

    public ImageLayout2_ViewBinding(ImageLayout2 layout, View view) {
        target = layout;
        // Fails with an exception if the view has no such id or it is not a ConstraintLayout.
        layout.layouPoints = Utils.findRequiredViewAsType(view, R.id.layouPoints, "field 'layouPoints'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        target.layouPoints = null;
        target = null;
    }
}
