// Small stand-in for SmartRefreshLayout's refresh + load-more listener (com.scwang.smartrefresh), written for this project.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Refresh and load-more listener.
 */
public interface e_2 extends d_2 {

    /** A load-more started. */
    void a(RefreshLayout refreshLayout);
}
