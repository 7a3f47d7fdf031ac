/*
 * Opens from a YueQiModel passed as a serializable extra and fills the title and content views;
 * the top bar's back button closes it.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.jiong.jidawuh.hylc.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.utils.AssetReader;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.YueQiModel;

/** One vocal-knowledge article: its title and the text read from assets (model.content). */
public class ArticleDetailActivity extends AdActivity {

    /**
     * Puts the model under the key "model", which initView reads back.
     */
    public static void start(Context context, YueQiModel model) {
        context.startActivity(new Intent(context, ArticleDetailActivity.class).putExtra("model", model));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initView() {
        // Without that extra the model is null and reading its title throws, so the screen must be
        // started through start().
        YueQiModel model = (YueQiModel) getIntent().getSerializableExtra("model");
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("声乐知识");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(model.title);
        ((TextView) findViewById(R.id.tv_content)).setText(AssetReader.readAsset(model.content));
    }
}
