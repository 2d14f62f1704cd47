package com.zalnovio.tyjw.utils;

import android.app.Activity;
import android.webkit.WebChromeClient;

/**
 * The WebChromeClient the pages' web views use (the platform's default behaviour).
 */
public class WebChromeHelper extends WebChromeClient {

    public WebChromeHelper(Activity activity) {
    }
}
