package com.zalnovio.tyjw.activity;

import com.zalnovio.tyjw.base.BaseActivity;

/**
 * One goods item's details, opened with its num_iid.
 * Shows the shared title bar titled "商品详情" unless given a title.
 */
public class PromotionDetailsActivity extends BaseActivity {

    @Override
    protected void initView() {
        // Only the shared title page, whose back arrow finishes this screen.
        showTitlePage("商品详情");
    }
}
