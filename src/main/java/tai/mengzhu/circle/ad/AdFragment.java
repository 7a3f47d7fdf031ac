package tai.mengzhu.circle.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/** Base of the app's fragments: layout, view init and the ad hook. */
public abstract class AdFragment extends Fragment {
    protected Context mContext;

    protected abstract int getUIRes();

    protected abstract void initUI();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set on attach and never cleared; fitTopView needs it, so call that only once attached.
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getUIRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only once the view exists, so initUI can look up views in it.
        initUI();
    }

    /** Gives the top view the height of the status bar. */
    protected void fitTopView(FrameLayout view) {
        // Layout params are null until the view sits in a parent, so the view must already be in
        // the layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        view.setLayoutParams(params);
    }

    protected boolean isActive() {
        return isAdded();
    }

    /** Runs once the ad is closed (no ad is shown). */
    protected void runAction() {
    }
}
