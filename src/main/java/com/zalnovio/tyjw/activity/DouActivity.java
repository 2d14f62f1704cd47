package com.zalnovio.tyjw.activity;

import com.zalnovio.tyjw.base.BaseActivity;

/**
 * Goods shown on Douyin, opened from the home page icons.
 * Shows the shared title bar titled "抖货" unless given a title.
 */
public class DouActivity extends BaseActivity {

    @Override
    protected void initView() {
        // Only the shared title page, whose back arrow finishes this screen.
        showTitlePage("抖货");
    }
}
