package com.zalnovio.tyjw.my;

import com.zalnovio.tyjw.base.BaseActivity;

/**
 * The user's messages, opened from the community page's school list.
 * Shows the shared title bar titled "我的消息" unless given a title.
 */
public class MyMessageActivity extends BaseActivity {

    /**
     * Only the title text differs from MyOrderActivity; both set it here.
     */
    @Override
    protected void initView() {
        showTitlePage("我的消息");
    }
}
