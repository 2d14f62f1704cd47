package com.zalnovio.tyjw.activity;

/**
 * The web page screen as the ad and banner clicks open it (年货节). Same screen as WebViewActivity.
 */
public class WebViewActivity2 extends WebViewActivity {
}
