// Small stand-in for SmartRefreshLayout's refresh + load-more listener (com.scwang.smartrefresh), written for this project.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Refresh and load-more listener.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener {

    /** A load-more started. */
    void onLoadMore(RefreshLayout refreshLayout);
}
