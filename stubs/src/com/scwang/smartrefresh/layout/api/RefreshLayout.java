// Small stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh), written for this project.
package com.scwang.smartrefresh.layout.api;

/**
 * What a refresh listener gets back: the layout, to finish the refresh or the load-more.
 */
public interface RefreshLayout {

    /** Finishes the load-more and turns load-more off until the next refresh (no more data). */
    void finishLoadMoreWithNoMoreData();

    /** Finishes the refresh. */
    void finishRefresh();
}
