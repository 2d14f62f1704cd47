package com.zalnovio.tyjw.activity;

import com.zalnovio.tyjw.base.BaseActivity;

/**
 * Beginners' lessons, opened with the category name from the home and community pages.
 * Shows the shared title bar titled "新手教程" unless given a title.
 */
public class NewClassActivity extends BaseActivity {

    @Override
    protected void initView() {
        // Only the shared title page, whose back arrow finishes this screen.
        showTitlePage("新手教程");
    }
}
