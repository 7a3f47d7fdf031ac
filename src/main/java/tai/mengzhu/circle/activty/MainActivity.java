/*
 * Home screen: asks for privacy consent before ads start, wires every entry button to onClick, and
 * routes picked media to the crop or audio screen. The picker launcher and pickFor together
 * remember which entry started a pick.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.jiong.jidawuh.hylc.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.ad.sdk.core.AdManager;
import app.ad.sdk.privacy.PrivacyDialog;
import app.media.picker.model.PickerConfig;
import app.media.picker.pick.contract.PickMediaContract;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.fragment.RhythmFragment;

/** Launcher: privacy consent on first launch, then the home with an entry to every screen. */
public class MainActivity extends AdActivity implements View.OnClickListener {
    /**
     * Id of the entry that launched the picker; it is set just before launch and read when the
     * result arrives.
     */
    private int pickFor;
    /**
     * Registered as a field initialiser because result launchers must be registered before the
     * activity starts. An OK result holds at least one item, since the picker's confirm button
     * refuses an empty selection, so get(0) always has an item.
     */
    private final ActivityResultLauncher<PickerConfig> picker = registerForActivityResult(new PickMediaContract(), result -> {
        if (!result.isOk()) return;
        if (pickFor == R.id.home_crop) CropActivity.Companion.start(this, result.getSelectedList().get(0));
        else AudioActivity.Companion.start(this, result.getSelectedList().get(0));
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findViewById(R.id.topBar)).setTitle(getString(R.string.app_name));
        // When showIfFirstTime reports that the dialog was shown, ads start only after the user
        // accepts, and rejecting closes the home; otherwise ads start at once.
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
            case R.id.home_crop:
            case R.id.home_audio:
                pickFor = v.getId();
                // Crop picks with the default config; the audio entry passes the config from
                // withVideo().
                picker.launch(pickFor == R.id.home_crop ? null : new PickerConfig().withVideo());
                break;
            case R.id.home_merge: startActivity(new Intent(this, MergeActivity.class)); break;
            case R.id.home_mix: startActivity(new Intent(this, MixActivity.class)); break;
            case R.id.home_record: startActivity(new Intent(this, SoundRecordActivity.class)); break;
            case R.id.home_answer: startActivity(new Intent(this, AnswerActivity.class)); break;
            case R.id.home_more: startActivity(new Intent(this, MoreActivity.class)); break;
            case R.id.home_count:
                startActivity(new Intent(this, CountActivity.class).putExtra("menuType", 1));
                break;
            case R.id.home_rhythm:
                // The rhythm screen is a fragment over the home, added to the back stack so that
                // Back removes it instead of leaving.
                getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, new RhythmFragment())
                        .addToBackStack(null).commit();
                break;
            default:
                break;
        }
    }
}
