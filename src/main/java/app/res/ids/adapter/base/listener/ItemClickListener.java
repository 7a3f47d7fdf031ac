package app.res.ids.adapter.base.listener;

import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * callback method to be invoked when an Item in this Adapter has been clicked
 */
public interface ItemClickListener {
    /**
     * Raw adapter type; casting to the concrete adapter is left to the implementation.
     */
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
}
