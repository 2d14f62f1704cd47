package com.zalnovio.tyjw.wmm;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.zalnovio.tyjw.config.AppConfig;

import java.util.ArrayList;

/**
 * Shares a material (title, text, images) to QQ or Qzone through the QQ open SDK. Image addresses
 * may be relative server paths (as in the materials' mob_img); they are made absolute.
 */
public class QQShareUtils {

    public static void shareToQQ(String title, String text, ArrayList<String> imageUrls, Activity activity, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt(Tencent.SHARE_TO_QQ_KEY_TYPE, Tencent.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(Tencent.SHARE_TO_QQ_TITLE, title);
        params.putString(Tencent.SHARE_TO_QQ_SUMMARY, text);
        // QQ gets only the first image; with no images none is sent.
        if (!imageUrls.isEmpty()) {
            params.putString(Tencent.SHARE_TO_QQ_IMAGE_URL, absolute(imageUrls.get(0)));
        }
        // A Tencent instance is created on each share.
        Tencent.createInstance(AppConfig.QQ_APP_ID, activity.getApplicationContext()).shareToQQ(activity, params, listener);
    }

    public static void shareToQzone(ArrayList<String> imageUrls, String title, String text, Activity activity, IUiListener listener) {
        ArrayList<String> images = new ArrayList<>();
        for (String url : imageUrls) {
            images.add(absolute(url));
        }
        Bundle params = new Bundle();
        params.putInt(Tencent.SHARE_TO_QQ_KEY_TYPE, Tencent.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(Tencent.SHARE_TO_QQ_TITLE, title);
        params.putString(Tencent.SHARE_TO_QQ_SUMMARY, text);
        params.putStringArrayList(Tencent.SHARE_TO_QZONE_IMAGE_URL, images);
        Tencent.createInstance(AppConfig.QQ_APP_ID, activity.getApplicationContext()).shareToQzone(activity, params, listener);
    }

    /** Resolves a relative path (possibly JSON-quoted and escaped) against the shop server. */
    private static String absolute(String url) {
        // Quotes and backslashes are removed: "upload\/a.jpg" with its quotes becomes
        // upload/a.jpg, then BASE_URL + "/upload/a.jpg".
        url = url.replace("\"", "").replace("\\", "");
        // Both http and https addresses are kept as they are.
        return url.startsWith("http") ? url : AppConfig.BASE_URL + "/" + url;
    }
}
