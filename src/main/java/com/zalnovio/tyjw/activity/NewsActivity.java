package com.zalnovio.tyjw.activity;

import com.zalnovio.tyjw.base.BaseActivity;

/**
 * One notice of the home page's scrolling news, opened with its title.
 * Shows the shared title bar titled "公告" unless given a title.
 */
public class NewsActivity extends BaseActivity {

    @Override
    protected void initView() {
        // Only the shared title page, whose back arrow finishes this screen.
        showTitlePage("公告");
    }
}
