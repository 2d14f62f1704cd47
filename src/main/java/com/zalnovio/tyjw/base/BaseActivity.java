package com.zalnovio.tyjw.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalnovio.tyjw.R;

import java.util.Stack;

/**
 * Every screen keeps itself on activityStack while it lives, so logging out can close them all.
 * onCreate runs the screen's hooks in order: initView, initData, startCountdown.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Screens in creation order. Each is pushed in onCreate and removed in onDestroy wherever it
     * sits, so the stack holds only screens not yet destroyed.
     */
    public static Stack<BaseActivity> activityStack = new Stack<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityStack.push(this);
        // Order matters: initData and startCountdown can use the views that initView sets up.
        initView();
        initData();
        startCountdown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityStack.remove(this);
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void startCountdown() {
    }

    /**
     * Shows the plain title-bar page; for screens that are only opened.
     */
    protected void showTitlePage(String defaultTitle) {
        setContentView(R.layout.activity_title_page);
        initTitleBar(defaultTitle);
    }

    /**
     * Sets up the title bar of the current layout: tv_left goes back, tv_title shows the "title"
     * or "name" extra the screen was given, or defaultTitle when neither is.
     */
    protected void initTitleBar(String defaultTitle) {
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = getIntent().getStringExtra("name");
        }
        if (TextUtils.isEmpty(title)) {
            title = defaultTitle;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
