package com.zalnovio.tyjw.activity;

/**
 * The web page screen as the home page's Tmall icons and ad banners open it. Same screen as WebViewActivity.
 */
public class WebViewActivity3 extends WebViewActivity {
}
