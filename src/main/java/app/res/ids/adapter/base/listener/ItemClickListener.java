package app.res.ids.adapter.base.listener;

import android.view.View;
import app.res.ids.adapter.base.QuickAdapter;

/**
 * callback method to be invoked when an Item in this Adapter has been clicked
 */
public interface ItemClickListener {
    void onItemClick(QuickAdapter adapter, View view, int position);
}
