package com.zalnovio.tyjw.activity;

import com.zalnovio.tyjw.base.BaseActivity;

/**
 * Articles of one school category, opened with its title and id.
 * Shows the shared title bar titled "星河学院" unless given a title.
 */
public class StudyMessageActivity extends BaseActivity {

    @Override
    protected void initView() {
        // Only the shared title page, whose back arrow finishes this screen.
        showTitlePage("星河学院");
    }
}
