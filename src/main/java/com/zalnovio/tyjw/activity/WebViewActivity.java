/*
 * Loads the "url" extra into a WebView under the shared title bar, with "详情" as the fallback
 * title; the subclasses reuse this screen unchanged.
 */
package com.zalnovio.tyjw.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnovio.tyjw.R;
import com.zalnovio.tyjw.base.BaseActivity;

/**
 * A web page: loads the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {

    protected WebView webView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_webview);
        initTitleBar("详情");
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
