package app.res.ids.adapter.base.listener;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * you can implement this interface to customize span size with a {@link GridLayoutManager}.
 */
public interface SpanSizeLookup {
    /**
     * The manager is passed so an implementation can read getSpanCount(). Returning that fills a
     * whole row, and returning 1 takes one column.
     */
    int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position);
}
