package com.zalnovio.tyjw.my;

import com.zalnovio.tyjw.base.BaseActivity;

/**
 * The user's orders, opened from the My page.
 * Shows the shared title bar titled "我的订单" unless given a title.
 */
public class MyOrderActivity extends BaseActivity {

    /**
     * Only the title text differs from MyMessageActivity; both set it here.
     */
    @Override
    protected void initView() {
        showTitlePage("我的订单");
    }
}
