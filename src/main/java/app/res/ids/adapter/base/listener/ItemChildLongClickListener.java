package app.res.ids.adapter.base.listener;

import android.view.View;
import app.res.ids.adapter.base.QuickAdapter;

/**
 * callback method to be invoked when an Item in this Adapter has been long clicked
 */
public interface ItemChildLongClickListener {
    boolean onItemChildLongClick(QuickAdapter adapter, View view, int position);
}
