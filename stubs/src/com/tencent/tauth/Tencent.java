// Stand-in for com.tencent.tauth.Tencent (Tencent QQ open SDK). The QQ app is not on this device,
// so every share is answered with an error through the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The QQ share entry. Bundle keys: {@link #SHARE_TO_QQ_KEY_TYPE}, {@link #SHARE_TO_QQ_TITLE},
 * {@link #SHARE_TO_QQ_SUMMARY}, {@link #SHARE_TO_QQ_IMAGE_URL} (one address, QQ) or
 * {@link #SHARE_TO_QZONE_IMAGE_URL} (ArrayList of addresses, Qzone).
 */
public class Tencent {

    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final int SHARE_TO_QZONE_TYPE_IMAGE_TEXT = 1;
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QZONE_IMAGE_URL = "imageUrl";

    /** Error code of a share that cannot reach QQ. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled("QQ", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled("QQ空间", params, listener);
    }

    private void notInstalled(String target, Bundle params, IUiListener listener) {
        listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "未安装QQ",
                "app " + appId + ": cannot share \"" + params.getString(SHARE_TO_QQ_TITLE) + "\" to " + target));
    }
}
