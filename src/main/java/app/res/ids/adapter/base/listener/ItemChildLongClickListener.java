package app.res.ids.adapter.base.listener;

import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * callback method to be invoked when an Item in this Adapter has been long clicked
 */
public interface ItemChildLongClickListener {
    /**
     * Raw adapter type, unlike the wildcard form used for child clicks.
     */
    boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}
