/*
 * Binds each YueQiModel to one row of the layout given to the constructor: the title and text go
 * into two text views, and Glide loads the picture at item.img into iv_img.
 */
package ads.sdk.core.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jiong.jidawuh.hylc.R;

import java.util.List;

import tai.mengzhu.circle.entity.YueQiModel;

/** The vocal-knowledge list (MoreActivity): each article's title, summary and picture. */
public class YueQiAdapter extends BaseQuickAdapter<YueQiModel, BaseViewHolder> {

    public YueQiAdapter(int layoutResId, List<YueQiModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, YueQiModel item) {
        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_text, item.text);
        // Glide is tied to the adapter's context, and loading into a recycled view replaces the
        // picture it showed before.
        Glide.with(getContext()).load(item.img).into(holder.<ImageView>getView(R.id.iv_img));
    }
}
