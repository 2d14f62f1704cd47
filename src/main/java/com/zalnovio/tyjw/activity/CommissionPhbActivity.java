package com.zalnovio.tyjw.activity;

import com.zalnovio.tyjw.base.BaseActivity;

/**
 * Commission ranking, opened from the home page icons.
 * Shows the shared title bar titled "佣金排行榜" unless given a title.
 */
public class CommissionPhbActivity extends BaseActivity {

    @Override
    protected void initView() {
        // Only the shared title page, whose back arrow finishes this screen.
        showTitlePage("佣金排行榜");
    }
}
