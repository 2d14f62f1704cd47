package com.zalnovio.tyjw.activity;

import com.zalnovio.tyjw.base.BaseActivity;

/**
 * Brand goods, opened from the home page icons.
 * Shows the shared title bar titled "品牌" unless given a title.
 */
public class PinPaiActivity extends BaseActivity {

    @Override
    protected void initView() {
        // Only the shared title page, whose back arrow finishes this screen.
        showTitlePage("品牌");
    }
}
