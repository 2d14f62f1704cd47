package com.zalnovio.tyjw.activity;

import com.zalnovio.tyjw.base.BaseActivity;

/**
 * Goods lists by type (free shipping, supermarket, ...), opened from the home page.
 * Shows the shared title bar titled "9.9包邮" unless given a title.
 */
public class BaoYouActivity extends BaseActivity {

    @Override
    protected void initView() {
        // Only the shared title page, whose back arrow finishes this screen.
        showTitlePage("9.9包邮");
    }
}
