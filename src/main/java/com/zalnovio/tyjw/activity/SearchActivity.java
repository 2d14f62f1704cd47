package com.zalnovio.tyjw.activity;

import com.zalnovio.tyjw.base.BaseActivity;

/**
 * Goods search, opened from the search bars of the home and category pages.
 * Shows the shared title bar titled "搜索" unless given a title.
 */
public class SearchActivity extends BaseActivity {

    @Override
    protected void initView() {
        // Only the shared title page, whose back arrow finishes this screen.
        showTitlePage("搜索");
    }
}
