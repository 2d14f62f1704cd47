package com.zalnovio.tyjw.activity;

import com.zalnovio.tyjw.base.BaseActivity;

/**
 * Pinduoduo goods, opened from the home page icons.
 * Shows the shared title bar titled "拼多多" unless given a title.
 */
public class PddActivity extends BaseActivity {

    @Override
    protected void initView() {
        // Only the shared title page, whose back arrow finishes this screen.
        showTitlePage("拼多多");
    }
}
