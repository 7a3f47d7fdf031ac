/*
 * Shows a vertical list of article entries built from YueQiModel.getData2() and opens
 * ArticleDetailActivity for the tapped entry. initView relies on rv and topBar already being bound
 * from the layout that getLayoutId names. The click handler stores the tapped model in
 * selectedModel, then openDetail reads it.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jiong.jidawuh.hylc.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ads.sdk.core.adapter.YueQiAdapter;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.YueQiModel;

public class MoreActivity extends AdActivity {
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.topBar)
    public QMUITopBarLayout topBar;

    public YueQiAdapter adapter;
    public YueQiModel selectedModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    public void initView() {
        topBar.setTitle("声乐知识");
        // The back button only finishes this activity.
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        adapter = new YueQiAdapter(R.layout.item_home_1, YueQiModel.getData2());
        rv.setAdapter(adapter);
        // The lambda's first parameter shadows the field, so the field is read as this.adapter;
        // selectedModel must be set before openDetail runs, because openDetail reads it.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            selectedModel = this.adapter.getItem(position);
            openDetail();
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    public final void openDetail() {
        ArticleDetailActivity.start(mContext, selectedModel);
    }
}
