package com.zalnovio.tyjw.activity;

import com.zalnovio.tyjw.base.BaseActivity;

/**
 * JD goods, opened from the home page icons.
 * Shows the shared title bar titled "京东" unless given a title.
 */
public class JdActivity extends BaseActivity {

    @Override
    protected void initView() {
        // Only the shared title page, whose back arrow finishes this screen.
        showTitlePage("京东");
    }
}
