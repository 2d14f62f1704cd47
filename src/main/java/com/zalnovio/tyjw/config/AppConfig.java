package com.zalnovio.tyjw.config;

import android.net.Uri;

public class AppConfig {
    public static final String BASE_URL = "http://shop.example";
    public static final String TB_PID = "mm_1_2_3";
    public static final String TB_RID = "1";
    public static final String WX_APP_ID = "wx0000000000000000";
    public static final String QQ_APP_ID = "100000000";

    /** Whether the url is on the shop's own host: only its pages may use the web pages' bridges and apk links. */
    public static boolean isShopUrl(String url) {
        return url != null && Uri.parse(BASE_URL).getHost().equals(Uri.parse(url).getHost());
    }
}
