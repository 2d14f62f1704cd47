package com.zalnovio.tyjw.activity;

import com.zalnovio.tyjw.base.BaseActivity;

/**
 * Best-seller ranking, opened from the home page.
 * Shows the shared title bar titled "排行榜" unless given a title.
 */
public class PHBActivity extends BaseActivity {

    @Override
    protected void initView() {
        // Only the shared title page, whose back arrow finishes this screen.
        showTitlePage("排行榜");
    }
}
