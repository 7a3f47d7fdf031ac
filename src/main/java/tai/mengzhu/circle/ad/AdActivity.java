package tai.mengzhu.circle.ad;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import butterknife.ButterKnife;

/** Base of the app's screens: layout, view init, loading and tip dialogs, and the ad hooks (no ad is shown). */
public abstract class AdActivity extends AppCompatActivity {
    public AdActivity mContext;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView so subclasses can use mContext there.
        mContext = this;
        setContentView(getLayoutId());
        // Binding needs the views from setContentView, and initView relies on the bound fields, so
        // this order is fixed.
        ButterKnife.bind(this);
        initView();
        QMUISkinManager.defaultInstance(this).register(this); // the theme's skin colours the top bar's icons
    }

    public void showLoading(String msg) {
        // Drops any dialog still showing; otherwise the old one would stay on screen with no
        // reference left to dismiss it.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing when no loading dialog is showing, so repeated calls are harmless.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showTip(View view, String msg) {
        final QMUITipDialog dialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(msg)
                .create();
        dialog.show();
        // The tip closes itself after 1.5 s, posted through the given view.
        view.postDelayed(dialog::dismiss, 1500);
    }

    /** Banner slot: the ad stand-in has no banner to show. */
    public void showBanner(ViewGroup frame, ViewGroup view2) {
    }

    /** Rewarded video before the work: with no ad to show, the work goes on at once. */
    public void showVideoAd() {
        adCloseCallBack();
    }

    /** Runs once the ad is closed. */
    protected void adCloseCallBack() {
    }
}
