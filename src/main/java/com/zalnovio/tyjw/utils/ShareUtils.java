/*
 * Each share wraps its content in a WXMediaMessage with a 150-pixel-wide thumbnail and sends it as
 * a SendMessageToWX request built by request(). shareWebPage goes through the IWXAPI it is given,
 * while shareImage uses the application's shared wxApi.
 */
package com.zalnovio.tyjw.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zalnovio.tyjw.CaiNiaoApplication;

/**
 * Shares web pages and images to WeChat. scene is a chat (WXSceneSession) or the moments
 * timeline (WXSceneTimeline). Each returns what the WeChat SDK answers to sendReq.
 */
public class ShareUtils {

    private static final int THUMB_SIZE = 150;

    public static boolean shareWebPage(IWXAPI api, Context context, String url, String title, String desc, int scene, int thumbResId) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = desc;
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), thumbResId);
        // The resource is decoded at full size, then squeezed into a 150 by 150 square whatever
        // its aspect ratio.
        message.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        return api.sendReq(request("webpage", message, scene));
    }

    public static boolean shareImage(Bitmap bitmap, String tag, int scene, Context context) {
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        // Keeps the aspect ratio: 600x400 gives 150 * 400 / 600 = 100. A 2000x1 strip would give
        // 0, which is raised to 1 so createScaledBitmap gets a positive height.
        int thumbHeight = Math.max(1, THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth());
        message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, thumbHeight, true));
        return CaiNiaoApplication.wxApi.sendReq(request(tag, message, scene));
    }

    private static SendMessageToWX.Req request(String tag, WXMediaMessage message, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag followed by the current milliseconds, so each request gets its own transaction.
        req.transaction = tag + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        return req;
    }
}
