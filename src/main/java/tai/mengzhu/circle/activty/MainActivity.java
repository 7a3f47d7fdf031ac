package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.View;

import com.jiong.jidawuh.hylc.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.ad.sdk.core.AdManager;
import app.ad.sdk.privacy.PrivacyDialog;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.fragment.RhythmFragment;

/** Launcher: privacy consent on first launch, then the home with an entry to every screen. */
public class MainActivity extends AdActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findViewById(R.id.topBar)).setTitle(getString(R.string.app_name));
        boolean firstTime = PrivacyDialog.showIfFirstTime(this, new PrivacyDialog.ActionListener() {
            @Override
            public void onAccept() {
                AdManager.init(null);
            }

            @Override
            public void onReject() {
                finish();
            }
        });
        if (!firstTime) {
            AdManager.init(null);
        }
        int[] entries = {R.id.home_crop, R.id.home_audio, R.id.home_merge, R.id.home_mix, R.id.home_record,
                R.id.home_count, R.id.home_rhythm, R.id.home_answer, R.id.home_more};
        for (int id : entries) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_count:
                startActivity(new Intent(this, CountActivity.class).putExtra("menuType", 1));
                break;
            case R.id.home_rhythm:
                getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, new RhythmFragment())
                        .addToBackStack(null).commit();
                break;
            default:
                break;
        }
    }
}
