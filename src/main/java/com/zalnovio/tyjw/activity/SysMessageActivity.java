package com.zalnovio.tyjw.activity;

import com.zalnovio.tyjw.base.BaseActivity;

/**
 * System messages, opened from the home page's message button.
 * Shows the shared title bar titled "消息中心" unless given a title.
 */
public class SysMessageActivity extends BaseActivity {

    @Override
    protected void initView() {
        // Only the shared title page, whose back arrow finishes this screen.
        showTitlePage("消息中心");
    }
}
