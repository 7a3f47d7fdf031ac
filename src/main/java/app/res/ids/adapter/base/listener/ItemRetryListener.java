/*
 * Declares one callback, onItemRetry, which takes no arguments and returns nothing.
 */
package app.res.ids.adapter.base.listener;

public interface ItemRetryListener {
    void onItemRetry();
}
