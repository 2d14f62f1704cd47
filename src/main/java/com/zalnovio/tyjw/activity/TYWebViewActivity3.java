package com.zalnovio.tyjw.activity;

/**
 * The web page screen as the home page's shop-login icons open it. Same screen as WebViewActivity.
 */
public class TYWebViewActivity3 extends WebViewActivity {
}
