/*
 * Hosts the shop's account page in a WebView and connects that page to native features. Page
 * script calls named JavaScript bridges, and each bridge forwards its raw string to a Handler. The
 * Handler parses the string and starts a WeChat share, an image save, a camera or gallery pick, or
 * the order screen. Every Handler except the order one first checks with AppConfig.isShopUrl that
 * the WebView is showing a shop page, and drops the message otherwise. The WebViewClient takes
 * over every navigation and tracks the previous URL to send as the Referer header. Creating the
 * view, showing the fragment again and tapping back each reload the login URL with the stored
 * token.
 */
package com.zalnovio.tyjw.fragments;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zalnovio.tyjw.CaiNiaoApplication;
import com.zalnovio.tyjw.R;
import com.zalnovio.tyjw.base.BaseActivity;
import com.zalnovio.tyjw.base.BaseLazyFragment;
import com.zalnovio.tyjw.config.AppConfig;
import com.zalnovio.tyjw.my.MyOrderActivity;
import com.zalnovio.tyjw.util.PrefsHelper;
import com.zalnovio.tyjw.util.ToastUtil;
import com.zalnovio.tyjw.utils.FixedHeadScrollView;
import com.zalnovio.tyjw.utils.ImageSaveUtil;
import com.zalnovio.tyjw.utils.PermissionConstants;
import com.zalnovio.tyjw.utils.PermissionRequester;
import com.zalnovio.tyjw.utils.ShareUtils;
import com.zalnovio.tyjw.utils.WebChromeHelper;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment2 extends BaseLazyFragment implements FixedHeadScrollView.OnTabSelectedListener {

    private View rootView;
    /**
     * Static, so the Handlers and the refresh listener all reach it without holding the view
     * themselves. It is reassigned in each onCreateView, so it refers to the WebView of the most
     * recently created fragment.
     */
    public static WebView webView;

    /**
     * Assigned by ButterKnife.bind through MyFragment2_ViewBinding. It is null until then, so the
     * bind must run before initWebView sets its listener.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;



    /**
     * The Handler is built with no Looper argument, so it runs on the thread that constructs the
     * fragment. Bridge calls arrive on a WebView background thread and reach the views through
     * this Handler. The message is JSON with the keys scene, url, title and desc. A missing key
     * throws a JSONException, which is only printed, so nothing is shared.
     */
    private Handler shareWechatHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The URL check is done here rather than in the bridge because WebView methods such as
            // getUrl belong on the UI thread.
            if (!AppConfig.isShopUrl(webView.getUrl())) return;
            try {
                JSONObject json = new JSONObject((String) msg.obj);
                // A scene of "timeline" shares to Moments. Any other value, including an
                // unexpected one, shares to a chat session.
                if ("timeline".equals(json.getString("scene"))) {
                    ShareUtils.shareWebPage(CaiNiaoApplication.wxApi, mContext, json.getString("url"), json.getString("title"), json.getString("desc"), SendMessageToWX.Req.WXSceneTimeline, R.mipmap.app_icon);
                } else {
                    ShareUtils.shareWebPage(CaiNiaoApplication.wxApi, mContext, json.getString("url"), json.getString("title"), json.getString("desc"), SendMessageToWX.Req.WXSceneSession, R.mipmap.app_icon);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Expects JSON with the keys image, which is a URL Glide can load, and scene. The bitmap loads
     * asynchronously, and scene is read only when the bitmap is ready. The json variable is final
     * so that the Glide callback can capture it.
     */
    private Handler shareImageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!AppConfig.isShopUrl(webView.getUrl())) return;
            try {
                final JSONObject json = new JSONObject((String) msg.obj);
                Glide.with(mContext).load(json.getString("image")).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                        try {
                            if ("timeline".equals(json.getString("scene"))) {
                                ShareUtils.shareImage(resource, "pyq", SendMessageToWX.Req.WXSceneTimeline, mContext);
                            } else {
                                ShareUtils.shareImage(resource, "pyq", SendMessageToWX.Req.WXSceneSession, mContext);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Here msg.obj is the image URL itself, not JSON. Once Glide has decoded the bitmap, the
     * success toast appears only when saveBitmap returns a value other than an empty string.
     */
    private Handler saveImageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!AppConfig.isShopUrl(webView.getUrl())) return;
            Glide.with(mContext).load((String) msg.obj).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                    if (!"".equals(ImageSaveUtil.saveBitmap(mContext, resource))) {
                        ToastUtil.showShort(mContext, "保存成功");
                    }

                }
            });
        }
    };
    /**
     * The only Handler without the shop-URL check, and the only one that ignores the message
     * content. Any call to the tbk bridge opens MyOrderActivity.
     */
    private Handler orderHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            openActivity(MyOrderActivity.class);
        }
    };
    /**
     * Starts empty and is overwritten by photoHandler with the page's user_code each time a photo
     * is requested.
     */
    private String userCode = "";
    /**
     * Expects JSON with the keys user_code and source. A source of "gallery" opens the gallery
     * with request code 1234, and any other value opens the camera with 1235. A missing key stops
     * the request before either one opens.
     */
    private Handler photoHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!AppConfig.isShopUrl(webView.getUrl())) return;
            try {
                JSONObject json = new JSONObject((String) msg.obj);
                userCode = json.getString("user_code");
                if ("gallery".equals(json.getString("source"))) {
                    openGallery(mContext, 1234);
                } else {
                    openCamera(mContext, 1235);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * msg.obj is the coupon page URL. It is shared only to a chat session, with a fixed title and
     * description.
     */
    private Handler couponHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!AppConfig.isShopUrl(webView.getUrl())) return;
            ShareUtils.shareWebPage(CaiNiaoApplication.wxApi, mContext, (String) msg.obj, "送你一张优惠券", "送你一张优惠券", SendMessageToWX.Req.WXSceneSession, R.mipmap.app_icon);
        }
    };
    private WebViewClient webViewClient = new WebViewClient() {
        // Referer for the next in-WebView load. It starts at the shop's root and is overwritten
        // with each URL that is loaded or handed to an external app, so every load after the first
        // sends the previous target.
        String referer = "http://shop.example";

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        // Runs after each page load and injects script that hides the page's own bottom navigation
        // bar.
        public void onPageFinished(WebView view, String url) {
            hideBottomNav();

        }

        // Every branch returns true, so the WebView never navigates on its own. Pages are loaded
        // again through view.loadUrl with a Referer header, or sent outside the WebView.
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("qweqeqwe", url);
            // Only APK links that also pass the shop-URL check go to AllenVersionChecker's
            // download-only mode, with a notification and a progress dialog. An APK link from
            // elsewhere falls through to the normal branches.
            if (url.contains(".apk") && AppConfig.isShopUrl(url)) {
                AllenVersionChecker.getInstance()
                        .downloadOnly(UIData.create().setTitle("下载提示").setContent("即将下载app").setDownloadUrl(url))
                        .setForceRedownload(false).setShowNotification(true).setShowDownloadingDialog(true)
                        .executeMission(mContext);
                return true;
            } else {
                // Logout stores isLogin as "0" and finishes every activity on
                // BaseActivity.activityStack. The size is read once before popping because pop
                // shrinks the stack. For example, with 3 activities and a condition of i < size(),
                // the loop would pop at i=0 and i=1, then stop at i=2 with one activity still
                // open.
                if (url.contains("https://shop.example/logout.jhtml")) {
                    PrefsHelper.putString(mContext, "isLogin", "0");
                    int size = BaseActivity.activityStack.size();
                    for (int i = 0; i < size; i++) {
                        BaseActivity.activityStack.pop().finish();
                    }
                    return true;
                }
                Log.d("dsfafasd", url);
                try {
                    // Any scheme not starting with "http" is launched as an external VIEW intent,
                    // and https counts as http here. Before launching, an alipay client URL is
                    // rewritten to the alipays platform form.
                    if (!url.startsWith("http")) {
                        //非http链接交给外部应用处理
                        Log.d("sdfaw2q3erfe", "sda" + url);
                        HashMap extraHeaders = new HashMap();
                        extraHeaders.put("Referer", referer);
                        if (url.contains("alipay://alipayclient")) {
                            url = url.replace("alipay://alipayclient", "alipays://platformapi/startApp");
                        }
                        referer = url;
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        intent.setFlags(805306368);
                        startActivity(intent);  //进行跳转
                        view.goBack();
                        if (!url.startsWith("weixin://")) {
                            view.goBack();
                        }

                        return true;
                    }
                } catch (Exception e) {
                    // If startActivity throws, for example ActivityNotFoundException when no app
                    // handles the scheme, the current page URL is opened externally instead, with
                    // the same back steps.
                    Uri currentUri = Uri.parse(webView.getUrl());
                    Intent intent = new Intent("android.intent.action.VIEW", currentUri);
                    startActivity(intent);
                    view.goBack();
                    if (!url.startsWith("weixin://")) {
                        view.goBack();
                    }
                    return true;
                }
                // Payment pages for WeChat Pay and the mobile Alipay site get the shop root as
                // Referer instead of the previous URL. Both then update referer like any other
                // load.
                if (url.contains("https://wx.tenpay.com")) {
                    Map headers = new HashMap();
                    headers.put("Referer", "http://shop.example");
                    view.loadUrl(url, headers);
                    referer = url;

                    return true;
                } else if (url.contains("https://mclient.alipay.com")) {
                    Map headers = new HashMap();
                    headers.put("Referer", "http://shop.example");
                    view.loadUrl(url, headers);
                    referer = url;

                    return true;
                } else {
                    Map headers = new HashMap();
                    headers.put("Referer", referer);
                    view.loadUrl(url, headers);
                    referer = url;
                    return true;
                }
            }
        }
    };

    /**
     * ButterKnife.bind has to come before initWebView, which uses refreshLayout. The back button
     * is hidden here even though initWebView still attaches a click handler to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my2, container, false);
        ButterKnife.bind(this, rootView);
        webView = rootView.findViewById(R.id.web_detail);
        rootView.findViewById(R.id.ll_back).setVisibility(View.GONE);
        initWebView();
        return rootView;
    }

    /**
     * Where a setting is applied twice, the later call decides. So zoom support and the built-in
     * zoom controls both end up enabled, and JavaScript and DOM storage stay on.
     */
    private void initWebView() {
        // Passing true also clears the disk cache, so each new view starts without cached files.
        webView.clearCache(true);
        webView.setWebViewClient(this.webViewClient);
        webView.setWebChromeClient(new WebChromeHelper(getActivity()));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setDomStorageEnabled(true);
        // Replaces the whole user agent, so pages see only this string.
        settings.setUserAgentString("tyjw");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        settings.setTextZoom(100);
        settings.setGeolocationEnabled(true);
        // Logs in through the shop's login page with the token saved in prefs, or an empty token
        // if none is saved, and returns to the account index path.
        webView.loadUrl("https://shop.example/login.jhtml?token=" + PrefsHelper.getString(mContext, "token", "") + "&return_url=/my/index.jhtml");
        // Pull-to-refresh reloads the page but stops the spinner after a fixed 2000 ms rather than
        // when loading finishes.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                webView.reload();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        refreshLayout.finishRefresh();
                    }
                }, 2000L);
            }
        });
        // Each bridge is exposed to page script under the given name and called as
        // name.postMessage(string), for example shareWechat.postMessage(jsonText).
        webView.addJavascriptInterface(new SaveImageBridge(), "saveImage");
        webView.addJavascriptInterface(new ShareWechatBridge(), "shareWechat");
        webView.addJavascriptInterface(new ShareImageBridge(), "shareImage");
        webView.addJavascriptInterface(new CouponBridge(), "shareCoupon");
        webView.addJavascriptInterface(new PhotoBridge(), "takeImage");
        webView.addJavascriptInterface(new OrderBridge(), "tbk");
        refreshLayout.setEnableLoadMore(false);




        rootView.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                webView.loadUrl("https://shop.example/login.jhtml?token=" + PrefsHelper.getString(mContext, "token", "") + "&return_url=/my/index.jhtml");
            }
        });
    }

    /**
     * Each time the fragment becomes visible again, the login URL is loaded, so the page goes back
     * to the account index with the current token.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            webView.loadUrl("https://shop.example/login.jhtml?token=" + PrefsHelper.getString(mContext, "token", "") + "&return_url=/my/index.jhtml");
        }

    }

    /**
     * The first load defines a script function and the second calls it. The function hides the
     * first element with the class navWrap. A missing element fails inside the page's script, not
     * in Java, so the catch covers only exceptions from loadUrl itself.
     */
    private void hideBottomNav() {
        try {
            webView.loadUrl("javascript:function hideBottom() { document.getElementsByClassName('navWrap')[0].style.display='none'}");
            webView.loadUrl("javascript:hideBottom();");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTabSelected(int position) {

    }

    @Override
    protected void initData() {

    }


    /**
     * Bridge methods run on a WebView background thread. This one only prints the message and
     * passes the string on, and parsing happens in shareWechatHandler.
     */
    public class ShareWechatBridge {
        public ShareWechatBridge() {
        }

        @JavascriptInterface
        public void postMessage(String message) {
            System.out.println(message);
            shareWechatHandler.obtainMessage(0, message).sendToTarget();
        }
    }

    /**
     * Passes the JSON string unchanged to shareImageHandler, which loads the image and picks the
     * share scene.
     */
    public class ShareImageBridge {
        public ShareImageBridge() {
        }

        @JavascriptInterface
        public void postMessage(String message) {
            System.out.println(message);
            shareImageHandler.obtainMessage(0, message).sendToTarget();
        }
    }

    /**
     * The message is expected to be a bare image URL, which saveImageHandler loads and saves.
     */
    public class SaveImageBridge {
        public SaveImageBridge() {
        }

        @JavascriptInterface
        public void postMessage(String message) {
            System.out.println(message);
            saveImageHandler.obtainMessage(0, message).sendToTarget();
        }
    }

    /**
     * The message is expected to be the coupon link that couponHandler shares.
     */
    public class CouponBridge {
        public CouponBridge() {
        }

        @JavascriptInterface
        public void postMessage(String message) {
            System.out.println(message);
            couponHandler.obtainMessage(0, message).sendToTarget();
        }
    }

    /**
     * Passes the JSON string to photoHandler, which chooses between the camera and the gallery.
     */
    public class PhotoBridge {
        public PhotoBridge() {
        }

        @JavascriptInterface
        public void postMessage(String message) {
            System.out.println(message);
            photoHandler.obtainMessage(0, message).sendToTarget();
        }
    }

    /**
     * Any call opens the order screen, and the message text is discarded.
     */
    public class OrderBridge {
        public OrderBridge() {
        }

        @JavascriptInterface
        public void postMessage(String message) {
            orderHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Target of the camera's EXTRA_OUTPUT, set by openCamera. If storage is not mounted it keeps
     * its previous value, and it is null before the first successful set.
     */
    private Uri imageUri;
    //打开相机
    public void openCamera(Context context, final int requestCode) {
        // Creates a cainiao folder at the root of external storage if it is missing. The result of
        // mkdirs is not checked.
        File outputImage = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "cainiao");
        if (!outputImage.exists()) {
            outputImage.mkdirs();
        }
        int sdkInt = Build.VERSION.SDK_INT;
        if (isSdCardMounted()) {
            // The name comes from the current time to the second, so two captures within the same
            // second resolve to the same file name.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String name = simpleDateFormat.format(new Date());
            File imageFileName = new File(outputImage, name + ".jpg");
            //android7.0 以前使用的方法来获取Uri
            if (sdkInt < Build.VERSION_CODES.N) {
                imageUri = Uri.fromFile(imageFileName);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, imageFileName.getAbsolutePath());
                imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }
        }

        // Below M, permissions are granted at install and the capture intent starts at once. From
        // M on, Acp first asks for camera and storage permissions and starts the capture only on
        // grant. A denial does nothing.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            try {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort(mContext, "无法启动照相机");
            }
        }else{

            Acp.getInstance(context)
                    .request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {

                                    // Storage is checked again at grant time, because it may have
                                    // been unmounted while the permission dialog was open.
                                    if (isSdCardMounted()) {
                                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                        startActivityForResult(intent, requestCode);
                                    } else {
                                        showToast("设备没有SD卡！");
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions) {

                                }
                            });
        }
    }
    /**
     * True only for MEDIA_MOUNTED. A read-only mount or a missing card counts as not mounted.
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    //打开图库
    public void openGallery(Context context, final int requestCode) {
        // Uses the same version split as openCamera. Before M the pick intent names the MediaStore
        // images URI and catches ActivityNotFoundException. From M on it sets only the image MIME
        // type after the storage permissions are granted.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            try {
                Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
                openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(openAlbumIntent, requestCode);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }else{

            Acp.getInstance(context)
                    .request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {

                                    Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
                                    openAlbumIntent.setType("image/*");
                                    startActivityForResult(openAlbumIntent, requestCode);

                                }

                                @Override
                                public void onDenied(List<String> permissions) {

                                }
                            });
        }

    }
    /**
     * Only logs resultCode. The captured photo or picked image is not read here, so the results of
     * requests 1234 and 1235 are not used after this point.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("fwefwesdaf", resultCode + "");
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();


    }

    @Override
    protected void startShareActivity(String money, String describe, Serializable imagePath, Intent intent) {
        super.startShareActivity(money, describe, imagePath, intent);

    }

    /**
     * Asks PermissionRequester, through the host activity, for PermissionConstants.PERMISSION as
     * the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PermissionRequester.with(getActivity())
                .request(new String[]{PermissionConstants.PERMISSION});
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
