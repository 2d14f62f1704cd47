package com.zalnovio.tyjw.activity;

import com.zalnovio.tyjw.base.BaseActivity;

/**
 * Zero-price goods, opened from the home page.
 * Shows the shared title bar titled "0元购" unless given a title.
 */
public class ZeroBuyActivity extends BaseActivity {

    @Override
    protected void initView() {
        // Only the shared title page, whose back arrow finishes this screen.
        showTitlePage("0元购");
    }
}
