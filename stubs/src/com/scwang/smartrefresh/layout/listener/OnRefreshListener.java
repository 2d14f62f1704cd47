// Small stand-in for SmartRefreshLayout's OnRefreshListener (com.scwang.smartrefresh), written for this project.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Refresh listener by its plain name.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
