// Small stand-in for SmartRefreshLayout's refresh listener (com.scwang.smartrefresh), written for this project.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Refresh listener.
 */
public interface d_2 {

    /** A refresh started. */
    void b(RefreshLayout refreshLayout);
}
