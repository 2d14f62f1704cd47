// Small stand-in for SmartRefreshLayout's OnRefreshListener (com.scwang.smartrefresh), written for this project.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Refresh listener.
 */
public interface OnRefreshListener {

    /** A refresh started. */
    void onRefresh(RefreshLayout refreshLayout);
}
