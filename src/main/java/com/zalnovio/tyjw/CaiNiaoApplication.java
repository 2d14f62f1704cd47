package com.zalnovio.tyjw;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalnovio.tyjw.config.AppConfig;

/**
 * The app: registers with WeChat on start, and keeps the WeChat API the share buttons use.
 */
public class CaiNiaoApplication extends Application {

    /**
     * Set in onCreate, which runs before any screen starts, so screens can read it once the app is
     * up.
     */
    public static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID, true);
        wxApi.registerApp(AppConfig.WX_APP_ID);
    }
}
