package com.zalnovio.tyjw.activity;

import com.zalnovio.tyjw.base.BaseActivity;

/**
 * Goods of one category, opened from the category tabs with its index.
 * Shows the shared title bar titled "商品" unless given a title.
 */
public class ShopActivity extends BaseActivity {

    @Override
    protected void initView() {
        // Only the shared title page, whose back arrow finishes this screen.
        showTitlePage("商品");
    }
}
