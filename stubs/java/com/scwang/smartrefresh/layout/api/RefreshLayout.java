/* Stand-in for the SmartRefreshLayout library (not served here): the refresh layout as its listeners see it. */
package com.scwang.smartrefresh.layout.api;

/**
 * What a refresh or load-more listener gets back: the layout whose indicator it must close once
 * its data has arrived.
 */
public interface RefreshLayout {

    /** Ends the refresh started by the refresh listener. */
    void finishRefresh();

    /** Ends the load-more started by the load-more listener. */
    void finishLoadMore();
}
